package unnamed;

/** The signed-in user as UserSession keeps it, under the name and getters some classes use. */
public class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public String getUserId() {
        return UserSession.getInstance().getUserid();
    }

    public String getNickname() {
        return UserSession.getInstance().getNickname();
    }

    public String getUsernum() {
        return UserSession.getInstance().getUsernum();
    }

    public String getPassword() {
        return UserSession.getInstance().getPassword();
    }

    public boolean isVerifyCodeFour() {
        return UserSession.getInstance().isVerifyCodeFour();
    }
}
