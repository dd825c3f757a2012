/*
 * A plain data holder with no logic: an Ext string, an id and one nested TextBean of fifteen
 * strings. Each setter stores its argument unchanged and each getter returns it, so every field
 * stays null until it is set.
 */
package com.valvivia.mochat.zego.bean;

public class WarnMsgBean {

    /**
     * Unlike the other fields, this one starts with a capital letter, and its accessors are getExt
     * and setExt.
     */
    private String Ext;
    private String id;
    /**
     * Stays null until setText is called, so a caller chaining getText().getTitle() must check for
     * null first.
     */
    private TextBean text;

    public String getExt() {
        return Ext;
    }

    public void setExt(String Ext) {
        this.Ext = Ext;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TextBean getText() {
        return text;
    }

    public void setText(TextBean text) {
        this.text = text;
    }

    /**
     * Static nested class, so a TextBean can be built and filled without any WarnMsgBean instance
     * and attached later through setText.
     */
    public static class TextBean {

        /**
         * The first five fields after this one form a plain group: button, describe and title,
         * each with color fields beside it.
         */
        private String button;
        /**
         * Color values are kept as the exact strings that were set; nothing in this class parses
         * or checks them.
         */
        private String buttonbackgroundcolor;
        private String buttoncolor;
        private String describe;
        private String describecolor;
        /**
         * Held as a String rather than a boolean; this class never interprets its value.
         */
        private String show_user;
        private String title;
        private String titlecolor;
        /**
         * The user-prefixed fields mirror the plain group one for one (button, its background and
         * text colors, describe, title and their colors), each with its own accessor pair.
         */
        private String userbutton;
        private String userbuttonbackgroundcolor;
        private String userbuttoncolor;
        private String userdescribe;
        private String userdescribecolor;
        private String usertitle;
        private String usertitlecolor;

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getButtonbackgroundcolor() {
            return buttonbackgroundcolor;
        }

        public void setButtonbackgroundcolor(String buttonbackgroundcolor) {
            this.buttonbackgroundcolor = buttonbackgroundcolor;
        }

        public String getButtoncolor() {
            return buttoncolor;
        }

        public void setButtoncolor(String buttoncolor) {
            this.buttoncolor = buttoncolor;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getDescribecolor() {
            return describecolor;
        }

        public void setDescribecolor(String describecolor) {
            this.describecolor = describecolor;
        }

        public String getShow_user() {
            return show_user;
        }

        public void setShow_user(String show_user) {
            this.show_user = show_user;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitlecolor() {
            return titlecolor;
        }

        public void setTitlecolor(String titlecolor) {
            this.titlecolor = titlecolor;
        }

        public String getUserbutton() {
            return userbutton;
        }

        public void setUserbutton(String userbutton) {
            this.userbutton = userbutton;
        }

        public String getUserbuttonbackgroundcolor() {
            return userbuttonbackgroundcolor;
        }

        public void setUserbuttonbackgroundcolor(String userbuttonbackgroundcolor) {
            this.userbuttonbackgroundcolor = userbuttonbackgroundcolor;
        }

        public String getUserbuttoncolor() {
            return userbuttoncolor;
        }

        public void setUserbuttoncolor(String userbuttoncolor) {
            this.userbuttoncolor = userbuttoncolor;
        }

        public String getUserdescribe() {
            return userdescribe;
        }

        public void setUserdescribe(String userdescribe) {
            this.userdescribe = userdescribe;
        }

        public String getUserdescribecolor() {
            return userdescribecolor;
        }

        public void setUserdescribecolor(String userdescribecolor) {
            this.userdescribecolor = userdescribecolor;
        }

        public String getUsertitle() {
            return usertitle;
        }

        public void setUsertitle(String usertitle) {
            this.usertitle = usertitle;
        }

        public String getUsertitlecolor() {
            return usertitlecolor;
        }

        public void setUsertitlecolor(String usertitlecolor) {
            this.usertitlecolor = usertitlecolor;
        }
    }
}
