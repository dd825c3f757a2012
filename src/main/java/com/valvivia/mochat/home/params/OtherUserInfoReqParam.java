package com.valvivia.mochat.home.params;

import java.util.ArrayList;

/**
 * Asks for another user's profile (which parts to send along), and holds the profile that comes
 * back.
 */
public class OtherUserInfoReqParam {
    public String userid, usernum, type;
    public String getfriendly, getevalheader, getphotoheader, gettrendheader, gethonorheader, getgiftheader, is_shop_mall;
    /** Which screen asks: 1 or 2 accept a 104 reply that still carries the profile. */
    public int indexFrom;
    public String nickname, headpho, midleheadpho, smallheadpho, cover_url;
    /** Sex ("1" man, "2" woman), age and signature. */
    public String sex, age, signature;
    public String pretty_bg_url, pretty_mask_url, pretty_bullet_url, pretty_bullet_url_svga, pretty_chat_text_color;
    public ArrayList<String> pretty_list;
    /** 1 when the bullet or mask decoration changed since the cached copy. */
    public int shop_mall_change;
}
