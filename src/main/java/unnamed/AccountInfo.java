package unnamed;

/**
 * An account signed in on this device: its user id, name, avatar, the id shown to users, its IM
 * sign-in token, status "0" for the account in use ("1" for the others), and its sex.
 */
public class AccountInfo {
    private final String userId, nickname, headpho, displayId, usersig, status, sex;

    public AccountInfo(String userId, String nickname, String headpho, String displayId, String usersig, String status, String sex) {
        this.userId = userId;
        this.nickname = nickname;
        this.headpho = headpho;
        this.displayId = displayId;
        this.usersig = usersig;
        this.status = status;
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getUsersig() {
        return usersig;
    }

    public String getStatus() {
        return status;
    }

    public String getSex() {
        return sex;
    }
}
