package unnamed;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.valvivia.mochat.app.MiChatApplication;

import java.nio.charset.StandardCharsets;

/** What the call tests share: a signed-in user on the backend and IM stand-ins, and the other side's messages. */
public class CallTestSupport {

    /** Starts the app's services and signs the user in (sex "1"). */
    public static void signIn(String user) throws Exception {
        UserSession.getInstance().setUserid(user);
        UserSession.getInstance().setUsernum(user);
        UserSession.getInstance().setSex("1");
        MiChatApplication.getInstance().initServices();
        imLogin(user);
    }

    /** Signs user in to IM, as another device of this user would. */
    public static void imLogin(String user) {
        V2TIMManager.getInstance().login(user, "sig-" + user, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        settle();
    }

    /** A call message that user from sent to the signed-in user, as the IM server hands it on. */
    public static void receive(String from, String json) {
        V2TIMManager.getMessageManager().deliver(from, null, null, V2TIMManager.getInstance().getLoginUser(), json.getBytes(StandardCharsets.UTF_8));
        settle();
    }

    /** Runs the main looper until the backend has answered and the app has handled it. */
    public static void settle() {
        Await.settle();
    }
}
