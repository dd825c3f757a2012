/*
 * Carries one live-room chat message: the sender's profile, level and medal texts, the message
 * content and an int mark, all private with getters only. There are no setters or constructor that
 * take values, so unless something outside this class fills the fields, every string reads null
 * and mark reads 0.
 */
package com.valvivia.mochat.zego.bean;

/** A chat line of the live room as its message carries it: the sender, the text and its kind. */
public class SvgBean {
    private String sex, age, area, mount_name, user_head, user_id, nick_name, user_num, msgContent;
    private String user_level, guard_id, first_pay_medal, fans_medal_name, fans_medal_level;
    private int mark;

    public String getSex() { return sex; }
    public String getAge() { return age; }
    public String getArea() { return area; }
    public String getMount_name() { return mount_name; }
    public String getUser_head() { return user_head; }
    public String getUser_id() { return user_id; }
    public String getNick_name() { return nick_name; }
    public String getUser_num() { return user_num; }
    public String getMsgContent() { return msgContent; }
    public int getMark() { return mark; }
    public String getUser_level() { return user_level; }
    public String getGuard_id() { return guard_id; }
    public String getFirst_pay_medal() { return first_pay_medal; }
    public String getFans_medal_name() { return fans_medal_name; }
    public String getFans_medal_level() { return fans_medal_level; }
}
