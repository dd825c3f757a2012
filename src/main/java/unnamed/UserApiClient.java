/*
 * Wraps the app's user, profile, login, call, photo, short-video and trend server endpoints as
 * asynchronous calls that report through HttpCallback2. Each public method builds a request with
 * createRequest, or createGuestRequest for autoLogin and quickRegister, on ApiHost.getHost() with
 * a path from an endpoint factory, chains form parameters and executes it. The HttpCallback it
 * passes turns network errors and ApiResult2 envelopes from ApiBase.parseResult into onSuccess or
 * onFail. Some responses are also written locally: the signed-in profile and call card, chat
 * bubble settings, friend profiles through FriendManager, user config, own trends and own photos.
 * Login-style calls first mask device identifiers with PhoneMasker, and this class's own mutable
 * state is the singleton reference plus the timestamp that throttles getUserSig.
 */
package unnamed;

import android.text.TextUtils;

import com.faceunity.entity.BeautyParameter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.call.entity.SendCallCustomParam;
import com.valvivia.mochat.chat.entity.UserMsgInfo;
import com.valvivia.mochat.home.entity.FriendInfo;
import com.valvivia.mochat.home.entity.GuardDetailInfo;
import com.valvivia.mochat.home.entity.OtherUserEvalInfo;
import com.valvivia.mochat.home.entity.OtherUserInfoHonors;
import com.valvivia.mochat.home.entity.OtherUserInfoHonorsNew;
import com.valvivia.mochat.home.entity.PriceSettingBean;
import com.valvivia.mochat.home.entity.SelfCoverlInfo;
import com.valvivia.mochat.home.entity.UserShortVideoModel;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;
import com.valvivia.mochat.liveroom.model.LiveHonorEntity;
import com.valvivia.mochat.login.event.VerifyPhonenumberEvent;
import com.valvivia.mochat.personal.entity.AdolescentStatusBean;
import com.valvivia.mochat.personal.entity.BindInfoBean;
import com.valvivia.mochat.personal.entity.InterfaceVisitBean;
import com.valvivia.mochat.personal.entity.MessageData;
import com.valvivia.mochat.personal.entity.UserConfigInfo;
import com.valvivia.mochat.personal.model.MyUserInfoForSelfModel;
import com.valvivia.mochat.personal.model.PersonalInfo;
import com.valvivia.mochat.personal.model.PhotoModel;
import com.valvivia.mochat.personal.model.SayHellowModel;
import com.valvivia.mochat.personal.model.SettingListBean;
import com.valvivia.mochat.personal.model.TrendsModel;
import com.valvivia.mochat.shortvideo.entity.ShortVideoModel;
import com.valvivia.mochat.utils.FileUtil;
import com.valvivia.mochat.utils.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Extends ApiBase, which supplies createRequest, createGuestRequest, parseResult, getCurrentUserId
 * and the shared gson. The callbacks below are anonymous HttpCallback subclasses, so they reach
 * that gson through UserApiClient.this.
 */
public class UserApiClient extends ApiBase {
    /**
     * Lazily created shared client. It is public and non-final, so it can also be read or replaced
     * directly without going through getInstance.
     */
    public static UserApiClient instance;

    /**
     * Log tag used by the methods that log through Logger.debugWithTag or logWithTag rather than
     * the untagged Logger.debug.
     */
    private static final String TAG = "mj5";

    /**
     * Creates the client on the first call and returns that same object on every later call.
     */
    public static UserApiClient getInstance() {
        if (instance == null) {
            instance = new UserApiClient();
        }
        return instance;
    }

    /**
     * Applies decoration data from the signed-in user's own profile, and is called by updateMyInfo
     * and loginByDevice after they store the profile. It first preloads the profile's images
     * through cachePrettyImages. Then, only when info.userid equals UserSession's current user id,
     * it stores the right-hand chat bubble URL, its SVGA variant and the chat text colour in the
     * "common" store and asks AppToolsHelper to reset the right bubble parameters. Any exception,
     * including one from a null info, is printed and swallowed, so the calling profile load still
     * reaches its own callback.
     */
    private void saveBubbleSettings(PersonalInfo info) {
        try {
            // Runs before the user-id check, so images are preloaded for whatever profile is
            // passed, even one that belongs to another user.
            cachePrettyImages(info, null);
            if (TextUtils.equals(UserSession.getInstance().getUserId(), info.userid)) {
                // Null or empty values are replaced with "", so an empty string rather than null
                // is written when the profile has no bubble. The same rule applies to the SVGA URL
                // and the text colour below.
                new KeyValueStore("common").putString("chat_bubble_url_right", TextUtils.isEmpty(info.pretty_bullet_url) ? "" : info.pretty_bullet_url);
                new KeyValueStore("common").putString("chat_bubble_url_right_svga", TextUtils.isEmpty(info.pretty_bullet_url_svga) ? "" : info.pretty_bullet_url_svga);
                new KeyValueStore("common").putString("chat_bubble_text_color", TextUtils.isEmpty(info.pretty_chat_text_color)? "": info.pretty_chat_text_color);
                AppToolsHelper.getInstance().resetRightBubbleParams();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Wall-clock milliseconds of the last getUserSig request actually sent. It starts at 0, so the
     * first call is far outside the 6000 ms window and always goes out.
     */
    private long lastRequestTime = 0L;

    /**
     * Loads another user's profile and caches it through FriendManager. type is sent only when it
     * is non-empty. scenetype is the given scene, or SceneManager's current scene when scene is
     * null or empty. On success the result is compared with the cached copy, saved with status 0,
     * delivered, and then its decoration images are preloaded. Code 104 is a failure that still
     * carries a profile: it is cached with status -1 and preloaded, and it counts as success only
     * when param.indexFrom is 1. Every other outcome ends in onFail.
     */
    public void fetchOtherUserInfo(OtherUserInfoReqParam param, String scene, final HttpCallback2<OtherUserInfoReqParam> callback) {
        // The request is held in a variable so the optional type and the chosen scenetype can be
        // added conditionally before the shared parameters are chained on.
        ApiRequest request = createRequest(ApiHost.getHost(), UserApiFactory.getInstance().otherUserInfoUrl(MiChatApplication.context));
        if (!TextUtils.isEmpty(param.type)) {
            request.addParam("type", param.type);
        }
        if (!TextUtils.isEmpty(scene)) {
            request.addParam("scenetype", scene);
        } else {
            request.addParam("scenetype", SceneManager.getInstance().getCurrentScene());
        }
        // userid and the flag fields are copied from param as they are. The request is built and
        // executed only after the conditional parameters above are in place.
        request.addParam("userid", param.userid).addParam("getfriendly", param.getfriendly).addParam("getevalheader", param.getevalheader).addParam("getphotoheader", param.getphotoheader).addParam("gettrendheader", param.gettrendheader).addParam("gethonorheader", param.gethonorheader).addParam("getgiftheader", param.getgiftheader).addParam("is_shop_mall", param.is_shop_mall).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        // A malformed data element makes Gson throw, and a JSON null gives a null
                        // profile whose userid read throws. The catch below turns either case into
                        // onFail(-1, ...).
                        try {
                            OtherUserInfoReqParam data = UserApiClient.this.gson.fromJson(result.getData(), OtherUserInfoReqParam.class);
                            OtherUserInfoReqParam cached = FriendManager.getUserInfo(data.userid);
                            // shop_mall_change is set to 1 when a cached copy exists and either
                            // its bubble URL or its mask URL differs from the fresh one. For
                            // example, a cached pretty_bullet_url of "a.png" against a new "b.png"
                            // sets it. TextUtils.equals treats two nulls as equal, so a URL
                            // missing on both sides is not counted as a change.
                            if (cached != null && data != null && (!TextUtils.equals(cached.pretty_bullet_url, data.pretty_bullet_url) || !TextUtils.equals(cached.pretty_mask_url, data.pretty_mask_url))) {
                                data.shop_mall_change = 1;
                            }
                            // The profile is stored before onSuccess, so code running inside the
                            // callback that reads FriendManager sees the new copy. Status 0 here
                            // contrasts with -1 in the code-104 branch below. The raw data text is
                            // stored alongside the parsed object.
                            FriendManager.saveUserInfo(data.userid, data, result.getData().toString(), 0);
                            callback.onSuccess(data);
                            UserApiClient.this.cachePrettyImages(null, data);
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                            callback.onFail(-1, e.toString());
                        }
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } else {
                    try {
                        // Code 104 still has a profile in data. It is cached with status -1 and
                        // its images are preloaded for every caller, but only a request whose
                        // indexFrom is 1 returns early with onSuccess. Any other indexFrom falls
                        // through to onFail with code 104.
                        if (result.getCode() == 104) {
                            OtherUserInfoReqParam data = UserApiClient.this.gson.fromJson(result.getData(), OtherUserInfoReqParam.class);
                            FriendManager.saveUserInfo(data.userid, data, result.getData().toString(), -1);
                            UserApiClient.this.cachePrettyImages(null, data);
                            if (param.indexFrom == 1) {
                                callback.onSuccess(data);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // A parse error in the 104 branch is only logged. Control then continues
                        // to the onFail below with the envelope's code and message.
                        Logger.error(e.getMessage());
                    }

                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Same request as fetchOtherUserInfo but keyed by usernum instead of userid. scene is sent
     * exactly as given, with no fallback to SceneManager, and no type parameter is added. The
     * success path has no try block and no comparison with the cached copy, so shop_mall_change is
     * never set here. For code 104 the profile is cached with status -1 and delivered as success
     * only when indexFrom is 2. fetchOtherUserInfo checks for 1 instead, so the two methods never
     * both treat one request as a success.
     */
    public void fetchOtherUserInfoByNum(OtherUserInfoReqParam param, String scene, final HttpCallback2<OtherUserInfoReqParam> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().otherUserInfoUrl(MiChatApplication.context)).addParam("usernum", param.usernum).addParam("scenetype", scene).addParam("getevalheader", param.getevalheader).addParam("getphotoheader", param.getphotoheader).addParam("gettrendheader", param.gettrendheader).addParam("gethonorheader", param.gethonorheader).addParam("getgiftheader", param.getgiftheader).addParam("getfriendly", param.getfriendly).addParam("is_shop_mall", param.is_shop_mall).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                // Success requires a non-null data element. A success envelope with null data
                // takes the else branch and ends in onFail with the envelope's own code.
                if (result.isSuccess() && result.getData() != null) {
                    OtherUserInfoReqParam data = UserApiClient.this.gson.fromJson(result.getData(), OtherUserInfoReqParam.class);
                    FriendManager.saveUserInfo(data.userid, data, result.getData().toString(), 0);
                    callback.onSuccess(data);
                    UserApiClient.this.cachePrettyImages(null, data);
                } else {
                    try {
                        if (result.getCode() == 104) {
                            OtherUserInfoReqParam data = UserApiClient.this.gson.fromJson(result.getData(), OtherUserInfoReqParam.class);
                            FriendManager.saveUserInfo(data.userid, data, result.getData().toString(), -1);
                            UserApiClient.this.cachePrettyImages(null, data);
                            // indexFrom 2 is the value this method checks, where
                            // fetchOtherUserInfo checks 1.
                            if (param.indexFrom == 2) {
                                callback.onSuccess(data);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }

                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Fetches a user's guard list and delivers the data element as raw JSON text for the caller to
     * parse. scene is sent under the key source. A network error reports -1 with a fixed text. A
     * failed envelope passes the whole response body, not the message, as the onFail text. A
     * success envelope with null data gives onFail(-1, message).
     */
    public void getUserGuardList(String userid, String scene, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().userGuardListUrl(MiChatApplication.context)).addParam("userid", userid).addParam("source", scene).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    try {
                        // isSuccess was already checked above, so only the null-data test can
                        // change the outcome here. The catch turns an exception from toString or
                        // from the callback into -1 with the same fixed text used for network
                        // errors.
                        if (result.isSuccess() && result.getData() != null) {
                            callback.onSuccess(result.getData().toString());
                        } else {
                            callback.onFail(-1, result.getMessage());
                        }
                    } catch (Exception e) {
                        Logger.error("getUserGuardList e:" + e.getMessage());
                        callback.onFail(-1, "网络失败");
                    }
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * The current user's own guard list, with the same result handling as getUserGuardList. The
     * scene argument is sent under the key type.
     */
    public void getMyGuardList(String scene, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().myGuardListUrl(MiChatApplication.context)).addParam("type", scene).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    try {
                        if (result.isSuccess() && result.getData() != null) {
                            callback.onSuccess(result.getData().toString());
                        } else {
                            callback.onFail(-1, result.getMessage());
                        }
                    } catch (Exception e) {
                        Logger.error("getMyGuardList e:" + e.getMessage());
                        callback.onFail(-1, "网络失败");
                    }
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * Loads the user attribute record. When the envelope succeeds with data, it passes the whole
     * response body rather than the data element, so the caller has to read the envelope again.
     */
    public void getUserAttribute(final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().userAttributeUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        callback.onSuccess(response);
                        return;
                    }
                    callback.onFail(result.getCode(), result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Delivers only the call_time field. A missing field is reported as onFail with the server's
     * code. If data is not an object, getAsJsonObject throws and onFail gets -1 with its text.
     */
    public void getUserCallTime(final HttpCallback2<String> callback) {
        // The call_time field is read twice from the same object, once for the has test and once
        // for the value.
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().callTimeUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        if (result.getData().getAsJsonObject().has("call_time")) {
                            // getAsString also accepts a JSON number, so a value of 120 arrives as
                            // "120". A JSON null value makes getAsString throw, and that ends in
                            // onFail(-1, ...).
                            String timeStr = result.getData().getAsJsonObject().get("call_time").getAsString();
                            callback.onSuccess(timeStr);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Reloads the signed-in user's profile. userId is not added to the request. On success it
     * builds a SendCallCustomParam card from headpho, charmvalue, nickname, plutevalue, sex and
     * userid, and serialises it. It then stores the raw response and that card in the user store,
     * applies the bubble settings, and copies anchor_status into UserSession. onSuccess is called
     * only after these steps, so the callback sees the stored state.
     */
    public void updateMyInfo(String userId, final HttpCallback2<PersonalInfo> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().myInfoUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    // A success envelope with null data goes to onFail with the envelope's code.
                    // An exception anywhere in the block, including the two store writes, reports
                    // -1 with its text.
                    if (result.isSuccess() && result.getData() != null) {
                        PersonalInfo data = UserApiClient.this.gson.fromJson(result.getData(), PersonalInfo.class);
                        SendCallCustomParam customParam = new SendCallCustomParam();
                        customParam.headpho = data.headpho;
                        customParam.charmvalue = data.charmvalue;
                        customParam.nickname = data.nickname;
                        customParam.plutevalue = data.plutevalue;
                        customParam.sex = data.sex;
                        customParam.userid = data.userid;
                        // Java runs toJson before the assignment. The stored JSON therefore holds
                        // the card with sendcallinfo still at its earlier value, and the same
                        // string then becomes both that field and the local.
                        String sendCallInfo = customParam.sendcallinfo = UserApiClient.this.gson.toJson(customParam);
                        (new KeyValueStore(AppContext.USER_STORE)).putString(AppConfig.MyInfo.KEY, response);
                        (new KeyValueStore(AppContext.USER_STORE)).putString(AppContext.KEY_SEND_CALL_INFO, sendCallInfo);
                        // Runs after both store writes. saveBubbleSettings has its own try, so a
                        // bubble failure does not reach this catch.
                        UserApiClient.this.saveBubbleSettings(data);
                        // The anchor status is copied into the session before onSuccess, so code
                        // reacting to the callback reads the updated value.
                        UserSession.getInstance().setAnchorStatus(data.anchor_status);
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Fetches price settings for a given type and always sends userversion=raisePrices. A success
     * envelope is parsed straight into PriceSettingBean with no null-data check and no try block.
     * Gson returns null for a null tree, so a success without data delivers onSuccess(null). The
     * bean created first is replaced by the parse result.
     */
    public void getPriceSetting(String type, final HttpCallback2<PriceSettingBean> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().priceSettingUrl(MiChatApplication.context)).addParam("type", type).addParam("userversion", "raisePrices").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    PriceSettingBean priceSettingBean = new PriceSettingBean();
                    priceSettingBean = UserApiClient.this.gson.fromJson(result.getData(), PriceSettingBean.class);
                    callback.onSuccess(priceSettingBean);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Parses data into SettingListBean with a newly created Gson rather than the inherited one, so
     * any settings on the shared instance do not apply. Success requires non-null data, and any
     * other outcome reports the envelope's code and message.
     */
    public void getPriceSettingList(final HttpCallback2<SettingListBean> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().priceSettingListUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    SettingListBean priceSettingBean = (new Gson()).fromJson(result.getData(), SettingListBean.class);
                    callback.onSuccess(priceSettingBean);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Same parsing as getPriceSettingList, against the raise-price settings path and with
     * userversion=raisePrices added.
     */
    public void getRaisePriceSettings(final HttpCallback2<SettingListBean> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().raisePriceSettingsUrl(MiChatApplication.context)).addParam("userversion", "raisePrices").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    SettingListBean priceSettingBean = (new Gson()).fromJson(result.getData(), SettingListBean.class);
                    callback.onSuccess(priceSettingBean);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Sends userid, then the type argument under the key mode and the identify argument under the
     * key type, to the user-mode endpoint. The argument names differ from the keys they fill.
     * Success returns the envelope's message rather than any data.
     */
    public void setUserType(String userid, String type, String identify, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().userModeUrl(MiChatApplication.context)).addParam("userid", userid).addParam("mode", type).addParam("type", identify).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Resolves a token to a phone number through the bind-mobile endpoint. An absent or JSON-null
     * mobile field gives onSuccess(""), so a success does not guarantee a number. A data element
     * that is not an object makes getAsJsonObject throw, which reports -1 with its text.
     */
    public void getUserMobile(String token, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().bindMobileUrl(MiChatApplication.context)).addParam("token", token).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        JsonObject jsonObject = result.getData().getAsJsonObject();
                        String m = "";
                        if (jsonObject.has("mobile") && !jsonObject.get("mobile").isJsonNull()) {
                            m = jsonObject.get("mobile").getAsString();
                        }

                        callback.onSuccess(m);
                        return;
                    }

                    callback.onFail(result.getCode(), result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Verifies a phone binding through the verify-login endpoint with type, bindmode, zone, t and
     * code, plus masked device identifiers and URL-encoded device info. jm is "1" only when
     * masking the udid returns a non-empty value. The imei, imsi and OAID values are masked when
     * present but do not change jm. Each keeps its raw value when masking returns empty, and is
     * sent as "" when it was empty to begin with. Result handling is shared with loginWithToken
     * and loginOneKey.
     */
    public void bindPhone(String type, String bindMode, String zone, String t, String code, final HttpCallback2<VerifyPhonenumberEvent> callback) {
        String udid = PhoneInfo.getUdid();
        String imei = SimInfo.getImei();
        String imsi = SimInfo.getImsi();
        String jm = "0";
        // identifiers are sent masked when masking succeeds; "jm" tells the server
        String afterMd5 = PhoneMasker.mask(udid, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
        if (!StringHelper.isEmpty(afterMd5)) {
            udid = afterMd5;
            jm = "1";
        }

        // An empty imei is normalised to "" before sending. The same pattern follows for imsi and
        // OAID.
        if (StringHelper.isEmpty(imei)) {
            imei = "";
        } else {
            afterMd5 = PhoneMasker.mask(imei, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                imei = afterMd5;
            }
        }

        // OAID is read from the value reportOaid stores under user_oaid. It stays empty until a
        // reportOaid request has received a response.
        String oaid = (new KeyValueStore("common")).getString("user_oaid");
        if (StringHelper.isEmpty(imsi)) {
            imsi = "";
        } else {
            afterMd5 = PhoneMasker.mask(imsi, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                imsi = afterMd5;
            }
        }
        if (StringHelper.isEmpty(oaid)) {
            oaid = "";
        } else {
            afterMd5 = PhoneMasker.mask(oaid, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                oaid = afterMd5;
            }
        }

        // userinfo is the device info string's bytes in the platform charset, passed through
        // UrlUtils.encode.
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().verifyLoginUrl(MiChatApplication.context)).addParam("type", type).addParam("bindmode", bindMode).addParam("zone", zone).addParam("code", code).addParam("t", t).addParam("userinfo", UrlUtils.encode(PhoneInfo.getDeviceInfo().getBytes())).addParam("udid", udid).addParam("imei", imei).addParam("imsi", imsi).addParam("OAID", oaid).addParam("jm", jm).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    // The success path parses data into VerifyPhonenumberEvent and returns.
                    // Everything after this point handles failures.
                    if (result.isSuccess() && result.getData() != null) {
                        VerifyPhonenumberEvent data = UserApiClient.this.gson.fromJson(result.getData(), VerifyPhonenumberEvent.class);
                        callback.onSuccess(data);
                        return;
                    }

                    // Codes -5, -6 and -7 carry structured details. When data is present it is
                    // re-serialised and passed as the onFail text, so callers must expect JSON
                    // text for these three codes and plain message text for all others. If data is
                    // not an object, getAsJsonObject throws and the inner catch falls back to the
                    // message.
                    if (result.getCode() != -5 && result.getCode() != -6 && result.getCode() != -7) {
                        callback.onFail(result.getCode(), result.getMessage());
                    } else {
                        try {
                            if (result.getData() != null) {
                                JsonObject json = result.getData().getAsJsonObject();
                                String details = UserApiClient.this.gson.toJson(json);
                                callback.onFail(result.getCode(), details);
                            } else {
                                callback.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception e) {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // The outer catch covers a parse failure on the success path, which reports -1
                    // with the exception text.
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Logs in through the verify-login endpoint with an account type, openid and token instead of
     * a code. It masks the same four identifiers as bindPhone, sets jm by the same rule, and sends
     * device info. Result handling is identical, including the JSON detail text for codes -5, -6
     * and -7.
     */
    public void loginWithToken(String findAccountType, String openid, String token, final HttpCallback2<VerifyPhonenumberEvent> callback2) {
        String udid = PhoneInfo.getUdid();
        String imei = SimInfo.getImei();
        String imsi = SimInfo.getImsi();
        Logger.infoWithTag("MiitHelper", "getUserid UDID = " + udid);
        String oaid = (new KeyValueStore("common")).getString("user_oaid");
        String jm = "0";
        String afterMd5 = PhoneMasker.mask(udid, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
        if (!StringHelper.isEmpty(afterMd5)) {
            udid = afterMd5;
            jm = "1";
        }

        // Same normalise-then-mask steps as in bindPhone, applied in turn to imei, imsi and OAID.
        if (StringHelper.isEmpty(imei)) {
            imei = "";
        } else {
            afterMd5 = PhoneMasker.mask(imei, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                imei = afterMd5;
            }
        }

        if (StringHelper.isEmpty(imsi)) {
            imsi = "";
        } else {
            afterMd5 = PhoneMasker.mask(imsi, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                imsi = afterMd5;
            }
        }

        if (StringHelper.isEmpty(oaid)) {
            oaid = "";
        } else {
            afterMd5 = PhoneMasker.mask(oaid, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                oaid = afterMd5;
            }
        }
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().verifyLoginUrl(MiChatApplication.context)).addParam("findaccounttype", findAccountType).addParam("openid", openid).addParam("token", token).addParam("udid", udid).addParam("imei", imei).addParam("imsi", imsi).addParam("OAID", oaid).addParam("jm", jm).addParam("userinfo", UrlUtils.encode(PhoneInfo.getDeviceInfo().getBytes())).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback2.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        VerifyPhonenumberEvent data = UserApiClient.this.gson.fromJson(result.getData(), VerifyPhonenumberEvent.class);
                        callback2.onSuccess(data);
                        return;
                    }

                    // Same code split as in bindPhone: JSON details for -5, -6 and -7, and the
                    // plain message for any other failure code.
                    if (result.getCode() != -5 && result.getCode() != -6 && result.getCode() != -7) {
                        callback2.onFail(result.getCode(), result.getMessage());
                    } else {
                        try {
                            if (result.getData() != null) {
                                JsonObject json = result.getData().getAsJsonObject();
                                String details = UserApiClient.this.gson.toJson(json);
                                callback2.onFail(result.getCode(), details);
                            } else {
                                callback2.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception e) {
                            callback2.onFail(result.getCode(), result.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback2.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Sends a BindResultCode to the bind-mobile endpoint. Success requires non-null data but
     * delivers only the envelope's message, and data is never read.
     */
    public void getBindResult(String bindCode, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().bindMobileUrl(MiChatApplication.context)).addParam("BindResultCode", bindCode).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        callback.onSuccess(result.getMessage());
                        return;
                    }

                    callback.onFail(result.getCode(), result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Fetches binding details for the token sent as t and parses data into BindInfoBean. A parse
     * exception reports -1 with its text. getBindInfo is the same call without t.
     */
    public void getBindInfoByToken(String token, final HttpCallback2<BindInfoBean> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().bindInfoUrl(MiChatApplication.context)).addParam("t", token).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        BindInfoBean data = UserApiClient.this.gson.fromJson(result.getData(), BindInfoBean.class);
                        callback.onSuccess(data);
                        return;
                    }

                    callback.onFail(result.getCode(), result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Same request and parsing as getBindInfoByToken, with no t parameter.
     */
    public void getBindInfo(final HttpCallback2<BindInfoBean> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().bindInfoUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        BindInfoBean data = UserApiClient.this.gson.fromJson(result.getData(), BindInfoBean.class);
                        callback.onSuccess(data);
                        return;
                    }

                    callback.onFail(result.getCode(), result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Updates the three avatar sizes with version_level fixed at "1" and the given ignore_notice
     * flag. Success passes the whole response body. The signature takes the small URL before the
     * middle one, but they are added as midleheadpho and then smallheadpho.
     */
    public void updateHeadAndNotice(String headpho, String smallHeadpho, String midleHeadpho, String ignore_notice, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("version_level", "1").addParam("headpho", headpho).addParam("midleheadpho", midleHeadpho).addParam("smallheadpho", smallHeadpho).addParam("ignore_notice", ignore_notice).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Shortcut that sends ignore_notice "0". Its head, small, middle argument order matches
     * updateHeadAndNotice, so the values pass straight through.
     */
    public void updateHeadImages(String headpho, String smallHeadpho, String midleHeadpho, final HttpCallback2<String> callback) {
        updateHeadAndNotice(headpho, smallHeadpho, midleHeadpho, "0", callback);
    }

    /**
     * Sends a subset of PersonalInfo to the profile-update endpoint: nickname, birthday, memo
     * text, area, the three avatar URLs, video URL, the two check fields, married and label. Only
     * these keys are in the request. Success passes the raw response body.
     */
    public void updateBasicInfo(PersonalInfo myInfo, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("nickname", myInfo.nickname).addParam("birthday", myInfo.birthday).addParam("memotext", myInfo.memoText).addParam("area", myInfo.area).addParam("headpho", myInfo.headpho).addParam("midleheadpho", myInfo.midleheadpho).addParam("smallheadpho", myInfo.smallheadpho).addParam("videourl", myInfo.videourl).addParam("checkheadpho", myInfo.checkHeadpho).addParam("checkvideourl", myInfo.checkvideourl).addParam("married", myInfo.married).addParam("label", myInfo.label).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Sends the full editable profile, including education, hometown, income, house, car,
     * data_percent, invite_num and the two cover fields. The avatar URLs, together with
     * ignore_notice=1, are added only when update_head is true, so a save without a new avatar
     * leaves every picture parameter out. data_percent is joined with "", so a value of 80 is sent
     * as "80".
     */
    public void saveFullProfile(PersonalInfo myInfo, final HttpCallback2<String> callback) {
        ApiRequest req = createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("nickname", myInfo.nickname).addParam("birthday", myInfo.birthday).addParam("memotext", myInfo.memoText).addParam("memosound", myInfo.memoSound).addParam("memomemotime", myInfo.memomemotime).addParam("area", myInfo.area).addParam("work", myInfo.work).addParam("height", myInfo.height).addParam("interest", myInfo.interest).addParam("wc", myInfo.wc).addParam("videourl", myInfo.videourl).addParam("checkheadpho", myInfo.checkHeadpho).addParam("checkvideourl", myInfo.checkvideourl).addParam("canvideo", myInfo.canvideo).addParam("canvoice", myInfo.canvoice).addParam("canxxoo", myInfo.canxxoo).addParam("married", myInfo.married).addParam("label", myInfo.label).addParam("likelabel", myInfo.likelabel).addParam("education", myInfo.education).addParam("hometown", myInfo.hometown).addParam("income", myInfo.income).addParam("have_house", myInfo.have_house).addParam("have_car", myInfo.have_car).addParam("data_percent", myInfo.data_percent + "").addParam("invite_num", myInfo.invite_num).addParam("head_cover_url", myInfo.headCoverUrl).addParam("head_cover_img", myInfo.headCoverImg);
        // The request was kept in req so these four parameters can be added conditionally before
        // build().
        if (myInfo.update_head) {
            req.addParam("ignore_notice", "1").addParam("headpho", myInfo.headpho).addParam("midleheadpho", myInfo.midleheadpho).addParam("smallheadpho", myInfo.smallheadpho);
        }

        req.build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Like saveFullProfile, but without education, hometown, income, house, car, data_percent,
     * invite_num or the cover fields. It always sends the three avatar URLs and never sends
     * ignore_notice.
     */
    public void saveProfile(PersonalInfo myInfo, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("nickname", myInfo.nickname).addParam("birthday", myInfo.birthday).addParam("memotext", myInfo.memoText).addParam("memosound", myInfo.memoSound).addParam("memomemotime", myInfo.memomemotime).addParam("area", myInfo.area).addParam("work", myInfo.work).addParam("height", myInfo.height).addParam("interest", myInfo.interest).addParam("wc", myInfo.wc).addParam("headpho", myInfo.headpho).addParam("midleheadpho", myInfo.midleheadpho).addParam("smallheadpho", myInfo.smallheadpho).addParam("videourl", myInfo.videourl).addParam("checkheadpho", myInfo.checkHeadpho).addParam("checkvideourl", myInfo.checkvideourl).addParam("canvideo", myInfo.canvideo).addParam("canvoice", myInfo.canvoice).addParam("canxxoo", myInfo.canxxoo).addParam("married", myInfo.married).addParam("label", myInfo.label).addParam("likelabel", myInfo.likelabel).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Loads the signed-in profile from the same endpoint as updateMyInfo, adding masked udid, imei
     * and imsi with the jm flag but no OAID. The myInfo argument is not read. The call card also
     * carries usernum, which updateMyInfo leaves out. Storing, bubble settings, anchor status and
     * the callback then follow the same order as in updateMyInfo.
     */
    public void loginByDevice(PersonalInfo myInfo, final HttpCallback2<PersonalInfo> callback) {
        String udid = PhoneInfo.getUdid();
        String imei = SimInfo.getImei();
        String imsi = SimInfo.getImsi();
        String jm = "0";
        String afterMd5 = PhoneMasker.mask(udid, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
        if (!StringHelper.isEmpty(afterMd5)) {
            udid = afterMd5;
            jm = "1";
        }

        if (StringHelper.isEmpty(imei)) {
            imei = "";
        } else {
            afterMd5 = PhoneMasker.mask(imei, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                imei = afterMd5;
            }
        }

        if (StringHelper.isEmpty(imsi)) {
            imsi = "";
        } else {
            afterMd5 = PhoneMasker.mask(imsi, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                imsi = afterMd5;
            }
        }

        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().myInfoUrl(MiChatApplication.context)).addParam("udid", udid).addParam("imei", imei).addParam("imsi", imsi).addParam("jm", jm).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        PersonalInfo data = UserApiClient.this.gson.fromJson(result.getData(), PersonalInfo.class);
                        SendCallCustomParam customParam = new SendCallCustomParam();
                        customParam.headpho = data.headpho;
                        customParam.charmvalue = data.charmvalue;
                        customParam.nickname = data.nickname;
                        customParam.plutevalue = data.plutevalue;
                        customParam.sex = data.sex;
                        customParam.userid = data.userid;
                        customParam.usernum = data.usernum;
                        // As in updateMyInfo, the card is serialised before it is assigned to
                        // sendcallinfo, so the stored JSON holds the earlier value of that field.
                        String sendCallInfo = customParam.sendcallinfo = UserApiClient.this.gson.toJson(customParam);
                        (new KeyValueStore(AppContext.USER_STORE)).putString(AppConfig.MyInfo.KEY, response);
                        (new KeyValueStore(AppContext.USER_STORE)).putString(AppContext.KEY_SEND_CALL_INFO, sendCallInfo);
                        UserApiClient.this.saveBubbleSettings(data);
                        UserSession.getInstance().setAnchorStatus(data.anchor_status);
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Requests configuration for a scene and a mode, with version fixed at "1". A non-empty url
     * replaces the default scene-config path while the host stays ApiHost.getHost(). Success
     * passes the raw response body, and a network error reports -1 with a fixed text.
     */
    public void getSceneConfig(String scene, int mode, String url, final HttpCallback2<String> callback) {
        // mode is joined with "", so 3 is sent as "3".
        createRequest(ApiHost.getHost(), StringHelper.isEmpty(url) ? AppConfigApiFactory.getInstance().sceneConfigUrl(MiChatApplication.context) : url).addParam("scene", scene).addParam("mode", mode + "").addParam("version", "1").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Returns the raw registration settings response. On failure the whole body, not the message,
     * is the onFail text, so the caller receives the complete envelope.
     */
    public void getRegisterSettings(final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().registerSettingsUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {

                ApiResult2  result = ApiBase.parseResult(response);

                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * Uploads the device OAID through the profile-update endpoint and reports to no caller. The
     * value is stored under user_oaid in the "common" store on any HTTP response, whether or not
     * the envelope reports success. bindPhone, loginWithToken and autoLogin read it from there. A
     * network error is only logged and passed to AnalyticsReporter, and nothing is stored.
     */
    public void reportOaid(final String oaid) {
        Logger.infoWithTag("oaidtest", "oaid= " + oaid);
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("oaid", oaid).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag("oaidtest", "exception=" + e.toString());
                AnalyticsReporter.getInstance().report("ReportDeviceInfo error= " + e.getMessage());
            }

            @Override
            public void onResponse(String response, long duration) {
                (new KeyValueStore("common")).putString("user_oaid", oaid);
                Logger.debugWithTag("oaidtest", "response=" + response);
            }
        });
    }

    /**
     * Parses data as a list of OtherUserInfoHonors. The TypeToken gives Gson the element type, so
     * items become OtherUserInfoHonors objects rather than maps. There is no null-data check, so a
     * success without data delivers null.
     */
    public void getHonorsList(String userid, String medal_id, final HttpCallback2<List<OtherUserInfoHonors>> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().honorsListUrl(MiChatApplication.context)).addParam("userid", userid).addParam("medalid", medal_id).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    List<OtherUserInfoHonors> listData = UserApiClient.this.gson.fromJson(result.getData(), (new TypeToken<List<OtherUserInfoHonors>>() {
                    }).getType());
                    callback.onSuccess(listData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Parses one medal's details and then overwrites the parsed id with the requested medal_id, so
     * the result always carries the id that was asked for. A null result is delivered as null,
     * with no id set.
     */
    public void getHonorDetail(String userid, final String medal_id, final HttpCallback2<OtherUserInfoHonors> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().honorDetailUrl(MiChatApplication.context)).addParam("userid", userid).addParam("medalid", medal_id).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    OtherUserInfoHonors honorsInfo = UserApiClient.this.gson.fromJson(result.getData(), (new TypeToken<OtherUserInfoHonors>() {
                    }).getType());
                    if (honorsInfo != null) {
                        honorsInfo.id = medal_id;
                    }

                    callback.onSuccess(honorsInfo);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Calls the honor-detail endpoint with only userid and parses the result as
     * OtherUserInfoHonorsNew. No medal id is sent.
     */
    public void getHonorsNew(String userid, final HttpCallback2<OtherUserInfoHonorsNew> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().honorDetailUrl(MiChatApplication.context)).addParam("userid", userid).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    OtherUserInfoHonorsNew honorsInfo = UserApiClient.this.gson.fromJson(result.getData(), (new TypeToken<OtherUserInfoHonorsNew>() {
                    }).getType());
                    callback.onSuccess(honorsInfo);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Same parsing as getHonorsNew, against the honor-new endpoint and with a medal id.
     */
    public void getHonorNewByMedal(String userid, String medal_id, final HttpCallback2<OtherUserInfoHonorsNew> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().honorNewUrl(MiChatApplication.context)).addParam("userid", userid).addParam("medalid", medal_id).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    OtherUserInfoHonorsNew honorsInfo = UserApiClient.this.gson.fromJson(result.getData(), (new TypeToken<OtherUserInfoHonorsNew>() {
                    }).getType());
                    callback.onSuccess(honorsInfo);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Same parsing as getHonorsNew, against the honor-new-by-id endpoint and with userid and medal
     * id.
     */
    public void getHonorNewByMedalId(String userid, String medal_id, final HttpCallback2<OtherUserInfoHonorsNew> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().honorNewByIdUrl(MiChatApplication.context)).addParam("userid", userid).addParam("medalid", medal_id).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    OtherUserInfoHonorsNew honorsInfo = UserApiClient.this.gson.fromJson(result.getData(), (new TypeToken<OtherUserInfoHonorsNew>() {
                    }).getType());
                    callback.onSuccess(honorsInfo);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Posts a caller-built heartjson string to the call service's heart endpoint. Success passes
     * the raw body, and failure passes the raw body as the onFail text as well.
     */
    public void sendHeartJson(String heartJson, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), CallServiceProvider.getInstance().heartUrl(MiChatApplication.context)).addParam("heartjson", heartJson).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * Loads guard details between fromuserid and userid, sending source under the key scene. A
     * missing or JSON-null data element counts as a success with null, so callers must handle
     * onSuccess(null). Otherwise GuardDetailInfo.paseJsonData is given the whole ApiResult2, not
     * just the data element.
     */
    public void getGuardDetail(String fromuserid, String userid, String source, String timetype, final HttpCallback2<GuardDetailInfo> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().guardDetailUrl(MiChatApplication.context)).addParam("userid", userid).addParam("fromuserid", fromuserid).addParam("scene", source).addParam("timetype", timetype).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    GuardDetailInfo data = new GuardDetailInfo();
                    if (result.getData() != null && !result.getData().isJsonNull()) {
                        data = GuardDetailInfo.paseJsonData(result);
                    } else {
                        callback.onSuccess(null);
                        return;
                    }

                    callback.onSuccess(data);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Likes a trend by id. Success passes the raw body.
     */
    public void submitTrendLike(String trendid, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), TrendApiFactory.getInstance().trendLikeUrl(MiChatApplication.context)).addParam("trendid", trendid).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Writes the given text to the label profile field. submitLikeLabelV2 writes the likelabel
     * field instead, with the same result handling.
     */
    public void submitLikeLabel(String likeLabel, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("label", likeLabel).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Writes the likelabel profile field. Success passes the raw body.
     */
    public void submitLikeLabelV2(String likeLabel, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("likelabel", likeLabel).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Writes one caller-chosen field: label is the parameter key and jsontext its value. Joining
     * with "" turns a null into the text "null", so a null key or value is sent as the literal
     * "null". Success returns the envelope's message.
     */
    public void submitLikeLabelRaw(String label, String jsontext, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("" + label, "" + jsontext).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Sends registration data under reg_data to the profile-update endpoint. Success passes the
     * raw body.
     */
    public void submitRegData(String regData, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("reg_data", regData).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Reports task activity through the notice task endpoint with user_id, task_id and active.
     * Success passes the raw body.
     */
    public void submitMediaId(String user_id, String task_id, String active, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), NoticeApiFactory.getInstance().taskUrl(MiChatApplication.context)).addParam("user_id", user_id).addParam("task_id", task_id).addParam("active", active).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Fetches a greeting model for a user, parsed with a new Gson. On a failed envelope, if the
     * raw body contains "gotourl" anywhere, data.gotourl is URL-decoded and passed as the onFail
     * text. The check is on the raw text, so "gotourl" appearing only in the message also takes
     * that branch, fails the lookup and reports -1 with a fixed text.
     */
    public void getSayHello(String userId, final HttpCallback2<SayHellowModel> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().sayHelloUrl(MiChatApplication.context)).addParam("userid", userId).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String responseJson, long duration) {
                ApiResult2 mResult = ApiBase.parseResult(responseJson);
                if (mResult.isSuccess() && mResult.getData() != null) {
                    SayHellowModel obj = (new Gson()).fromJson(mResult.getData(), SayHellowModel.class);
                    callback.onSuccess(obj);
                } else if (!mResult.isSuccess()) {
                    if (responseJson.contains("gotourl")) {
                        try {
                            String gotoUrl = UrlUtils.decode(mResult.getData().getAsJsonObject().get("gotourl").getAsString());
                            callback.onFail(mResult.getCode(), gotoUrl);
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");
                        }
                    } else {
                        callback.onFail(mResult.getCode(), mResult.getMessage());
                    }
                }

            }
        });
    }

    /**
     * Parses data as FriendInfo. A missing or JSON-null data element counts as a success with
     * null. A data element that is not an object makes getAsJsonObject throw, and there is no try
     * around it.
     */
    public void getFriendInfo(String userid, String friendly, final HttpCallback2<FriendInfo> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().friendInfoUrl(MiChatApplication.context)).addParam("userid", userid).addParam("friendly", friendly).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    FriendInfo data = new FriendInfo();
                    if (result.getData() != null && !result.getData().isJsonNull()) {
                        data = UserApiClient.this.gson.fromJson(result.getData().getAsJsonObject(), FriendInfo.class);
                    } else {
                        callback.onSuccess(null);
                        return;
                    }

                    callback.onSuccess(data);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Uploads a caller-built softwares string. The raw body is returned on both success and
     * failure, and a network error gives -1 with a fixed text.
     */
    public void reportSoftware(String softwares, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().softwareUrl(MiChatApplication.context)).addParam("softwares", softwares).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * Sends the version number to the same software endpoint as reportSoftware, with the same
     * raw-body results. The number is joined with "", so 105 goes out as "105".
     */
    public void checkVersion(int version_num, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().softwareUrl(MiChatApplication.context)).addParam("version_num", version_num + "").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * Sends third-party login details plus the raw udid from PhoneInfo, with no masking or jm
     * flag. Any HTTP response is passed straight to onSuccess without parsing, so the caller must
     * check the envelope's success flag itself.
     */
    public void loginWithOpenId(String userid, String type, String token, String openid, String nickname, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().openIdLoginUrl(MiChatApplication.context)).addParam("userid", userid).addParam("type", type).addParam("token", token).addParam("openid", openid).addParam("nickname", nickname).addParam("udid", PhoneInfo.getUdid()).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                callback.onSuccess(response);
            }
        });
    }

    /**
     * Logs in as the current device through a guest request. It masks udid, imei, MAC, imsi and
     * OAID in turn, and sends device info. A network error reports -2, which keeps it distinct
     * from the server code -1 handled below. For code -1, a non-null data element is passed as
     * JSON text. Any exception in the handler reports the envelope's own code and message rather
     * than a fixed code.
     */
    public void autoLogin(final HttpCallback2<LoginInfo> callback) {
        String udid = PhoneInfo.getUdid();
        String imei = SimInfo.getImei();
        String mac = PhoneInfo.getMac();
        String imsi = SimInfo.getImsi();
        String oaid = (new KeyValueStore("common")).getString("user_oaid");
        // jm reflects only the udid masking result. The other identifiers keep their raw value
        // when their own masking returns empty.
        String afterMd5 = PhoneMasker.mask(udid, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
        String jm;
        if (!StringHelper.isEmpty(afterMd5)) {
            jm = "1";
            udid = afterMd5;
        } else {
            jm = "0";
        }

        if (StringHelper.isEmpty(imei)) {
            imei = "";
        } else {
            afterMd5 = PhoneMasker.mask(imei, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                imei = afterMd5;
            }
        }

        if (StringHelper.isEmpty(mac)) {
            mac = "";
        } else {
            afterMd5 = PhoneMasker.mask(mac, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                mac = afterMd5;
            }
        }

        if (StringHelper.isEmpty(imsi)) {
            imsi = "";
        } else {
            afterMd5 = PhoneMasker.mask(imsi, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                imsi = afterMd5;
            }
        }

        if (StringHelper.isEmpty(oaid)) {
            oaid = "";
        } else {
            afterMd5 = PhoneMasker.mask(oaid, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
            if (!StringHelper.isEmpty(afterMd5)) {
                oaid = afterMd5;
            }
        }
        createGuestRequest(ApiHost.getHost(), UserApiFactory.getInstance().autoLoginUrl(MiChatApplication.context)).addParam("udid", udid).addParam("imei", imei).addParam("mac", mac).addParam("imsi", imsi).addParam("OAID", oaid).addParam("jm", jm).addParam("userinfo", UrlUtils.encode(PhoneInfo.getDeviceInfo().getBytes())).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        LoginInfo data = new LoginInfo();
                        data = UserApiClient.this.gson.fromJson(result.getData(), LoginInfo.class);
                        callback.onSuccess(data);
                        return;
                    }

                    if (result.getCode() == -1) {
                        // If data is absent this call throws, and the catch also reports -1 with
                        // the message. A missing data element and a JSON-null one therefore give
                        // the same result.
                        if (!result.getData().isJsonNull()) {
                            callback.onFail(result.getCode(), result.getData().toString());
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Uploads usernum and the raw udid with no result reporting. The callback argument is never
     * invoked, and the response or error duration is only printed.
     */
    public void reportUserNum(String usernum, HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().userNumUrl(MiChatApplication.context)).addParam("usernum", usernum).addParam("udid", PhoneInfo.getUdid()).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.print(duration);
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.print(response);
            }
        });
    }

    /**
     * Saves a voice memo reference and its length through the profile-update endpoint. Success
     * passes the raw body.
     */
    public void sendMemoSound(String memosound, String memomemotime, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("memosound", memosound).addParam("memomemotime", memomemotime).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Parses data as a list of strings. There is no null-data check, so a success without data
     * delivers null.
     */
    public void getSpecialList(final HttpCallback2<ArrayList<String>> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().specialListUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    ArrayList<String> listData = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    callback.onSuccess(listData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Paged form of getSpecialList with sex and page, both sent as given text, and the same
     * parsing.
     */
    public void getSpecialListByPage(String page, String sex, final HttpCallback2<ArrayList<String>> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().specialListUrl(MiChatApplication.context)).addParam("sex", sex).addParam("page", page).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    ArrayList<String> listData = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    callback.onSuccess(listData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Requests a fresh user signature, throttled to one request per 6000 ms on this client
     * instance. A call inside the window returns at once: no request is sent and neither callback
     * method runs. For example, calls at t=0 and t=4000 ms send one request, and a call at t=6000
     * sends again because 6000 is not less than 6000. A network error reports -2.
     */
    public void getUserSig(String userid, String errorcode, final HttpCallback2<String> callback) {
        long currentTime = System.currentTimeMillis();
        // at most one request every 6 seconds
        if (currentTime - this.lastRequestTime < 6000L) {
            return;
        }
        // The timestamp is taken before sending, so a request that later fails still blocks
        // further attempts for the rest of the window.
        this.lastRequestTime = currentTime;
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().userSigUrl(MiChatApplication.context)).addParam("userid", userid).addParam("errorcode", errorcode).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.print("onResponse");
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    // Reads data.usersig as text. This handler has no try block, so a missing data
                    // element or field makes onResponse throw instead of calling onFail.
                    String usersig = result.getData().getAsJsonObject().get("usersig").getAsString();
                    callback.onSuccess(usersig);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Sends time under the key type and parses data into SelfCoverlInfo. Any exception is logged
     * and reported as -1 with its text.
     */
    public void getSelfCover(String time, final HttpCallback2<SelfCoverlInfo> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().selfCoverUrl(MiChatApplication.context)).addParam("type", time).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        SelfCoverlInfo data = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<SelfCoverlInfo>() {
                        }.getType());
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    Logger.debug("exception=" + e.toString());
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Fetches a user's photos and parses them with a new Gson into a list of PhotoModel. Success
     * requires non-null data.
     */
    public void getPhotoList(String userid, final HttpCallback2<List<PhotoModel>> callback) {
        createRequest(ApiHost.getHost(), ImageServiceProvider.getInstance().photoListUrl(MiChatApplication.context)).addParam("userid", userid).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    List<PhotoModel> listData = new Gson().fromJson(result.getData(), new TypeToken<List<PhotoModel>>() {
                    }.getType());
                    callback.onSuccess(listData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Fetches one photo's details. Success passes the raw body.
     */
    public void getPhotoDetail(String photoid, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), ImageServiceProvider.getInstance().photoDetailUrl(MiChatApplication.context)).addParam("photoid", photoid).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Updates one field of a video, sending the id under newvideo_id. updateVideoValue uses the
     * key video_id and also sends a value. Success passes the raw body.
     */
    public void updateVideoField(String newVideoId, String field, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), ShortVideoApiFactory.getInstance().videoUpdateUrl(MiChatApplication.context)).addParam("newvideo_id", newVideoId).addParam("field", field).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Sets a video field to a value, sending the id under video_id. Success returns the envelope's
     * message rather than the body.
     */
    public void updateVideoValue(String newVideoId, String field, String updateValue, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), ShortVideoApiFactory.getInstance().videoUpdateUrl(MiChatApplication.context)).addParam("video_id", newVideoId).addParam("field", field).addParam("value", updateValue).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Lists short videos of a type and page, adding the application's stored latitude and
     * longitude as text. A parse exception is reported with the envelope's own code and message,
     * so a success envelope with unreadable data arrives as onFail carrying the success code.
     */
    public void getShortVideoList(String videotype, int pagenum, final HttpCallback2<ArrayList<ShortVideoModel>> callback) {
        createRequest(ApiHost.getHost(), ShortVideoApiFactory.getInstance().videoListUrl(MiChatApplication.context)).addParam("videotype", videotype).addParam("pagenum", pagenum + "").addParam("latitude", String.valueOf(MiChatApplication.latitude)).addParam("longitude", String.valueOf(MiChatApplication.longitude)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        // The TypeToken names List while the target is ArrayList. Gson's default
                        // collection handling builds an ArrayList for a List type, so the
                        // assignment holds.
                        ArrayList<ShortVideoModel> listData = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(listData);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Lists every video of a user with type fixed to "all", plus page number and location. Parse
     * errors are handled as in getShortVideoList.
     */
    public void getUserVideoModelsAll(String userid, int pageNum, final HttpCallback2<ArrayList<ShortVideoModel>> callback) {
        createRequest(ApiHost.getHost(), ShortVideoApiFactory.getInstance().userVideoUrl(MiChatApplication.context)).addParam("userid", userid).addParam("type", "all").addParam("pagenum", pageNum + "").addParam("latitude", String.valueOf(MiChatApplication.latitude)).addParam("longitude", String.valueOf(MiChatApplication.longitude)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        ArrayList<ShortVideoModel> listData = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(listData);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Loads a user's video page as a single UserShortVideoModel from the user-video page endpoint.
     */
    public void getUserVideoModelByUserId(String userid, final HttpCallback2<UserShortVideoModel> callback) {
        createRequest(ApiHost.getHost(), ShortVideoApiFactory.getInstance().userVideoPageUrl(MiChatApplication.context)).addParam("userid", userid).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        UserShortVideoModel data = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<UserShortVideoModel>() {
                        }.getType());
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Calls the user-video endpoint that getUserVideoModelsAll also uses, with only userid, and
     * parses the data as one UserShortVideoModel.
     */
    public void getUserVideoModel(String id, final HttpCallback2<UserShortVideoModel> callback) {
        createRequest(ApiHost.getHost(), ShortVideoApiFactory.getInstance().userVideoUrl(MiChatApplication.context)).addParam("userid", id).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        UserShortVideoModel data = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<UserShortVideoModel>() {
                        }.getType());
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Lists a user's videos of one type and page with location. The page number is sent first, and
     * parse errors are handled as in getShortVideoList.
     */
    public void getUserVideoPageByType(String userId, String videoType, int pageNum, final HttpCallback2<ArrayList<ShortVideoModel>> callback) {
        createRequest(ApiHost.getHost(), ShortVideoApiFactory.getInstance().userVideoUrl(MiChatApplication.context)).addParam("pagenum", pageNum + "").addParam("userid", userId).addParam("type", videoType).addParam("latitude", String.valueOf(MiChatApplication.latitude)).addParam("longitude", String.valueOf(MiChatApplication.longitude)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        ArrayList<ShortVideoModel> listData = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(listData);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Page-numbered form of getUserVideoModelByUserId, with the same parsing.
     */
    public void getUserVideoPage(String userId, int pageNum, final HttpCallback2<UserShortVideoModel> callback) {
        createRequest(ApiHost.getHost(), ShortVideoApiFactory.getInstance().userVideoPageUrl(MiChatApplication.context)).addParam("userid", userId).addParam("pagenum", pageNum + "").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        UserShortVideoModel data = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<UserShortVideoModel>() {
                        }.getType());
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Marks a photo as cover or not. Success returns the envelope's message.
     */
    public void setPhotoCover(String photoid, String iscover, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), ImageServiceProvider.getInstance().photoCoverUrl(MiChatApplication.context)).addParam("photoid", photoid).addParam("iscover", iscover).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    String listData = result.getMessage();
                    callback.onSuccess(listData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Applies a command to a photo. Success passes the raw body.
     */
    public void setPhotoCmd(String photoid, String cmd, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), ImageServiceProvider.getInstance().photoCmdUrl(MiChatApplication.context)).addParam("photoid", photoid).addParam("cmd", cmd).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Hides or shows a medal for a user. Success returns the envelope's message.
     */
    public void setMedalHidden(String userid, String medalid, String ishide, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().medalHiddenUrl(MiChatApplication.context)).addParam("userid", userid).addParam("medalid", medalid).addParam("ishide", ishide).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Calls a caller-supplied path on the API host and parses the data into InterfaceVisitBean.
     * There is no try block here, and the bean created first is replaced by the parse result.
     */
    public void getInterfaceVisit(String url, final HttpCallback2<InterfaceVisitBean> callback) {
        createRequest(ApiHost.getHost(), url).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    InterfaceVisitBean data = new InterfaceVisitBean();
                    data = UserApiClient.this.gson.fromJson(result.getData(), InterfaceVisitBean.class);
                    callback.onSuccess(data);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * One-tap login: type "2" with the onekeyinfo token and device info. Unlike bindPhone and
     * loginWithToken, no device identifiers or jm flag are added. The result is parsed as
     * OneKeyLoginResult, and failure handling matches bindPhone, including JSON details for -5, -6
     * and -7.
     */
    public void loginOneKey(String onekeyInfo, final HttpCallback2<OneKeyLoginResult> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().verifyLoginUrl(MiChatApplication.context)).addParam("type", "2").addParam("onekeyinfo", onekeyInfo).addParam("userinfo", UrlUtils.encode(PhoneInfo.getDeviceInfo().getBytes())).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        OneKeyLoginResult data = UserApiClient.this.gson.fromJson(result.getData(), OneKeyLoginResult.class);
                        callback.onSuccess(data);
                        return;
                    }

                    if (result.getCode() != -5 && result.getCode() != -6 && result.getCode() != -7) {
                        callback.onFail(result.getCode(), result.getMessage());
                    } else {
                        try {
                            if (result.getData() != null) {
                                JsonObject json = result.getData().getAsJsonObject();
                                String details = UserApiClient.this.gson.toJson(json);
                                callback.onFail(result.getCode(), details);
                            } else {
                                callback.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception e) {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Finds the account tied to a one-tap token. Success requires data.userinfo, which is
     * delivered as text. A success without that field falls through to onFail with the envelope's
     * own code, and an exception reports -2.
     */
    public void getOneKeyUserInfo(String onekeyInfo, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().findAccountUrl(MiChatApplication.context)).addParam("type", "2").addParam("onekeyinfo", onekeyInfo).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        JsonObject jsonObject = result.getData().getAsJsonObject();
                        if (jsonObject.has("userinfo")) {
                            String m = jsonObject.get("userinfo").getAsString();
                            callback.onSuccess(m);
                            return;
                        }
                    }

                    callback.onFail(result.getCode(), result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }

            }
        });
    }

    /**
     * Reports a location error with the location text and error text. Success requires non-null
     * data and passes the raw body.
     */
    public void reportLocationError(String locationinfo, String errorinfo, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().locationUrl(MiChatApplication.context)).addParam("locationinfo", locationinfo).addParam("errorinfo", errorinfo).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Fetches anchor information, sending blind_id under the key is_blind, and parses the data
     * into AnchorInfo. A parse exception reports -1.
     */
    public void getBlindInfo(String blind_id, final HttpCallback2<AnchorInfo> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().blindInfoUrl(MiChatApplication.context)).addParam("is_blind", blind_id).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        AnchorInfo data = new AnchorInfo();
                        data = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<AnchorInfo>() {
                        }.getType());
                        callback.onSuccess(data);
                        return;
                    }
                    callback.onFail(result.getCode(), result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Verifies a code on the password endpoint with is_verifycode=1. The zone is fixed to "+86",
     * so no other country code can be sent from here. Success returns the message, and a network
     * error gives -1 with a fixed text.
     */
    public void bindPhoneCode(String type, String code, String t, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().passwordUrl(MiChatApplication.context)).addParam("type", type).addParam("is_verifycode", "1").addParam("code", code).addParam("t", t).addParam("zone", "+86").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Reads the adolescent-mode status into AdolescentStatusBean. Success requires non-null data.
     */
    public void getAdolescentStatus(final HttpCallback2<AdolescentStatusBean> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().adolescentStatusUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    AdolescentStatusBean data = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<AdolescentStatusBean>() {
                    }.getType());
                    callback.onSuccess(data);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Writes the canvideo profile flag. Success passes the raw body.
     */
    public void setCanVideo(String canvideo, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("canvideo", canvideo).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Writes the canvoice profile flag. Success passes the raw body.
     */
    public void setCanVoice(String canvoice, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("canvoice", canvoice).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Writes one caller-chosen profile field. Only after a success envelope, and after onSuccess
     * has run, the same key and value are mirrored into the default KeyValueStore. A null field
     * name becomes the key "null".
     */
    public void setProfileField(final String field, final String val, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("" + field, val).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                    (new KeyValueStore(KeyValueStore.DEFAULT_NAME)).putString("" + field, val);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Sets the do-not-disturb start and end times through the device setting endpoint. Success
     * returns the message.
     */
    public void setNotDisturbTime(String startTime, String endTime, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), DeviceApiFactory.getInstance().settingUrl(MiChatApplication.context)).addParam("not_disturb_starttime", startTime).addParam("not_disturb_endtime", endTime).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Submits invite data and both invite codes. A failed envelope passes the whole raw body as
     * the onFail text.
     */
    public void submitInviteCode(String invite_data, String invite_code_v1, String invite_code_v2, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().inviteCodeUrl(MiChatApplication.context)).addParam("invite_data", invite_data).addParam("invite_codev1", invite_code_v1).addParam("invite_codev2", invite_code_v2).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * Sets a charge type. Parsing happens inside the try, so an exception from parseResult or from
     * either callback reports -101 with a fixed failure text. A network error reports -1 with that
     * same text.
     */
    public void setCharCharge(String type, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().chargeSettingUrl(MiChatApplication.context)).addParam("type", type).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);

                try {
                    ApiResult2 result = ApiBase.parseResult(response);
                    if (result.isSuccess()) {
                        callback.onSuccess(result.getMessage());
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-101, "上传失败");
                }

            }
        });
    }

    /**
     * Writes the ischarcharge profile flag. Code -11 carries details: data is re-serialised as
     * JSON text for onFail, and if data is missing or is not an object, the message is used
     * instead. Success passes the raw body.
     */
    public void setCharCharge2(String ischarcharge, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("ischarcharge", ischarcharge).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else if (result.getCode() == -11) {
                    try {
                        if (result.getData() != null) {
                            JsonObject json = result.getData().getAsJsonObject();
                            String details = UserApiClient.this.gson.toJson(json);
                            callback.onFail(result.getCode(), details);
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    } catch (Exception e) {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Reports a content-moderation result for a call. The int, double and int values are joined
     * with "", so a score of 0.87 goes out as "0.87" and a callId of 42 as "42".
     */
    public void reportPorn(int porn_result, double porn_score, int callId, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), PornApiFactory.getInstance().pornReportUrl(MiChatApplication.context)).addParam("porn_result", porn_result + "").addParam("porn_score", porn_score + "").addParam("callId", callId + "").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Sends a call invite. The network type is the name of NetworkUtil's enum constant, and inmode
     * is sent twice, as inmode and as callScene. inmode_type is added only when it is greater than
     * zero, so the 0 passed by sendCallInviteSimple leaves it out. Both outcomes deliver the raw
     * body.
     */
    public void sendCallInvite(String user_id, String to_userid, String inmode, int inmodeType, String isvideo, String videoid, int inviteCallId, final HttpCallback2<String> callback) {
        String networkType = NetworkUtil.getNetworkType().name();
        if (StringHelper.isEmpty(networkType)) {
            networkType = "";
        }

        ApiRequest api = createRequest(ApiHost.getHost(), CallServiceProvider.getInstance().callInviteUrl(MiChatApplication.context));
        if (inmodeType > 0) {
            api.addParam("inmode_type", inmodeType + "");
        }

        api.addParam("from_userid", user_id).addParam("to_userid", to_userid).addParam("inmode", inmode).addParam("callScene", inmode).addParam("isvideo", isvideo).addParam("videoid", videoid).addParam("invitecallid", String.valueOf(inviteCallId)).addParam("NetworkType", networkType).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * Invite without an inmode type. Passing 0 makes sendCallInvite skip the inmode_type
     * parameter.
     */
    public void sendCallInviteSimple(String user_id, String to_userid, String inmode, String isvideo, String videoid, int inviteCallId, HttpCallback2<String> callback) {
        this.sendCallInvite(user_id, to_userid, inmode, 0, isvideo, videoid, inviteCallId, callback);
    }

    /**
     * Requests a call to another user. from_userid comes from UserSession rather than from an
     * argument, and type is joined with "", so 1 goes out as "1". Both outcomes deliver the raw
     * body.
     */
    public void sendCallRequest(String to_userid, String inmode, int type, String callId, final HttpCallback2<String> callback) {
        String netType = NetworkUtil.getNetworkType().name();
        String networkType = StringHelper.isEmpty(netType) ? "" : netType;

        createRequest(ApiHost.getHost(), CallServiceProvider.getInstance().callRequestUrl(MiChatApplication.context)).addParam("from_userid", UserSession.getInstance().getUserId()).addParam("to_userid", to_userid).addParam("inmode", inmode).addParam("type", "" + type).addParam("callScene", inmode).addParam("call_id", callId).addParam("NetworkType", networkType).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * Ends a call. The long call id is converted with String.valueOf. Success returns the message.
     */
    public void endCall(long callid, String userid, String type, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), CallServiceProvider.getInstance().endCallUrl(MiChatApplication.context)).addParam("userid", userid).addParam("callid", String.valueOf(callid)).addParam("type", type).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Sends content to the content endpoint and returns the envelope's message on success. A
     * network error gives -1 with a fixed text.
     */
    public void getUploadToken(String content, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().contentUrl(MiChatApplication.context)).addParam("content", content).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "get_user_attribute onError=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess()) {
                        callback.onSuccess(result.getMessage());
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Fetches call configuration. The raw body is delivered on both success and failure.
     */
    public void getCallConfig(final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), CallServiceProvider.getInstance().callConfigUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * Reports the current user's scene and channel. Both the response and any error are ignored.
     */
    public void reportScene(String scene, String serialnum) {
        createRequest(ApiHost.getHost(), NoticeApiFactory.getInstance().sceneReportUrl(MiChatApplication.context)).addParam("user_id", UserSession.getInstance().getUserId()).addParam("scenetype", scene).addParam("channel", serialnum).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
            }

            @Override
            public void onResponse(String response, long duration) {
            }
        });
    }

    /**
     * Fetches upload parameters into UploadInfo. Any exception, including one from parseResult,
     * reports -101 with a fixed failure text.
     */
    public void getUploadInfo(final HttpCallback2<UploadInfo> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().uploadInfoUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.logWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.logWithTag(TAG, "response=" + response);

                try {
                    ApiResult2 result = ApiBase.parseResult(response);
                    if (result.isSuccess() && result.getData() != null) {
                        UploadInfo data = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<UploadInfo>() {
                        }.getType());
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-101, "上传失败");
                }

            }
        });
    }

    /**
     * Reports a position with the capitalised keys Longitude and Latitude. A success envelope
     * without data still goes to onFail.
     */
    public void reportLocation(String longit, String lati, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().locationUrl(MiChatApplication.context)).addParam("Longitude", longit).addParam("Latitude", lati).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Saves beauty settings with type "1". getBeautyParameter reads them with type "2". A failed
     * save passes the raw body.
     */
    public void setBeauty(String beauty, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), DeviceApiFactory.getInstance().beautyUrl(MiChatApplication.context)).addParam("type", "1").addParam("beauty", beauty).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * Reads the saved beauty settings with type "2".
     */
    public void getBeautyParameter(final HttpCallback2<BeautyParameter> callback) {
        createRequest(ApiHost.getHost(), DeviceApiFactory.getInstance().beautyUrl(MiChatApplication.context)).addParam("type", "2").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        // data.beauty holds a JSON string that is parsed a second time into
                        // BeautyParameter. A missing field or an unreadable string throws, and the
                        // catch reports the envelope's code and message.
                        String beautyStr = result.getData().getAsJsonObject().get("beauty").getAsString();
                        BeautyParameter someBeautyParameter = UserApiClient.this.gson.fromJson(beautyStr, new TypeToken<BeautyParameter>() {
                        }.getType());
                        callback.onSuccess(someBeautyParameter);
                    } else {
                        callback.onFail(result.getCode(), response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Fetches one page of records and fills the caller's RecordPage in place. The list is
     * replaced, and isVip and total are updated from a top-level config object when the envelope
     * has one. The same object is then passed to onSuccess. Every other outcome, including an
     * exception, ends in onFail with the envelope's code and message.
     */
    public void getPagedVipList(final RecordPage vipConfig, final HttpCallback2<RecordPage> callback) {
        createRequest(ApiHost.getHost(), RecordApiFactory.getInstance().recordListUrl(MiChatApplication.context)).addParam("type", vipConfig.type).addParam("pagenum", String.valueOf(vipConfig.pageNum)).addParam("lasttime", String.valueOf(vipConfig.lastTime)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        new ArrayList<RecordItem>();
                        List<RecordItem> li = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<List<RecordItem>>() {
                        }.getType());
                        // config is read before the list is assigned, so an exception here leaves
                        // vipConfig.list unchanged and ends in onFail.
                        if (result.getJson() != null && result.getJson().has("config")) {
                            JsonObject config = result.getJson().getAsJsonObject("config");
                            vipConfig.isVip = config.get("isvip").getAsString();
                            vipConfig.total = config.get("total").getAsInt();
                        }

                        vipConfig.list = li;
                        callback.onSuccess(vipConfig);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                callback.onFail(result.getCode(), result.getMessage());
            }
        });
    }

    /**
     * Binds a third-party account with openid, token and nickname. Success returns the message.
     */
    public void bindThirdParty(String openid, String token, String username, final HttpCallback2<String> callback2) {
        createRequest(ApiHost.getHost(), DeviceApiFactory.getInstance().bindThirdPartyUrl(MiChatApplication.context)).addParam("openid", openid).addParam("token", token).addParam("nickname", username).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback2.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback2.onSuccess(result.getMessage());
                } else {
                    callback2.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /** Binds a WeChat ("wx") or QQ ("qq") account to the signed-in user, whose token is sent. */
    public void bindAccount(String token, String type, String accessToken, String openid, String nickname, final HttpCallback2<String> callback) {
        // Uses the same endpoint as bindThirdParty but also sends type and accesstoken. Success
        // returns the message.
        createRequest(ApiHost.getHost(), DeviceApiFactory.getInstance().bindThirdPartyUrl(MiChatApplication.context)).addParam("token", token).addParam("type", type).addParam("accesstoken", accessToken).addParam("openid", openid).addParam("nickname", nickname).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Updates the avatar set for a session. The first argument is sent as userid, together with
     * the session id, the avatar URL, three head sizes and a status. Success returns the message.
     */
    public void updateAvatar(String m, String sessionId, String avatarUrl, String headUrl, String smallHeadUrl, String middleHeadUrl, String status, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().avatarUrl(MiChatApplication.context)).addParam("userid", m).addParam("session_id", sessionId).addParam("avatar_url", avatarUrl).addParam("headpho", headUrl).addParam("smallheadpho", smallHeadUrl).addParam("midleheadpho", middleHeadUrl).addParam("status", status).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Publishes a trend with a map of files sent as parts under attachment[], and districtId sent
     * under the key address. Success requires data, which is parsed into TrendPublishResult and
     * delivered. There is no try around the parse.
     */
    public void publishTrendWithAttachments(String district, String lonandlat, String districtId, String province, String city, String trendid, String title, String viewmode, String price, Map<String, File> files, final HttpCallback2<TrendPublishResult> callback) {
        createRequest(ApiHost.getHost(), TrendApiFactory.getInstance().publishUrl(MiChatApplication.context)).addParam("district", district).addParam("lonandlat", lonandlat).addParam("address", districtId).addParam("Province", province).addParam("City", city).addParam("trendid", trendid).addParam("title", title).addParam("viewmode", viewmode).addParam("price", price).addFiles("attachment[]", files).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    TrendPublishResult resultData = UserApiClient.this.gson.fromJson(result.getData(), TrendPublishResult.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = resultData.trendid;
                    trendsModel.dateline = resultData.dateline;
                    callback.onSuccess(resultData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Publishes a trend with at most two single files. The argument names differ from the keys
     * they fill: attachment_type goes out as trendid, attachmentName as title and attachmentType
     * as viewmode. converFile is attached under attachment[] named converFileName, and file under
     * converfiles[] named converFileType.
     */
    public void publishTrend(String district, String lonandlat, String districtId, String province, String city, String theme_id, String attachment_type, String attachmentName, String attachmentType, String price, String converFileName, File converFile, String converFileType, File file, final HttpCallback2<TrendPublishResult> callback) {
        ApiRequest api = createRequest(ApiHost.getHost(), TrendApiFactory.getInstance().publishUrl(MiChatApplication.context)).addParam("district", district).addParam("lonandlat", lonandlat).addParam("address", districtId).addParam("Province", province).addParam("City", city).addParam("theme_id", theme_id).addParam("trendid", attachment_type).addParam("title", attachmentName).addParam("viewmode", attachmentType).addParam("price", price);

        // Each file part is added only when its File is non-null, so a text-only trend sends no
        // parts.
        if (converFile != null) {
            api.addFile("attachment[]", converFileName, converFile);
        }

        if (file != null) {
            api.addFile("converfiles[]", converFileType, file);
        }

        api.build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    TrendPublishResult resultData = UserApiClient.this.gson.fromJson(result.getData(), TrendPublishResult.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = resultData.trendid;
                    trendsModel.dateline = resultData.dateline;
                    callback.onSuccess(resultData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Publishes a trend with theme_id and a map of files under attachment[]. The argument names
     * map to keys as in publishTrend.
     */
    public void publishTrendWithFiles(String district, String lonandlat, String districtId, String province, String city, String theme_id, String attachment_type, String attachmentName, String attachmentType, String price, Map<String, File> strFileMap, final HttpCallback2<TrendPublishResult> callback) {
        createRequest(ApiHost.getHost(), TrendApiFactory.getInstance().publishUrl(MiChatApplication.context)).addParam("district", district).addParam("lonandlat", lonandlat).addParam("address", districtId).addParam("Province", province).addParam("City", city).addParam("theme_id", theme_id).addParam("trendid", attachment_type).addParam("title", attachmentName).addParam("viewmode", attachmentType).addParam("price", price).addFiles("attachment[]", strFileMap).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    TrendPublishResult resultData = UserApiClient.this.gson.fromJson(result.getData(), TrendPublishResult.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = resultData.trendid;
                    trendsModel.dateline = resultData.dateline;
                    callback.onSuccess(resultData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Publishes a trend with two file maps, under attachment[] and converfiles[], and theme_id.
     * The argument names map to keys as in publishTrend.
     */
    public void publishTrendWithBothFiles(String district, String lonandlat, String districtId, String province, String city, String theme_id, String attachment_type, String attachmentName, String attachmentType, String price, Map<String, File> stringContentMap, Map<String, File> converFileMap, final HttpCallback2<TrendPublishResult> callback) {
        createRequest(ApiHost.getHost(), TrendApiFactory.getInstance().publishUrl(MiChatApplication.context)).addParam("district", district).addParam("lonandlat", lonandlat).addParam("address", districtId).addParam("Province", province).addParam("City", city).addParam("theme_id", theme_id).addParam("trendid", attachment_type).addParam("title", attachmentName).addParam("viewmode", attachmentType).addParam("price", price).addFiles("attachment[]", stringContentMap).addFiles("converfiles[]", converFileMap).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    TrendPublishResult resultData = UserApiClient.this.gson.fromJson(result.getData(), TrendPublishResult.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = resultData.trendid;
                    trendsModel.dateline = resultData.dateline;
                    callback.onSuccess(resultData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Publishes a trend with two file maps, with trendid, title and viewmode taken directly from
     * like-named arguments. No theme_id is sent.
     */
    public void publishTrendWithAllFiles(String district, String lonandlat, String districtId, String province, String city, String trendid, String title, String viewmode, String price, Map<String, File> stringContentMap, Map<String, File> converFileMap, final HttpCallback2<TrendPublishResult> callback) {
        createRequest(ApiHost.getHost(), TrendApiFactory.getInstance().publishUrl(MiChatApplication.context)).addParam("district", district).addParam("lonandlat", lonandlat).addParam("address", districtId).addParam("Province", province).addParam("City", city).addParam("trendid", trendid).addParam("title", title).addParam("viewmode", viewmode).addParam("price", price).addFiles("attachment[]", stringContentMap).addFiles("converfiles[]", converFileMap).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    TrendPublishResult resultData = UserApiClient.this.gson.fromJson(result.getData(), TrendPublishResult.class);
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.trendid = resultData.trendid;
                    trendsModel.dateline = resultData.dateline;
                    callback.onSuccess(resultData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Fetches a trend's details. Success passes the raw body. On failure, when data is an object
     * with gotourl, the URL-decoded link becomes the onFail text, and otherwise the message is
     * used.
     */
    public void getTrendDetail(String trendid, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), TrendApiFactory.getInstance().trendDetailUrl(MiChatApplication.context)).addParam("trendid", trendid).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else if (!result.isSuccess()) {
                    JsonObject jsonObject = result.getData() != null && result.getData().isJsonObject() ? result.getData().getAsJsonObject() : null;
                    if (jsonObject != null && jsonObject.has("gotourl")) {
                        String gotoUrl = UrlUtils.decode(result.getData().getAsJsonObject().get("gotourl").getAsString());
                        callback.onFail(result.getCode(), gotoUrl);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                }

            }
        });
    }

    /**
     * Parses a user's trends for one page and gives each trend JSON copies of its pictures and
     * share objects in picturesJson and shareJson. When userid is the signed-in user, the whole
     * response is saved as the trends record before delivery. userid must be non-null, since
     * equals is called on it.
     */
    public void getTrendsList(final String userid, int pageNum, final HttpCallback2<List<TrendsModel>> callback) {
        createRequest(ApiHost.getHost(), TrendApiFactory.getInstance().trendsListUrl(MiChatApplication.context)).addParam("userid", userid).addParam("pagenum", String.valueOf(pageNum)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    new ArrayList<TrendsModel>();
                    List<TrendsModel> listData = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<List<TrendsModel>>() {
                    }.getType());

                    for (TrendsModel trendsModel : listData) {
                        // Gson.toJson(null) returns "null", so a trend without pictures stores the
                        // text "null" in picturesJson.
                        String picturesContentValues = UserApiClient.this.gson.toJson(trendsModel.pictures);
                        String shareContentValues = UserApiClient.this.gson.toJson(trendsModel.share);
                        trendsModel.picturesJson = picturesContentValues;
                        trendsModel.shareJson = shareContentValues;
                        userid.equals(UserApiClient.this.getCurrentUserId());
                    }

                    // own trends are cached locally
                    if (userid.equals(UserApiClient.this.getCurrentUserId())) {
                        MyUserInfoForSelfModel myUserInfoForSelfModel = new MyUserInfoForSelfModel();
                        myUserInfoForSelfModel.type = AppConfig.Trends.KEY;
                        myUserInfoForSelfModel.responsejson = response;
                        // Saving happens before onSuccess, so the stored record is already updated
                        // when the callback runs.
                        myUserInfoForSelfModel.save();
                    }

                    callback.onSuccess(listData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * An empty scene makes fetchOtherUserInfo fall back to SceneManager's current scene.
     */
    public void getOtherUserInfo(OtherUserInfoReqParam param, HttpCallback2<OtherUserInfoReqParam> callback) {
        this.fetchOtherUserInfo(param, "", callback);
    }

    /**
     * Sends one caller-chosen key and value to the device setting endpoint. Success returns the
     * message.
     */
    public void submitFeedback(String params, String data, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), DeviceApiFactory.getInstance().settingUrl(MiChatApplication.context)).addParam(params, data).addParam(params, data).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Fetches message data since gettime and parses it into MessageData. A network error gives -1
     * with a fixed text.
     */
    public void getMessageData(String gettime, final HttpCallback2<MessageData> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().messageDataUrl(MiChatApplication.context)).addParam("gettime", gettime).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    MessageData data = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<MessageData>() {
                    }.getType());
                    callback.onSuccess(data);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Fetches the user config. UserConfigInfo.PaseJsonData parses the whole response body, not
     * just data. The raw body is stored in the user store before onSuccess, and the first
     * UserConfigInfo created is replaced by the parse result.
     */
    public void getUserConfig(final HttpCallback2<UserConfigInfo> callback) {
        createRequest(ApiHost.getHost(), DeviceApiFactory.getInstance().userConfigUrl(MiChatApplication.context)).addParam("userversion", "raisePrices").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    UserConfigInfo userConfigInfo = new UserConfigInfo();
                    userConfigInfo = UserConfigInfo.PaseJsonData(response);
                    (new KeyValueStore(AppContext.USER_STORE)).putString(AppConfig.UserConfig.KEY, response);
                    callback.onSuccess(userConfigInfo);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    // preloads decoration images and asks the message list to refresh when any were found
    public void cachePrettyImages(PersonalInfo personalInfo, OtherUserInfoReqParam otherUserInfoReqParam) {
        try {
            // When only a friend profile is given, its five decoration fields are copied into a
            // temporary PersonalInfo so one code path serves both cases. pretty_list_default and
            // the two default URLs are not copied, so for a friend those checks see PersonalInfo's
            // defaults.
            if (personalInfo == null && otherUserInfoReqParam != null) {
                personalInfo = new PersonalInfo();
                personalInfo.pretty_bg_url = otherUserInfoReqParam.pretty_bg_url;
                personalInfo.pretty_bullet_url = otherUserInfoReqParam.pretty_bullet_url;
                personalInfo.pretty_mask_url = otherUserInfoReqParam.pretty_mask_url;
                personalInfo.pretty_bullet_url_svga = otherUserInfoReqParam.pretty_bullet_url_svga;
                personalInfo.pretty_list = otherUserInfoReqParam.pretty_list;
            }

            // Set by any non-empty URL or a non-empty default list. A profile with only
            // pretty_mask_url set still triggers one refresh.
            boolean isPrettyReload = false;
            if (!TextUtils.isEmpty(personalInfo.pretty_bg_url)) {
                ImageLoader.preload(personalInfo.pretty_bg_url);
                isPrettyReload = true;
            }

            if (!TextUtils.isEmpty(personalInfo.pretty_bullet_url)) {
                ImageLoader.preload(personalInfo.pretty_bullet_url);
                isPrettyReload = true;
            }

            if (!TextUtils.isEmpty(personalInfo.pretty_bullet_url_svga)) {
                ImageLoader.preload(personalInfo.pretty_bullet_url_svga);
                isPrettyReload = true;
            }

            if (!TextUtils.isEmpty(personalInfo.pretty_mask_url)) {
                ImageLoader.preload(personalInfo.pretty_mask_url);
                isPrettyReload = true;
            }

            ArrayList<LiveHonorEntity> prettyListDefault = personalInfo.pretty_list_default;
            // Every item's honorImg is preloaded as it is, with no empty check, unlike the single
            // URLs above.
            if (prettyListDefault != null && prettyListDefault.size() > 0) {
                for (int i = 0; i < personalInfo.pretty_list_default.size(); ++i) {
                    ImageLoader.preload(personalInfo.pretty_list_default.get(i).honorImg);
                }

                isPrettyReload = true;
            }

            if (!TextUtils.isEmpty(personalInfo.pretty_url_default)) {
                ImageLoader.preload(personalInfo.pretty_url_default);
                isPrettyReload = true;
            }

            if (!TextUtils.isEmpty(personalInfo.pretty_url_png_default)) {
                ImageLoader.preload(personalInfo.pretty_url_png_default);
                isPrettyReload = true;
            }

            // At most one refresh event is posted, however many images were preloaded. 600 is
            // passed as the EventMessage's second argument.
            if (isPrettyReload) {
                EventDispatcher.getDefault().post(new EventMessage("to_update_msg_list_update", 600L));
            }
        } catch (Exception e) {
            // When both arguments are null, the first field read throws and is caught here, so
            // nothing is preloaded or posted.
            e.printStackTrace();
        }

    }

    /**
     * Fetches the call type for the given type. Success returns the message, and a network error
     * gives -1 with a fixed text.
     */
    public void getCallType(String type, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), CallServiceProvider.getInstance().callTypeUrl(MiChatApplication.context)).addParam("type", type).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Sends a PrefetchResultCode to the bind-mobile endpoint. Success requires data but delivers
     * only the message.
     */
    public void getBindInfoDetail(String code, final HttpCallback2<String> callback2) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().bindMobileUrl(MiChatApplication.context)).addParam("PrefetchResultCode", code).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback2.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        callback2.onSuccess(result.getMessage());
                        return;
                    }

                    callback2.onFail(result.getCode(), result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback2.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Sets the user mode. Code 502 carries a gotourl in data, which is URL-decoded and passed as
     * the onFail text. With no try here, a 502 without that field throws out of onResponse.
     */
    public void setUserMode(String userid, String mode, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().userModeUrl(MiChatApplication.context)).addParam("userid", userid).addParam("mode", mode).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else if (result.getCode() == 502) {
                    String gotoUrl = UrlUtils.decode(result.getData().getAsJsonObject().get("gotourl").getAsString());
                    callback.onFail(result.getCode(), gotoUrl);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Parses a user's evaluations into a list of OtherUserEvalInfo. Success requires data, and an
     * exception reports -1.
     */
    public void getUserEvals(String userId, final HttpCallback2<List<OtherUserEvalInfo>> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().userEvalsUrl(MiChatApplication.context)).addParam("userid", userId).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);

                try {
                    if (result.isSuccess() && result.getData() != null) {
                        new ArrayList<OtherUserEvalInfo>();
                        List<OtherUserEvalInfo> listData = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<List<OtherUserEvalInfo>>() {
                        }.getType());
                        callback.onSuccess(listData);
                        return;
                    }
                    callback.onFail(result.getCode(), result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    /**
     * Reports a voice length. A null or empty name is sent as "" under extend, and type and time
     * are joined with "", so 30 becomes "30". Success requires data and delivers the message.
     */
    public void submitVoiceLength(String userId, int type, long time, String name, final HttpCallback2<String> callback) {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().voiceLengthUrl(MiChatApplication.context)).addParam("userid", userId).addParam("type", type + "").addParam("length", time + "").addParam("extend", name).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Applies a command to a trend. Success passes the raw body.
     */
    public void submitTrendCmd(String trendId, String cmd, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), TrendApiFactory.getInstance().trendCmdUrl(MiChatApplication.context)).addParam("trendid", trendId).addParam("cmd", cmd).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Updates the three head image sizes and the video URL through the profile-update endpoint.
     * Success returns the message.
     */
    public void updateHead(String headUrl, String middleHeadUrl, String smallHeadUrl, String videoUrl, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().updateUserInfoUrl(MiChatApplication.context)).addParam("headpho", headUrl).addParam("smallheadpho", smallHeadUrl).addParam("midleheadpho", middleHeadUrl).addParam("videourl", videoUrl).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Joins photo ids with commas and sends them under ids. For example, [a, b] is built as "a,b,"
     * and then trimmed to "a,b", while an empty list gives "". Success returns the message.
     */
    public void joinIds(List<String> ids, final HttpCallback2<String> callback) {
        StringBuffer sb = new StringBuffer();
        for (String id : ids) {
            sb.append(id);
            sb.append(",");
        }

        String allIds = sb.toString();
        // drop the trailing comma
        String joined = !TextUtils.isEmpty(allIds) && allIds.length() > 0 ? allIds.substring(0, allIds.length() - 1) : allIds;

        createRequest(ApiHost.getHost(), ImageServiceProvider.getInstance().photoIdsUrl(MiChatApplication.context)).addParam("ids", joined).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }

            }
        });
    }

    /**
     * Registers a message push token. The raw body is delivered on both success and failure.
     */
    public void sendMessageToken(String messageToken, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().messageTokenUrl(MiChatApplication.context)).addParam("message_token", messageToken).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getCode(), response);
                }

            }
        });
    }

    /**
     * Only from is sent, and the first two arguments are not read. Success delivers data as a
     * string when present, or the message otherwise. getAsString throws for an object or for an
     * array not holding exactly one element, and that reports the envelope's code with a fixed
     * failure text.
     */
    public void getSourceInfo(String reserved1, String reserved2, String from, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().sourceInfoUrl(MiChatApplication.context)).addParam("from", from).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                try {
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            callback.onSuccess(result.getData().getAsString());
                        } else {
                            callback.onSuccess(result.getMessage());
                        }
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(result.getCode(), "操作失败");
                }
            }
        });
    }

    /**
     * Reads the user status into UserStatusInfo with a new Gson. Success requires data.
     */
    public void getUserStatus(final HttpCallback2<UserStatusInfo> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().userStatusUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    UserStatusInfo data = new Gson().fromJson(result.getData(), UserStatusInfo.class);
                    callback.onSuccess(data);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Uploads verification files: the first map under attachment[0] and the second under
     * attachment[1], with type. Success requires data, which is parsed into VerifyResult.
     */
    public void uploadVerifyAttachments(String type, Map<String, File> firstFiles, Map<String, File> secondFiles, final HttpCallback2<VerifyResult> callback) {
        createRequest(ApiHost.getHost(), VerifyApiFactory.getInstance().uploadUrl(MiChatApplication.context)).addFiles("attachment[0]", firstFiles).addFiles("attachment[1]", secondFiles).addParam("type", type).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    VerifyResult data = new VerifyResult();
                    data = UserApiClient.this.gson.fromJson(result.getData(), VerifyResult.class);
                    callback.onSuccess(data);
                    return;
                }
                callback.onFail(result.getCode(), result.getMessage());
            }
        });
    }

    /**
     * Uploads one photo under attachment, using the file's own name for the part. file must be
     * non-null, since getName is called on it while the request is built.
     */
    public void uploadPhoto(String islock, File file, final HttpCallback2<PhotoUploadResult> callback) {
        createRequest(ApiHost.getHost(), ImageServiceProvider.getInstance().uploadPhotoUrl(MiChatApplication.context)).addParam("islock", islock).addFile("attachment", file.getName(), file).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    PhotoUploadResult data = UserApiClient.this.gson.fromJson(result.getData(), PhotoUploadResult.class);
                    callback.onSuccess(data);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Masks the real name and ID number with PhoneMasker before sending. When masking returns
     * empty the parameter is sent as "", not as the raw value, unlike the device identifiers in
     * the login calls. change_sex is joined with "", so 1 becomes "1". Success delivers data as a
     * string, or the message if data is absent or unreadable, and failure passes the raw body.
     */
    public void checkUserNameAndCardId(String name, String idCard, int changeSex, final HttpCallback2<String> callback) {
        String maskedName = PhoneMasker.mask(name, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
        String maskedIdCard = PhoneMasker.mask(idCard, MiChatApplication.encryptKey, AppConstants.MASK_KEY);
        String nameParam = TextUtils.isEmpty(maskedName) ? "" : maskedName;
        String idCardParam = TextUtils.isEmpty(maskedIdCard) ? "" : maskedIdCard;
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().checkIdCardUrl(MiChatApplication.context)).addParam("name", nameParam).addParam("id_card", idCardParam).addParam("change_sex", "" + changeSex).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    try {
                        if (result.getData() != null) {
                            callback.onSuccess(result.getData().getAsString());
                        } else {
                            callback.onSuccess(result.getMessage());
                        }
                    } catch (Exception e) {
                        Logger.error("checkUserNameAndCardId,e:" + e.getMessage());
                        callback.onSuccess(result.getMessage());
                    }
                } else {
                    callback.onFail(result.getCode(), response);
                }
            }
        });
    }

    /**
     * Sets a password for a mode on the password endpoint. Success returns the message.
     */
    public void setPassword(String mode, String pwd, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().passwordUrl(MiChatApplication.context)).addParam("mode", mode).addParam("pwd", pwd).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Submits a t_mm value to its endpoint. Success returns the message.
     */
    public void submitTmm(String tmm, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().tmmUrl(MiChatApplication.context)).addParam("t_mm", tmm).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Same as submitTmm with an added type parameter.
     */
    public void submitTmmWithType(String type, String tmm, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().tmmUrl(MiChatApplication.context)).addParam("type", type).addParam("t_mm", tmm).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Same handling as setCharCharge, against the charge-setting endpoint with a talent_id added.
     */
    public void setTalentType(String type, String talentId, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().chargeSettingUrl(MiChatApplication.context)).addParam("type", type).addParam("talent_id", talentId).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                try {
                    ApiResult2 result = ApiBase.parseResult(response);
                    if (result.isSuccess()) {
                        callback.onSuccess(result.getMessage());
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-101, "上传失败");
                }
            }
        });
    }

    /**
     * Finds an account from an SMS code with type fixed to "1". Success requires data.userinfo,
     * delivered as text, and an exception reports -2, as in getOneKeyUserInfo.
     */
    public void getUserInfoBySms(String smstype, String zone, String t, String code, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().findAccountUrl(MiChatApplication.context)).addParam("smstype", smstype).addParam("type", "1").addParam("zone", zone).addParam("t", t).addParam("code", code).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        JsonObject jsonObject = result.getData().getAsJsonObject();
                        if (jsonObject.has("userinfo")) {
                            callback.onSuccess(jsonObject.get("userinfo").getAsString());
                            return;
                        }
                    }
                    callback.onFail(result.getCode(), result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * Fetches message-related info for a user. clientMsgRecordCount is sent as text, and any
     * exception reports the envelope's code and message.
     */
    public void getUserMsgInfo(String userid, String lastScene, String callOneMes, String notificationEnabled, int clientMsgRecordCount, final HttpCallback2<UserMsgInfo> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().userMsgInfoUrl(MiChatApplication.context)).addParam("userid", userid).addParam("lastScene", lastScene).addParam("call_one_mes", callOneMes).addParam("notificationEnabled", notificationEnabled).addParam("clientMsgRecordCount", String.valueOf(clientMsgRecordCount)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "get_user_attribute onError=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        UserMsgInfo data = UserApiClient.this.gson.fromJson(result.getData(), UserMsgInfo.class);
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Registers a new account through a guest request. The udid is taken, in order, from
     * info.udid, then from FileUtil's stored file, then from the "UDID" key of the systemsetting
     * store. Only when all three are empty is a new id generated. Identifiers go out unmasked and
     * no jm flag is sent. Success records a StatTracker event and parses PersonalInfo, while
     * anything else, including a parse exception, ends in onFail with the envelope's code and
     * message.
     */
    public void quickRegister(PersonalInfo info, final HttpCallback2<PersonalInfo> callback) {
        String userinfo = UrlUtils.encode(PhoneInfo.getDeviceInfo().getBytes());
        if (StringHelper.isEmpty(userinfo)) {
            userinfo = "";
        }
        // fall back to a stored or newly generated device id
        if (StringHelper.isEmpty(info.udid)) {
            KeyValueStore store = new KeyValueStore("systemsetting");
            String udid;
            if (StringHelper.isEmpty(FileUtil.readUdid())) {
                if (StringHelper.isEmpty(store.getString("UDID"))) {
                    // A fixed prefix followed by StringHelper.randomString(12). It is written to
                    // both the file and the store, so either lookup finds it next time.
                    udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringHelper.randomString(12);
                    FileUtil.saveUdid(udid);
                    new KeyValueStore("systemsetting").putString("UDID", udid);
                } else {
                    udid = store.getString("UDID");
                }
            } else {
                udid = FileUtil.readUdid();
            }
            // The chosen id is written back into info, so the caller's object keeps the udid that
            // was sent.
            info.udid = udid;
        }
        createGuestRequest(ApiHost.getHost(), UserApiFactory.getInstance().registerUrl(MiChatApplication.context)).addParam("userinfo", userinfo).addParam("udid", info.udid).addParam("imei", info.imei).addParam("mac", info.mac).addParam("imsi", info.imsi).addParam("sex", info.sex).addParam("pwd", info.pwd).addParam("invite_num", info.invite_num).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        StatTracker.track("userRegister", "快速注册成功");
                        PersonalInfo data = UserApiClient.this.gson.fromJson(result.getData(), PersonalInfo.class);
                        callback.onSuccess(data);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(result.getCode(), result.getMessage());
            }
        });
    }

    /**
     * Finds an account by account type and openid. Success requires data.userinfo, and the same
     * failure codes apply as in getUserInfoBySms.
     */
    public void getUserInfoByOpenId(String findaccounttype, String openid, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().findAccountUrl(MiChatApplication.context)).addParam("findaccounttype", findaccounttype).addParam("openid", openid).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                e.getMessage();
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        JsonObject jsonObject = result.getData().getAsJsonObject();
                        if (jsonObject.has("userinfo")) {
                            callback.onSuccess(jsonObject.get("userinfo").getAsString());
                            return;
                        }
                    }
                    callback.onFail(result.getCode(), result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * Sends an info string to the report endpoint. Success returns the message.
     */
    public void reportInfo(String info, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), ReportApiFactory.getInstance().infoUrl(MiChatApplication.context)).addParam("info", info).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debugWithTag(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debugWithTag(TAG, "response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Logs in with a t_mm value and parses LoginInfo. Result handling matches autoLogin, including
     * JSON text for code -1, but a network error here reports -1 instead of -2.
     */
    public void loginByTmm(String tmm, final HttpCallback2<LoginInfo> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().tmmLoginUrl(MiChatApplication.context)).addParam("t_mm", tmm).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        LoginInfo data = new LoginInfo();
                        data = UserApiClient.this.gson.fromJson(result.getData(), LoginInfo.class);
                        callback.onSuccess(data);
                        return;
                    }
                    if (result.getCode() == -1) {
                        if (!result.getData().isJsonNull()) {
                            callback.onFail(result.getCode(), result.getData().toString());
                        } else {
                            callback.onFail(result.getCode(), result.getMessage());
                        }
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the verification result. There is no null-data check, so a success without data
     * delivers onSuccess(null).
     */
    public void getVerifyResult(final HttpCallback2<VerifyResult> callback) {
        createRequest(ApiHost.getHost(), VerifyApiFactory.getInstance().resultUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    VerifyResult data = new VerifyResult();
                    data = UserApiClient.this.gson.fromJson(result.getData(), VerifyResult.class);
                    callback.onSuccess(data);
                    return;
                }
                callback.onFail(result.getCode(), result.getMessage());
            }
        });
    }

    /**
     * Notifies the server of a finished face-verification order with userid and order_no. The
     * response and errors are logged at error level, and success returns the message.
     */
    public void sendTencentYunFaceAuthNotice(String userid, String orderNo, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().faceAuthNoticeUrl(MiChatApplication.context)).addParam("userid", userid).addParam("order_no", orderNo).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
                Logger.error("sendTencentYunFaceAuthNotice:" + e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.error("sendTencentYunFaceAuthNotice:" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Submits a link with a memo to the device link endpoint. Success returns the message.
     */
    public void submitLink(String link, String memo, final HttpCallback2<String> callback) {
        createRequest(ApiHost.getHost(), DeviceApiFactory.getInstance().linkUrl(MiChatApplication.context)).addParam("link", link).addParam("memo", memo).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getMessage());
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the signed-in user's photos. The raw response is saved as the photos record before
     * parsing, so the new record is written even if parsing then throws.
     */
    public void getMyPhotoList(final HttpCallback2<List<PhotoModel>> callback) {
        createRequest(ApiHost.getHost(), ImageServiceProvider.getInstance().photoListUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                Logger.debug("response=" + response);
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess() && result.getData() != null) {
                    MyUserInfoForSelfModel myUserInfoForSelfModel = new MyUserInfoForSelfModel();
                    myUserInfoForSelfModel.type = AppConfig.Photos.KEY;
                    myUserInfoForSelfModel.responsejson = response;
                    myUserInfoForSelfModel.save();
                    List<PhotoModel> listData = UserApiClient.this.gson.fromJson(result.getData(), new TypeToken<List<PhotoModel>>() {
                    }.getType());
                    callback.onSuccess(listData);
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /** The verification centre of the signed-in user. */
    public void getCallInfo(final HttpCallback2<AuthCenterData> callback) {
        createRequest(ApiHost.getHost(), UserApiFactory.getInstance().authCenterUrl(MiChatApplication.context)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e, long duration) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long duration) {
                ApiResult2 result = ApiBase.parseResult(response);
                if (result.isSuccess()) {
                    // There is no null-data check. Gson returns null for a null tree, so a success
                    // without data delivers onSuccess(null).
                    callback.onSuccess(gson.fromJson(result.getData(), AuthCenterData.class));
                } else {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }
}
