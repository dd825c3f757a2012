/*
 * Sends the app's settings-related HTTP requests and turns each reply into a callback result or
 * stored state. Every method builds a request from the default ApiHost and a URL derived from the
 * application's base URL, adds its parameters, and runs it with an anonymous HttpCallback. Replies
 * go through ApiBase.parse into an ApiResult2. On success the callback receives the raw body, the
 * message, or data decoded with Gson; on failure it receives the result's code and message.
 * Transport errors are passed on as -1, or as 105 for an unknown host in fetchCustomData. Several
 * handlers also write replies into the KeyValueStore named AppContext.SP_SETTING, and
 * getBannerData announces new data through EventBus.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.personal.entity.Upgrade;
import com.valvivia.mochat.personal.model.SysConfigure;
import com.valvivia.mochat.personal.model.SysParamBean;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.greenrobot.eventbus.EventBus;

public class SettingApi extends ApiBase {
    private static final String TAG = "lj5";

    /**
     * All five of these static accessors return the same Gson held by the ApiBase parent. The
     * anonymous callbacks below reach it through them by passing SettingApi.this, so every decode
     * made through them shares one configuration.
     */
    public static Gson gsonForConfigure(SettingApi api) {
        return api.gson;
    }

    public static Gson gsonForMenus(SettingApi api) {
        return api.gson;
    }

    public static Gson gsonForParam(SettingApi api) {
        return api.gson;
    }

    public static Gson gsonForUpgrade(SettingApi api) {
        return api.gson;
    }

    public static Gson gsonForList(SettingApi api) {
        return api.gson;
    }

    /**
     * Requests the live menu without parameters. On success the callback gets the parsed result's
     * message, not the raw body or the data part, which differs from most methods here.
     */
    public void getLiveMenu(final HttpCallback2<String> callback) {
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().liveMenuUrl(MiChatApplication.baseUrl))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // A transport failure has no server code, so it is reported as -1 with the
                        // exception text as the message. The other error handlers here that notify
                        // a callback do the same, except fetchCustomData.
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.error("SettingService", "get_live_menu response = " + response);
                        // Unqualified parse is the same static ApiBase.parse that the other
                        // handlers call by its full name.
                        ApiResult2 result = parse(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(result.getMessage());
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    /**
     * app版本
     */
    public void checkEdition(int editionValue, String name, final HttpCallback2<String> callback) {
        // editionValue becomes a string by concatenation, so 42 is sent as "42". On success the
        // whole raw body is passed on, not only its data part.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().editionUrl(MiChatApplication.baseUrl))
                .addParam("edition", editionValue + "")
                .addParam("name", name)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    // 上报faceunity 版本
    public void sendFaceunityVersion(String faceunityVersion, final HttpCallback2<String> callback) {
        // Posts to the same edition URL as checkEdition, but sends only its own version parameter
        // and no edition or name. The callback gets the raw body on success.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().editionUrl(MiChatApplication.baseUrl))
                .addParam("faceunityVer", faceunityVersion)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }


    public void getSysConfigure(final HttpCallback2<SysConfigure> callback) {
        // Decodes the data part of a successful reply into SysConfigure with the shared Gson. If
        // the data is absent or empty, fromJson returns null, and that null is passed to onSuccess
        // as it is.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().sysConfigureUrl(MiChatApplication.baseUrl))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // The body is logged before parsing, so it is recorded even if parsing or
                        // decoding fails afterwards.
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);

                        if (result.isSuccess()) {
                            SysConfigure configure = gsonForConfigure(SettingApi.this).fromJson(result.getData(), new TypeToken<SysConfigure>() {
                            }.getType());

                            callback.onSuccess(configure);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    public void getSysParam(final HttpCallback2<SysParamBean> callback) {
        // Delegates with an empty gender, so the request still carries a gender parameter, only
        // empty.
        getSysParamByGender("", callback);
    }

    public void getSysParamByGender(String gender, final HttpCallback2<SysParamBean> callback) {
        // A null gender or a null user id is sent as an empty string. A successful reply is
        // decoded as a whole, not through getData, into SysParamBean, then stored and handed to
        // the callback.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().sysParamUrl(MiChatApplication.baseUrl))
                .addParam("gender", gender == null ? "" : gender)
                .addParam("userid", getUserId() == null ? "" : getUserId())
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);

                        if (result.isSuccess()) {
                            SysParamBean sysParamBean = new SysParamBean();
                            Gson gson = new Gson();
                            // A new default Gson, not the shared one, decodes the full body, and
                            // its result replaces the bean created just above.
                            sysParamBean = gson.fromJson(response, SysParamBean.class);
                            // If decoding yields null, nothing is written and the callback still
                            // receives null. Otherwise three entries go into the SP_SETTING store:
                            // the raw body under SYS_PARAM, and two call-related fields of the
                            // bean under fixed keys.
                            if (sysParamBean != null) {

                                //这里将response存入到preference中
                                KeyValueStore configHelper = new KeyValueStore(AppContext.SP_SETTING);
                                configHelper.putString(AppConfig.SpKeys.SYS_PARAM, response);

                                // Each write opens its own KeyValueStore on the same SP_SETTING
                                // name instead of reusing configHelper, so all three entries land
                                // in the same named store.
                                new KeyValueStore(AppContext.SP_SETTING).putString("reverse_callScene", sysParamBean.callScene);
                                new KeyValueStore(AppContext.SP_SETTING).putString("reverse_callContent", sysParamBean.callDialogContent);
                                Logger.logWithTag("REGISTERTEST", "SP_SETTING= " + AppContext.SP_SETTING);
                            }
                            callback.onSuccess(sysParamBean);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    public void getSettings(final HttpCallback2<String> callback) {
        // Fetches the settings without parameters and passes the raw body on success. Nothing is
        // decoded or stored.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().settingsUrl(MiChatApplication.baseUrl))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);

                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    public void getLiveMenuByRoleAndRoom(String roleType, String roomType, final HttpCallback2<String> callback) {
        // This handler stores the reply before it checks for success. Both the fetch time and the
        // body are saved for the role and room pair even when the result reports failure.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().roomLiveMenuUrl(MiChatApplication.baseUrl))
                .addParam("role_type", roleType)
                .addParam("room_type", roomType)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.error("SettingService", "get_live_menu response = " + response);
                        ApiResult2 result = parse(response);
                        // Each key joins a fixed prefix with both types and no separator. For role
                        // "1" and room "2", the millisecond timestamp goes under
                        // "last_live_menu_time12time" and the body under "last_live_menu_time12".
                        new KeyValueStore(AppContext.SP_SETTING).putLong("last_live_menu_time" + roleType + roomType + "time", System.currentTimeMillis());
                        new KeyValueStore(AppContext.SP_SETTING).putString("last_live_menu_time" + roleType + roomType, response);
                        // After the writes, success and failure split as elsewhere: the raw body
                        // goes to onSuccess, and the code and message go to onFail.
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    public void getAppSettings(final HttpCallback2<String> callback) {
        // Follows the same raw-body pattern as getSettings, against the app-settings URL.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().appSettingsUrl(MiChatApplication.baseUrl))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);

                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }


    /**
     * 消息管理 方法
     *
     * @param type     消息管理类型标记，add添加，save保存，delete删除
     * @param message  消息内容
     * @param ids      消息id，save和delete时传入
     * @param callback 返回消息列表
     */
    public void manageMessages(String type, String message, int[] ids, final HttpCallback2<List<MessageItem>> callback) {
        // type must not be null, because equals is called on it. Only add, save and delete add
        // fields beyond type, so any other value sends type alone.
        Map<String, String> params = new HashMap();
        params.put("type", type);
        if (type.equals("add")) {
            params.put("message", message);
        }

        // save sends ids in Arrays.toString form, so {3, 7} becomes "[3, 7]" with a space, and a
        // null array is sent as the text "null".
        if (type.equals("save")) {
            params.put("message", message);
            params.put("id", Arrays.toString(ids));
        }

        // delete uses org.json instead, so {3, 7} becomes "[3,7]". With null or empty ids no id is
        // sent, and if the conversion throws, the exception is printed and the request still goes
        // out without an id.
        if (type.equals("delete") && (ids != null) && (ids.length > 0)) {
            try {
                JSONArray jsonArray = new JSONArray(ids);
                params.put("id", jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().messageManageUrl(MiChatApplication.baseUrl))
                .addParams(params)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);

                        if (result.isSuccess()) {
                            List<MessageItem> list = new ArrayList<>();
                            // The decoded MessageItem list replaces the empty list set just above,
                            // so a null data value gives null rather than an empty list.
                            list = gsonForList(SettingApi.this).fromJson(result.getData(), new TypeToken<List<MessageItem>>() {
                            }.getType());
                            callback.onSuccess(list);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    /**
     * 检测版本更新
     */
    public void checkUpdate(final HttpCallback2<String> callback) {

        // Checks for an update with no parameters. As in getLiveMenu, only the result's message
        // reaches the callback on success.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().checkUpdateUrl(MiChatApplication.baseUrl))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);

                        Upgrade upgrade = new Upgrade();
                        ApiResult2 result = ApiBase.parse(response);

                        if (result.isSuccess()) {
                            callback.onSuccess(result.getMessage());
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    /**
     * 弹窗打点
     */
    public void reportPopup(String popType, String operation) {
        // Reports a popup event by type and operation. There is no callback, so the outcome is
        // only written to the log.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().popupReportUrl(MiChatApplication.baseUrl))
                .addParam("popType", popType)
                .addParam("operation", operation)
                .build()
                .execute(new HttpCallback() {
                    // An error is logged only; nothing retries the report.
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                    }

                });
    }

    public void getSceneScheme(String scene, String scheme, final HttpCallback2<String> callback) {
        // Besides scene and scheme, the request names the caller by the session user id, the
        // package name, a device id from PhoneInfo and the channel from AppUtils. On success the
        // raw body is passed on.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().sceneSchemeUrl(MiChatApplication.baseUrl))
                .addParam("scene", scene)
                .addParam("scheme", scheme)
                .addParam("userid", UserSession.getInstance().getUserId())
                .addParam("packagename", AppUtils.getPackageName(MiChatApplication.getContext()))
                .addParam("udid", PhoneInfo.getUdid())
                .addParam("channel", AppUtils.getChannel())
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);

                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    public void getRelation(String otherId, String type, String scene, final HttpCallback2<String> callback) {
        // The only request here whose address comes from ChatUrls instead of ApiUrls. Otherwise it
        // follows the raw-body pattern.
        newRequest(ApiHost.getDefault(), ChatUrls.getInstance().relationUrl(MiChatApplication.baseUrl))
                .addParam("otherid", otherId)
                .addParam("type", type)
                .addParam("scene", scene)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);

                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取升级版本
     */
    public void getUpgrade(final HttpCallback2<Upgrade> callback) {
        // On success, converts the data object into Upgrade with the shared Gson and passes that
        // object on. On failure, the result's code and message are passed on.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().upgradeUrl(MiChatApplication.baseUrl))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);

                        Upgrade upgrade = new Upgrade();
                        ApiResult2 result = ApiBase.parse(response);

                        if (result.isSuccess()) {
                            upgrade = gsonForUpgrade(SettingApi.this).fromJson(result.getJsonData().getAsJsonObject(),
                                    Upgrade.class);
                            callback.onSuccess(upgrade);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    /**
     * 上报错误码
     */
    public void reportErrorCode(String errorCode) {
        // Sends the error code to the live-menu URL, the same address getLiveMenu requests, and
        // ignores both the reply and any error, so callers get no result.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().liveMenuUrl(MiChatApplication.baseUrl))
                .addParam("errorcode", errorCode)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        return;
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        return;
                    }

                });
    }

    public void getBannerData(HttpCallback2<UserInfo> callback) {
        // Scene is always sent as "0". Results reach the rest of the app through the SP_SETTING
        // store and an EventBus event. Transport errors are only logged and leave the stored
        // banner data as it was.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().bannerUrl(MiChatApplication.baseUrl))
                .addParam("scene", "0")
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("getBannerData response=" + response);
                        ApiResult2 result = ApiBase.parse(response);

                        // A success that carries data stores the body under BANNER_DATA. A
                        // failure, or a success with no data, resets that entry to an empty string
                        // and posts nothing.
                        if (result.isSuccess() && result.getData() != null) {
                            //这里将response存入到preference中
                            KeyValueStore configHelper = new KeyValueStore(AppContext.SP_SETTING);
                            configHelper.putString(AppConfig.SpKeys.BANNER_DATA, response);
                            // The event is posted after the write, so a subscriber that reads
                            // BANNER_DATA on receipt finds the new body.
                            EventBus.getDefault().post(new BannerRefreshEvent());
                        } else {
                            //重置默认
                            KeyValueStore configHelper = new KeyValueStore(AppContext.SP_SETTING);
                            configHelper.putString(AppConfig.SpKeys.BANNER_DATA, "");
                        }
                    }

                });
    }

    /*
     *获取菜单
     * */
    public void getMenus(final HttpCallback2<List<SysParamBean.MenuBean>> callback) {
        // Reads the array under the menu key of the data object and decodes it into MenuBean items
        // with the shared Gson. The reply must contain that key, because JsonObject.get returns
        // null for a missing one.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().menuUrl(MiChatApplication.baseUrl))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);

                        if (result.isSuccess()) {
                            List<SysParamBean.MenuBean> list = new ArrayList<>();
                            JsonArray dataJsonArray = result.getJsonData().get("menu").getAsJsonArray();

                            list = gsonForMenus(SettingApi.this).fromJson(dataJsonArray, new TypeToken<List<SysParamBean.MenuBean>>() {
                            }.getType());

                            callback.onSuccess(list);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    public void getEnvInfo(final HttpCallback2<String> callback) {
        // Requests environment information and passes the raw body on success.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().envInfoUrl(MiChatApplication.baseUrl))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);

                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                });
    }

    public void getUserInfo(HttpCallback2<UserInfo> callback) {
        // An empty fields string is what sends fetchCustomData into its branch that stores the
        // reply.
        fetchCustomData("", callback);//如果为空说明是获取所有
    }

    public void fetchCustomData(String fields, final HttpCallback2<UserInfo> callback) {
        // The requested fields are sent under the parameter name string. Null or empty fields, as
        // judged by StringUtils.isEmpty, are sent as an empty string.
        newRequest(ApiHost.getDefault(), ApiUrls.getInstance().customDataUrl(MiChatApplication.baseUrl))
                .addParam("string", StringUtils.isEmpty(fields) ? "" : fields)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.log("exception=" + e.toString());

                        // An unknown host, as when DNS lookup fails or there is no network, is
                        // reported as 105. This lets callers tell it apart from other transport
                        // errors, which use -1.
                        if (e instanceof UnknownHostException) {
                            callback.onFail(105, e.toString());
                        } else {
                            callback.onFail(-1, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Logger.log("response=" + response);
                        ApiResult2 result = ApiBase.parse(response);

                        // There are two decode paths. A full fetch stores the body under USER_INFO
                        // and decodes the data part with the shared Gson. A partial fetch hands
                        // the whole body to UserInfo.parse and stores nothing, so a partial reply
                        // never overwrites the stored full profile.
                        if (result.isSuccess() && result.getData() != null) {
                            boolean iAll = StringUtils.isEmpty(fields);
                            UserInfo userInfo;
                            if (iAll) {
                                //这里将response存入到preference中
                                KeyValueStore configHelper = new KeyValueStore(AppContext.SP_SETTING);
                                configHelper.putString(AppConfig.SpKeys.USER_INFO, response);
                                userInfo = gsonForParam(SettingApi.this).fromJson(result.getData(), UserInfo.class);
                            } else {
                                userInfo = UserInfo.parse(response);
                            }
                            callback.onSuccess(userInfo);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }

                });
    }
}
