package com.valvivia.mochat.chat.model;

/** What the app keeps of another user: the profile as the backend sent it and local marks. */
public class OtherUserModel {
    public String userid;
    public String nickname;
    public String headpho;
    /** The user's profile JSON as the backend sent it. */
    public String json;
    public String remark;
    /** "Y" when the signed-in user follows this user. */
    public String followStatus;
    /** "Y" while this user is on the signed-in user's blacklist. */
    public String friendStatus;
    /** "1" when the conversation with this user is pinned. */
    public String topStatus;
}
