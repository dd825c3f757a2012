/*
 * Asks the "/randsend/add" path for a number of users for the signed-in user and answers through
 * the HttpCallback2. A network error gives code -1 with the exception's text. A reply that parse
 * marks successful gives its data turned into a RandSendUserBean. Any other reply passes on the
 * server's code and message.
 */
package unnamed;

import com.valvivia.mochat.home.entity.RandSendUserBean;

import okhttp3.Call;

/** Sends the user's greeting to random users that the backend picks. */
public class RandSendClient extends ApiBase {

    public void getRandSendUsers(int count, HttpCallback2<RandSendUserBean> callback) {
        // The user id is read from UserSession when the call is built, not when the client is
        // created.
        newRequest(ApiHost.getHost(), "/randsend/add").addParam("userid", UserSession.getInstance().getUserid())
                .addParam("count", String.valueOf(count)).build().execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResult2 result = parse(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(gson.fromJson(result.getData(), RandSendUserBean.class));
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }
}
