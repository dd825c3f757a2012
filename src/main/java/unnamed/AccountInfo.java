package unnamed;

/**
 * An account signed in on this device: its user id, name, avatar, the id shown to users, its IM
 * sign-in token, and status "0" for the account in use ("1" for the others).
 */
public class AccountInfo {
    private final String userId, nickname, headpho, displayId, usersig, status;

    public AccountInfo(String userId, String nickname, String headpho, String displayId, String usersig, String status) {
        this.userId = userId;
        this.nickname = nickname;
        this.headpho = headpho;
        this.displayId = displayId;
        this.usersig = usersig;
        this.status = status;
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
}
