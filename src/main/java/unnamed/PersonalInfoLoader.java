package unnamed;

import com.google.gson.reflect.TypeToken;
import com.valvivia.mochat.personal.model.MimeMenuBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Loads the signed-in user's "me" page: the user's own record (its head "headpho" read as the
 * page's headPhoto), then the page's menus, whose "menutype" "box" or "line" says where each goes.
 * The page is kept under the personal-info key for the next start.
 */
public class PersonalInfoLoader extends ApiBase {

    public void load(HttpCallback2<MinePageInfo> callback) {
        request(ApiHost.post(), "/user/get?headPhoto=headpho").addParam("userid", getUserId()).build().execute(new Reply(callback) {
            @Override
            void onData(ApiResult2 page) {
                MinePageInfo info = gson.fromJson(page.getData(), MinePageInfo.class);
                request(ApiHost.post(), "/minemenu/list").build().execute(new Reply(callback) {
                    @Override
                    void onData(ApiResult2 menus) {
                        info.boxMenuList = new ArrayList<>();
                        info.lineMenuList = new ArrayList<>();
                        List<MenuItem> items = gson.fromJson(menus.getData(), new TypeToken<List<MenuItem>>() {
                        }.getType());
                        for (MenuItem item : items) {
                            ("box".equals(item.menutype) ? info.boxMenuList : info.lineMenuList).add(item);
                        }
                        new KeyValueStore(AppContext.USER_STORE).putString(AppConfig.ConfigKeys.personalInfoKey, gson.toJson(info));
                        callback.onSuccess(info);
                    }
                });
            }
        });
    }

    static class MenuItem extends MimeMenuBean {
        String menutype;
    }

    /** Hands a successful reply on, and a failed one to the callback. */
    abstract static class Reply extends HttpCallback {
        private final HttpCallback2<MinePageInfo> callback;

        Reply(HttpCallback2<MinePageInfo> callback) {
            this.callback = callback;
        }

        abstract void onData(ApiResult2 result);

        @Override
        public void onError(Call call, Exception e, long id) {
            callback.onFail(-1, e.toString());
        }

        @Override
        public void onResponse(String response, long id) {
            ApiResult2 result = parseResult(response);
            if (result.isSuccess() && result.getData() != null) {
                onData(result);
            } else {
                callback.onFail(result.getCode(), result.getMessage());
            }
        }
    }
}
