package com.valvivia.mochat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * The system parameters that the backend sends at start. The app parses the whole reply, which
 * holds them under "data" beside errno and content.
 */
@JsonAdapter(SysParamBean.Reply.class)
public class SysParamBean {
    public Config config;
    public String callScene;
    public String callDialogContent;
    public QuickSpeedMessage quick_message;

    public static class Config {
        public String isappcheck;
        public String videochatlist;
        public int have_topic;
        public int notice_guide_day;
    }

    /** Choices offered in the speed-dating dialog. */
    public static class QuickSpeedMessage {
        public HashMap<String, String> user_num;
        public HashMap<String, String> inclination;
        public String icon_text;
        public String age_range;
    }

    /** Reads the parameters from the reply's data. */
    static class Reply implements JsonDeserializer<SysParamBean> {
        @Override
        public SysParamBean deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonElement data = json.isJsonObject() ? json.getAsJsonObject().get("data") : null;
            return new Gson().fromJson(data != null && data.isJsonObject() ? data : json, Params.class);
        }
    }

    private static class Params extends SysParamBean {
    }

    /** A menu of the home screen. */
    public static class MenuBean implements Parcelable {
        public String adheight;

        public MenuBean() {
        }

        protected MenuBean(Parcel in) {
            adheight = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adheight);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
            @Override
            public MenuBean createFromParcel(Parcel in) {
                return new MenuBean(in);
            }

            @Override
            public MenuBean[] newArray(int size) {
                return new MenuBean[size];
            }
        };

        /** An entry of a menu: key says what it opens, temp carries its link. */
        public static class SecondMenu {
            public String key, title, temp, right_name, right_url;
        }
    }
}
