package unnamed;

import android.app.Activity;

/** Signs the user in as another of their accounts and starts the home screen as that account. */
public class AccountSwitcher {
    private static final AccountSwitcher instance = new AccountSwitcher();

    public static AccountSwitcher getInstance() {
        return instance;
    }

    public void switchAccount(Activity activity, String nickname, String headpho, String userid, String usersig,
                              String password, String age, String sex, String username) {
        UserSession session = UserSession.getInstance();
        session.setUserid(userid);
        session.setUsersig(usersig);
        session.setNickname(nickname);
        session.setHeadpho(headpho);
        session.setPassword(password);
        session.setAge(age);
        session.setSex(sex);
        session.setAccount(username);
        // The shown id is the one stored with that account, if any, not the last account's.
        AccountInfo stored = AccountDbHelper.getInstance().getAccount(userid);
        session.setUsernum(stored != null ? stored.getDisplayId() : "");
        ImLoginManager.getInstance().setLogin(false);
        LoginErrorHandler.toHome(activity, "switch");
        activity.finish();
    }
}
