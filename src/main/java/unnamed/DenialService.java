/*
 * Three calls on the signed-in user's blacklist, each posting to a path on ApiHost.post() with the
 * user's id from UserSession. fetchDenialList decodes the reply's data into DenialUser objects
 * with Gson. addDenial and cancelDenial share send, which reports only the server's message. In
 * every call a transport error reaches the callback as code -1 with the exception text, and a
 * reply whose envelope marks failure arrives as its own code and message.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;

import java.util.List;

/** The signed-in user's blacklist on the server: its pages, and putting a user on it or taking one off. */
public class DenialService extends ApiBase {

    /** Asks for the request's page; the answer keeps its cursor and holds that page's users. */
    public void fetchDenialList(DenialPage request, HttpCallback2<DenialPage> callback) {
        // Pages count from 0 here but from 1 on the server: request.page 0 is sent as pagenum "1",
        // and page 2 as "3".
        createRequest(ApiHost.post(), "/denial/list").addParam("userid", UserSession.getInstance().getUserid()).addParam("pagenum", String.valueOf(request.page + 1))
                .addParam("cursor", String.valueOf(request.cursor)).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResult2 result = parseResult(response);
                if (!result.isSuccess()) {
                    callback.onFail(result.getCode(), result.getMessage());
                    return;
                }
                DenialPage page = new DenialPage();
                // The answer echoes the request's page and cursor; nothing from the reply changes
                // them, so this method never advances the cursor.
                page.page = request.page;
                page.cursor = request.cursor;
                // The anonymous TypeToken subclass keeps the generic List<DenialUser> type that
                // Gson needs to build the list.
                page.users = gson.fromJson(result.getData(), new TypeToken<List<DenialUser>>() {
                }.getType());
                callback.onSuccess(page);
            }
        });
    }

    /** Puts the user (with what the blacklist's rows show of them) on the blacklist. */
    public void addDenial(OtherUserInfoReqParam user, HttpCallback2<String> callback) {
        // userid is the signed-in user and id is the user being put on the blacklist; the other
        // fields come from the same OtherUserInfoReqParam.
        send(createRequest(ApiHost.post(), "/denial/add").addParam("userid", UserSession.getInstance().getUserid()).addParam("id", user.userid).addParam("nickname", user.nickname)
                .addParam("sex", user.sex).addParam("age", user.age).addParam("signature", user.signature), callback);
    }

    public void cancelDenial(String userId, HttpCallback2<String> callback) {
        send(createRequest(ApiHost.post(), "/denial/del").addParam("userid", UserSession.getInstance().getUserid()).addParam("id", userId), callback);
    }

    /**
     * Shared by addDenial and cancelDenial; on success it hands the callback the envelope's
     * message, not the raw response.
     */
    private void send(ApiRequest request, HttpCallback2<String> callback) {
        request.build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResult2 result = parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }
}
