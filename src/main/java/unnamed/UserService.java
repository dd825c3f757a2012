package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.valvivia.mochat.home.entity.UserlistInfo;
import com.valvivia.mochat.home.params.UserlistReqParam;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

/**
 * Client for the user list and the user's own greetings. Both answer lists: a reply that carries
 * one item (the greeting just added) answers it as a list of one.
 */
public class UserService extends ApiBase {

    /** action is "add", "del" or "list"; content is the greeting text, id the greeting to act on. */
    public void manageMessages(String action, String content, String id, final HttpCallback2<List<GreetingMessage>> callback) {
        ApiRequest request = createRequest(ApiHost.getHost(), "/greeting/" + action).addParam("content", content).addParam("greetingid", id);
        post(request, new TypeToken<List<GreetingMessage>>() {}.getType(), callback);
    }

    /** The users near param's place, pagenum at a time; the answer is param with its dataList. */
    public void getUserList(final UserlistReqParam param, final HttpCallback2<UserlistReqParam> callback) {
        ApiRequest request = createRequest(ApiHost.getHost(), "/userlist/list").addParam("pagenum", param.pagenum)
                .addParam("latitude", String.valueOf(param.latitude)).addParam("longitude", String.valueOf(param.longitude));
        post(request, new TypeToken<List<UserlistInfo>>() {}.getType(), new HttpCallback2<List<UserlistInfo>>() {
            @Override
            public void onSuccess(List<UserlistInfo> list) {
                param.dataList = list;
                callback.onSuccess(param);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    private <T> void post(ApiRequest request, final Type listType, final HttpCallback2<List<T>> callback) {
        request.build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (!result.isSuccess()) {
                    callback.onFail(result.getCode(), result.getMessage());
                    return;
                }
                JsonArray list = new JsonArray();
                if (result.getData() != null && result.getData().isJsonArray()) {
                    list = result.getData().getAsJsonArray();
                } else if (result.getData() != null) {
                    list.add(result.getData());
                }
                callback.onSuccess(gson.<List<T>>fromJson(list, listType));
            }
        });
    }
}
