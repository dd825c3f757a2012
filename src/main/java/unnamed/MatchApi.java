package unnamed;

import com.valvivia.mochat.call.entity.MatchConfigInfo;

import okhttp3.Call;

/** The video-call matching endpoints on the backend: the page's settings, and joining or leaving the queue. */
public class MatchApi extends ApiBase {

    /** type "2" is the video matching page. */
    public void getMatchConfig(String type, HttpCallback2<MatchConfigInfo> callback) {
        newRequest(ApiHost.getHost(), "/matchconfig/get").addParam("type", type).build().execute(reply(callback, MatchConfigInfo.class));
    }

    /** "join" enters the queue, "quit" leaves it; the answer is the server's text. */
    public void matchAction(String action, HttpCallback2<String> callback) {
        newRequest(ApiHost.getHost(), "/matchqueue/set").addParam("userid", getUserId()).addParam("action", action).build().execute(reply(callback, String.class));
    }

    @SuppressWarnings("unchecked")
    <T> HttpCallback reply(HttpCallback2<T> callback, Class<T> type) {
        return new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResult2 result = ApiBase.parse(response);
                if (!result.isSuccess()) {
                    callback.onFail(result.getCode(), result.getMessage());
                } else {
                    callback.onSuccess(type == String.class ? (T) result.getMessage() : gson.fromJson(result.getData(), type));
                }
            }
        };
    }
}
