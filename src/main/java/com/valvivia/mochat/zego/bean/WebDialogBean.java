/*
 * A serializable data tree: a money string and a list of DataBean records, where each record holds
 * strings, ints and a long, plus two nested lists (content of MsgList entries and pretty_list of
 * strings). All three classes implement Serializable and none declares serialVersionUID, so Java
 * derives the ID from each class's structure; adding, removing or retyping a field makes
 * previously serialized data unreadable. The accessors hold no logic, and the list setters keep
 * the very list object passed in, so later changes to that list show through the getters.
 */
package com.valvivia.mochat.zego.bean;

import java.io.Serializable;
import java.util.List;

public class WebDialogBean implements Serializable {

    /**
     * Kept as a String; nothing here converts it to a number.
     */
    private String money;
    /**
     * Null until setData is called; getData returns the same list object that was set, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Each record must itself be Serializable, because serializing the outer bean walks into every
     * element of data.
     */
    public static class DataBean implements Serializable {

        private String anim_type;
        private String cat_type;
        /**
         * The int fields (count, dan_dazzle, is_nice_num, msg_type, type) default to 0 when never
         * set, so a 0 read back cannot show whether the value was set.
         */
        private int count;
        private int dan_dazzle;
        private String fans_medal_level;
        private String fans_medal_name;
        private String first_punch;
        private String guard_id;
        private String id;
        private String img;
        private int is_nice_num;
        /**
         * msg_type and type are separate int fields, while cat_type, anim_type and g_type are
         * Strings; they are not linked in this class.
         */
        private int msg_type;
        private String name;
        /**
         * The only long field, so it holds values beyond the int range; it defaults to 0.
         */
        private long price;
        private String svga_url;
        private int type;
        private String user_head;
        private String user_id;
        private String user_level;
        private String user_name;
        private String user_num;
        /**
         * For a record with a non-null content list to serialize, the list implementation and each
         * MsgList element must be serializable; MsgList meets that by implementing Serializable.
         */
        private List<MsgList> content;
        /**
         * A list of plain strings, stored by reference like content.
         */
        private List<String> pretty_list;
        private String g_type;

        public String getAnim_type() {
            return anim_type;
        }

        public void setAnim_type(String anim_type) {
            this.anim_type = anim_type;
        }

        public String getCat_type() {
            return cat_type;
        }

        public void setCat_type(String cat_type) {
            this.cat_type = cat_type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getDan_dazzle() {
            return dan_dazzle;
        }

        public void setDan_dazzle(int dan_dazzle) {
            this.dan_dazzle = dan_dazzle;
        }

        public String getFans_medal_level() {
            return fans_medal_level;
        }

        public void setFans_medal_level(String fans_medal_level) {
            this.fans_medal_level = fans_medal_level;
        }

        public String getFans_medal_name() {
            return fans_medal_name;
        }

        public void setFans_medal_name(String fans_medal_name) {
            this.fans_medal_name = fans_medal_name;
        }

        public String getFirst_punch() {
            return first_punch;
        }

        public void setFirst_punch(String first_punch) {
            this.first_punch = first_punch;
        }

        public String getGuard_id() {
            return guard_id;
        }

        public void setGuard_id(String guard_id) {
            this.guard_id = guard_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIs_nice_num() {
            return is_nice_num;
        }

        public void setIs_nice_num(int is_nice_num) {
            this.is_nice_num = is_nice_num;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public String getSvga_url() {
            return svga_url;
        }

        public void setSvga_url(String svga_url) {
            this.svga_url = svga_url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        public List<MsgList> getContent() {
            return content;
        }

        public void setContent(List<MsgList> content) {
            this.content = content;
        }

        public List<String> getPretty_list() {
            return pretty_list;
        }

        public void setPretty_list(List<String> pretty_list) {
            this.pretty_list = pretty_list;
        }

        public String getG_type() {
            return g_type;
        }

        public void setG_type(String g_type) {
            this.g_type = g_type;
        }

        /**
         * Static class nested inside DataBean; each entry carries three strings: a color, a url
         * and vaule.
         */
        public static class MsgList implements Serializable {

            private String color;
            private String url;
            /**
             * The accessors use the same spelling (getVaule and setVaule), so renaming this field
             * alone would not change them.
             */
            private String vaule;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVaule() {
                return vaule;
            }

            public void setVaule(String vaule) {
                this.vaule = vaule;
            }
        }
    }
}
