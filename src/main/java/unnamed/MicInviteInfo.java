/*
 * Carries an invitation's fields through read-only getters. Nothing in this class sets them, so
 * they stay null, and repeat stays false, unless something outside the class fills the private
 * fields.
 */
package unnamed;

/** An invitation to the live room's microphone, or its answer (ext "agree_on_mic"...). */
public class MicInviteInfo {
    private String userId, roomId, nickName, usernum, headpho, sex, ext;
    private boolean repeat;

    public String getUserId() {
        return userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUsernum() {
        return usernum;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getSex() {
        return sex;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public String getExt() {
        return ext;
    }
}
