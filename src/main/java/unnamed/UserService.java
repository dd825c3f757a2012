/*
 * Fetches one page of nearby users by posting the page number and the coordinates to the user list
 * endpoint, then reports through the typed callback. A transport failure becomes onFail with code
 * -1. A parsed answer that is not a success passes its own code and message on. A success fills
 * param.dataList and hands that same param object back, so the caller gets its request and the
 * page together.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.valvivia.mochat.home.entity.UserlistInfo;
import com.valvivia.mochat.home.params.UserlistReqParam;

import java.util.List;

import okhttp3.Call;

/**
 * Client for the lists of users.
 */
public class UserService extends ApiBase {

    /** The users near param's place, page pagenum; the answer is param with its dataList. */
    public void getUserList(final UserlistReqParam param, final HttpCallback2<UserlistReqParam> callback) {
        createRequest(ApiHost.getHost(), "/userlist/list").addParam("pagenum", param.pagenum)
                .addParam("latitude", String.valueOf(param.latitude)).addParam("longitude", String.valueOf(param.longitude))
                .build().execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long duration) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long duration) {
                        ApiResult2 result = ApiBase.parseResult(response);
                        if (result.isSuccess()) {
                            // The TypeToken keeps the List<UserlistInfo> element type, which a
                            // plain class literal would lose. The assignment replaces any list
                            // that param held from an earlier page.
                            param.dataList = gson.fromJson(result.getData(), new TypeToken<List<UserlistInfo>>() {}.getType());
                            callback.onSuccess(param);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }
}
