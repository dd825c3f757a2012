/*
 * Sends the pin setting for one conversation to /conversation/set on ApiHost's host and maps the
 * reply onto an HttpCallback2.
 */
package unnamed;

import okhttp3.Call;

/** The backend's side of the conversations. */
public class ConversationApi extends ApiBase {

    /** Pins (istop "1") or unpins ("0") the conversation with a user. */
    public void setTop(String userId, String istop, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), "/conversation/set").addParam("userid", userId).addParam("istop", istop).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                // A transport failure has no server code, so it is reported as -1 with the
                // exception's text.
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                // On success the callback gets the whole raw response string, not just its data;
                // on failure it gets the server's code and message.
                ApiResult2 result = parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }
}
