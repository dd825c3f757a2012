package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;

/**
 * The accounts of this device: the one in use is stored each time the list is read, leaving it
 * signs out of IM, and the account chosen to be active becomes the session's account.
 */
public class AccountUtils {
    /** The user id of the account in use, known once the account list has been read. */
    public static String currentUserdId = "";
    private static final String ACTIVATE_USER_ID = "activate_user_id";
    private static final AccountUtils instance = new AccountUtils();

    /** Told whether leaving the current account worked. */
    public interface ResultCallback {
        void onFailed(int errorCode, String errorMsg);

        void onSuccess();
    }

    public static AccountUtils getInstance() {
        return instance;
    }

    /** The stored accounts, with the signed-in one stored as it is now. */
    public ArrayList<AccountInfo> getAccountList(Context context) {
        UserSession session = UserSession.getInstance();
        if (!StringUtils.isEmpty(session.getUserid())) {
            currentUserdId = session.getUserid();
            AccountDbHelper.getInstance().saveAccount(new AccountInfo(session.getUserid(), session.getNickname(),
                    session.getHeadpho(), session.getUsernum(), session.getUsersig(), "0", session.getSex()));
        }
        return AccountDbHelper.getInstance().getAccounts();
    }

    /** Signs the current account out of IM, so that the next home screen signs in again. */
    public void exitCurrentAccount(Activity activity, ResultCallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ImLoginManager.getInstance().setLogin(false);
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onFailed(code, desc);
            }
        });
    }

    /** Makes the stored account of that user id the session's account, for the next start. */
    public void setActivateUserId(Context context, String userId) {
        new KeyValueStore(KeyValueStore.SYS_SETTING).putString(ACTIVATE_USER_ID, userId);
        AccountInfo account = AccountDbHelper.getInstance().getAccount(userId);
        if (account != null) {
            UserSession session = UserSession.getInstance();
            session.setUserid(account.getUserId());
            session.setUsersig(account.getUsersig());
            session.setNickname(account.getNickname());
            session.setHeadpho(account.getHeadpho());
            session.setUsernum(account.getDisplayId());
            session.setSex(account.getSex());
        }
    }

    public String getActivateUserId(Context context) {
        return new KeyValueStore(KeyValueStore.SYS_SETTING).getStringWithDefault(ACTIVATE_USER_ID, "");
    }
}
