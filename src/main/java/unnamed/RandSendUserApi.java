/*
 * Fetches one page of users from the "/randsenduser/get" path, sending only the page number, and
 * answers through the HttpCallback2. A failed call gives code -1 with the exception's text. A
 * reply that parseResult marks successful gives its data turned into a RandSendUserBean. Any other
 * reply gives the server's code and message.
 */
package unnamed;

import com.valvivia.mochat.home.entity.RandSendUserBean;

import okhttp3.Call;

/** Asks the backend for the users the home screen recommends greeting. */
public class RandSendUserApi extends ApiBase {
    public void requestRandSendUsers(final HttpCallback2<RandSendUserBean> callback, int page) {
        createRequest(ApiHost.getHost(), "/randsenduser/get").addParam("page", String.valueOf(page)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(gson.fromJson(result.getData(), RandSendUserBean.class));
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }
}
