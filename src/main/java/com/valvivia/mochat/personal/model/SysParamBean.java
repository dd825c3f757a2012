package com.valvivia.mochat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/** The system parameters that the backend sends at start. */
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
