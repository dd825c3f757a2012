package unnamed;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.valvivia.mochat.app.MiChatApplication;

import java.nio.charset.StandardCharsets;

/** What the call tests share: a signed-in user on the backend and IM stand-ins, and the other side's messages. */
public class CallTestSupport {

    /** Starts the backend and the app's services and signs the user in (sex "1"). */
    public static void signIn(String user) throws Exception {
        backend.Backend.start();
        UserSession.getInstance().setUserid(user);
        UserSession.getInstance().setUsernum(user);
        UserSession.getInstance().setSex("1");
        MiChatApplication.getInstance().initServices();
        CallServiceImpl.getInstance(MiChatApplication.getInstance()).hangup(0, 0, "");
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

    /** Stores an item on the backend, as the server would hold it. */
    public static void seed(String path, String... pairs) throws InterruptedException {
        ApiRequest request = ApiHost.post().url(path);
        for (int i = 0; i < pairs.length; i += 2) request.addParam(pairs[i], pairs[i + 1]);
        Reply<String> reply = new Reply<>();
        request.execute(new HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                reply.onSuccess(response);
            }
        });
        reply.await();
    }

    /** A call message from the other side to the signed-in user. */
    public static void receive(String json) {
        V2TIMMessageManager manager = V2TIMManager.getMessageManager();
        manager.sendMessage(manager.createCustomMessage(json.getBytes(StandardCharsets.UTF_8)), V2TIMManager.getInstance().getLoginUser(), null, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        settle();
    }

    /** Runs the main looper until the backend has answered and the app has handled it. */
    public static void settle() {
        Await.settle();
    }
}
