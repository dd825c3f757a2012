package com.valvivia.mochat.personal.model;

import com.google.gson.annotations.SerializedName;
import com.valvivia.mochat.liveroom.model.LiveHonorEntity;

import java.util.ArrayList;

/** The signed-in user's profile, as the backend sends it and as the profile forms send it back. */
public class PersonalInfo {
    /** sex: "1" male, "2" female, "0" not known (the start sends such a user to choose). */
    public String userid, usernum, nickname, sex, birthday, area, height, work, interest, wc, hometown,
            income, education, married, have_car, have_house, label, likelabel;
    public String headpho, midleheadpho, smallheadpho;
    /** The forms send these under the lower-case names that the backend keeps. */
    @SerializedName("checkheadpho")
    public String checkHeadpho;
    @SerializedName("head_cover_img")
    public String headCoverImg;
    @SerializedName("head_cover_url")
    public String headCoverUrl;
    @SerializedName("memotext")
    public String memoText;
    @SerializedName("memosound")
    public String memoSound;
    public String memomemotime, videourl, checkvideourl;
    public String canvideo, canvoice, canxxoo;
    public String verify, is_certified, bind_phonenumber, live_resolution, charmvalue, plutevalue;
    public int anchor_status, show_reverse_call, data_percent;
    public boolean update_head;
    /** What registering answers besides the profile: the account, its IM signature and state. */
    public String account, usersig, phone, status, extra;
    public int is_new_user;
    /** Device and sign-up details sent when registering. */
    public String udid, imei, imsi, mac, pwd, invite_num;

    public String pretty_bg_url, pretty_mask_url, pretty_bullet_url, pretty_bullet_url_svga,
            pretty_chat_text_color, pretty_url_default, pretty_url_png_default;
    public String pretty_list_bg_user_in, pretty_list_color_user_in, pretty_list_bg_msg_out,
            pretty_list_color_msg_out;
    public ArrayList<String> pretty_list;
    public ArrayList<LiveHonorEntity> pretty_list_default;
    public LivePrivilegeData level_info;

    /** The user's live-room level and what it grants. */
    public static class LivePrivilegeData {
        public String welcome_type, bullet_screen_type, level, exp, exp_per, img;
    }
}
