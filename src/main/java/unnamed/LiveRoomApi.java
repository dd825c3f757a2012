/*
 * Builds the live-room HTTP requests and turns each JSON reply into a call on the caller's
 * HttpCallback2. Most request methods follow one path: prepare(ApiHost.post(), url) with a URL
 * from ApiClient (TrendsApiClient in fetchTrendsModel), then form parameters, then
 * build().execute() with an anonymous HttpCallback whose onResponse reads the body with
 * ApiBase.parseResult and the inherited gson. Methods differ in what counts as success: some hand
 * over the whole reply whatever its errno, some check isSuccess first, and the paged ones write
 * list, cursor and extra fields into a page object the caller passed in and return that same
 * object. In many methods the caller's onSuccess runs inside the try, so an exception it throws is
 * caught and may be reported again through onFail. Shared state is limited to the lazily created
 * singleton, the LocalStore and KeyValueStore entries that some replies are saved into, and the
 * EventBus post made after a lottery draw.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.common.entity.ServiceAgreementBean;
import com.valvivia.mochat.common.entity.luckwheel.LuckWheelEntity;
import com.valvivia.mochat.common.entity.luckwheel.LuckWheelListRollEntity;
import com.valvivia.mochat.common.entity.luckwheel.LuckWheelLotteryAwardListEntity;
import com.valvivia.mochat.common.entity.luckwheel.LuckWheelLotteryEntity;
import com.valvivia.mochat.common.entity.luckwheel.LuckWheelLotteryMyListEntity;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.liveroom.model.LiveListInfo;
import com.valvivia.mochat.personal.entity.PayInfo;
import com.valvivia.mochat.personal.model.CarouselInfo;
import com.valvivia.mochat.personal.model.TrendsModel;
import com.valvivia.mochat.zego.model.AdminNameListEntity;
import com.valvivia.mochat.zego.model.EnvelopesDetailEntity;
import com.valvivia.mochat.zego.model.FansRankEntity;
import com.valvivia.mochat.zego.model.LevelExplainEntity;
import com.valvivia.mochat.zego.model.LiveActivityEntity;
import com.valvivia.mochat.zego.model.LiveCheckUserInfoEntity;
import com.valvivia.mochat.zego.model.LiveGuardDetailEntity;
import com.valvivia.mochat.zego.model.LiveMountsEntity;
import com.valvivia.mochat.zego.model.MineGradeEntity;
import com.valvivia.mochat.zego.model.MineMedalEntity;
import com.valvivia.mochat.zego.model.MineMountsEntity;
import com.valvivia.mochat.zego.model.MountShopEntity;
import com.valvivia.mochat.zego.model.OpenGuardEntity;
import com.valvivia.mochat.zego.model.OpenLiveBoxEntity;
import com.valvivia.mochat.zego.model.OpenOnLineBoxEntity;
import com.valvivia.mochat.zego.model.RedEnvelopesEntity;
import com.valvivia.mochat.zego.model.RobEnvelopesEntity;
import com.valvivia.mochat.zego.model.SendRedEnvelopesEntity;
import com.valvivia.mochat.zego.model.TrendDetailEntity;
import com.valvivia.mochat.zego.model.UploadLiveResultEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;

/**
 * Inherits prepare, parseResult and the gson instance from ApiBase. Declares no fields besides the
 * singleton and the log tag, so two requests in flight share only the objects their callers pass
 * in, such as the page objects that paged methods fill.
 */
public class LiveRoomApi extends ApiBase {

    /**
     * Public and writable, so code that reads this field directly instead of calling getInstance
     * sees null until the first getInstance call has run.
     */
    public static LiveRoomApi instance;
    /**
     * Used only by the Log and AppLogger calls in fetchOnlineMemberList and endInvite.
     */
    private static final String TAG = "cd5";

    /**
     * Lazy creation with a double check. The first null test skips the lock once the instance
     * exists. The second test, inside the class lock, stops a second thread that also saw null
     * from creating another instance.
     */
    public static LiveRoomApi getInstance() {

        if (instance == null) {
            synchronized (LiveRoomApi.class) {
                if (instance == null)
                    instance = new LiveRoomApi();
            }
        }

        return instance;
    }

    /**
     * Sends no parameters beyond what prepare adds. It hands back the parsed envelope whatever its
     * errno, so the caller must check result itself to tell a server-side failure from success.
     */
    public void fetchBaseResult(final HttpCallback2<ApiResult2> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getBaseResultUrl(MiChatApplication.appContext))
                .build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {

                // Transport failure such as a timeout or no connection. There is no server errno
                // here, so the code reports -1 with the exception text. Most request methods in
                // this class use this same onError shape.
                LogUtils.log("exception=" + e.toString());
                finalCallback.onFail(-1, e.toString());

            }

            @Override
            public void onResponse(String json, long id) {

                // parseResult runs before the try, so the catch below guards only the caller's
                // onSuccess. If that callback throws, the same envelope is reported again through
                // onFail.
                ApiResult2 result = ApiBase.parseResult(json);
                try {

                    finalCallback.onSuccess(result);
                } catch (Exception e) {

                    e.printStackTrace();

                    // Reached only when the caller's own onSuccess throws. The caller then sees
                    // both onSuccess, started but not finished, and onFail with the envelope's
                    // errno and content.
                    finalCallback.onFail(result.getErrno(), result.getContent());
                }
            }

        });
    }

    /**
     * 获取粉丝团排行
     */
    public void fetchFansRank(String userId, final HttpCallback2<FansRankEntity> finalCallback) {

        // userId is sent under the key live_userid.
        prepare(ApiHost.post(), ApiClient.getInstance().getFansRankUrl(MiChatApplication.appContext))
                .addParam("live_userid", userId)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            // Parses the whole reply body, not just its data element, into
                            // FansRankEntity. errno is not checked, so a server error still
                            // reaches onSuccess with whatever fields Gson could match. Fields
                            // missing from the body keep their Java defaults.
                            FansRankEntity myInfoEntity = gson.fromJson(json, FansRankEntity.class);
                            finalCallback.onSuccess(myInfoEntity);
                        } catch (Exception e) {

                            e.printStackTrace();

                            // Reached when Gson rejects the body, for example when a field holds a
                            // JSON type the entity cannot take, or when the caller's onSuccess
                            // throws.
                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });

    }

    /**
     * 更新用户名
     */
    public void updateUserName(String name, String userId, final HttpCallback2<ApiResult2> finalCallback) {
        // Sends name and userid. The caller receives the raw envelope whatever its errno, as in
        // fetchBaseResult.
        prepare(ApiHost.post(), ApiClient.getInstance().getUpdateUserNameUrl(MiChatApplication.appContext))
                .addParam("name", name)
                .addParam("userid", userId)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ApiResult2 result = ApiBase.parseResult(json);
                        try {
                            finalCallback.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }


    /**
     * Sends room, anchor and edition. The reply is parsed from the full body into
     * LiveActivityEntity without an errno check.
     */
    public void queryLiveActivity(String room_id, String anchor_id, String edition, final HttpCallback2<LiveActivityEntity> finalCallback) {
        prepare(ApiHost.post(), ApiClient.getInstance().getLiveActivityUrl(MiChatApplication.appContext))
                .addParam("room_id", room_id)
                .addParam("anchor_id", anchor_id)
                .addParam("edition", edition)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            // The caller is served first and the raw reply text is cached
                            // afterwards. If parsing or the caller's onSuccess throws, the cache
                            // line is skipped and the old stored value stays in LocalStore.
                            finalCallback.onSuccess(gson.fromJson(json, LiveActivityEntity.class));
                            // The key holds the entire JSON reply text, not a timestamp. A later
                            // reader must parse it again to use it.
                            LocalStore.saveString("query_activity_time", json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }

    /**
     * scenetype is taken from SceneManager each time a request is built.
     */
    public void checkUserInfo(String room_id, String anchor, String userid, final HttpCallback2<LiveCheckUserInfoEntity> finalCallback) {
        // The scene value is read while the request is built, not when the reply arrives, so a
        // scene change during the call does not affect what was sent.
        prepare(ApiHost.post(), ApiClient.getInstance().getCheckUserInfoUrl(MiChatApplication.appContext))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("userid", userid)
                .addParam("scenetype", SceneManager.getInstance().getCurrentScene())
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ApiResult2 result = ApiBase.parseResult(json);
                        try {
                            // Only a successful envelope is parsed into LiveCheckUserInfoEntity.
                            // Parse errors and exceptions from the callback fall to the catch and
                            // are reported with the envelope's errno and content.
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(gson.fromJson(json, LiveCheckUserInfoEntity.class));
                            } else {
                                // On failure the caller gets the whole raw reply text as the
                                // message instead of the content field, so it can read any extra
                                // fields the server returned with the error.
                                finalCallback.onFail(result.getErrno(), json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }

    /**
     * Delegates with an empty ignore_notice, so the server receives the key with an empty value
     * rather than no key at all.
     */
    public void sendStickerWithDefaults(String room_id, String stream_id, String stickers_content, String stickers_gravity, String stickers_bg, final HttpCallback2<String> finalCallback) {
        sendStickers(room_id, stream_id, stickers_content, stickers_gravity, stickers_bg, "", finalCallback);
    }

    /**
     * All six values are sent as plain form strings. The caller receives the raw reply text on
     * success.
     */
    public void sendStickers(String room_id, String stream_id, String stickers_content, String stickers_gravity, String stickers_bg, String ignore_notice, final HttpCallback2<String> finalCallback) {
        prepare(ApiHost.post(), ApiClient.getInstance().getSendStickersUrl(MiChatApplication.appContext))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("stickers_content", stickers_content)
                .addParam("stickers_gravity", stickers_gravity)
                .addParam("stickers_bg", stickers_bg)
                .addParam("ignore_notice", ignore_notice)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        // Unlike fetchBaseResult, parseResult runs inside the try here. A body it
                        // cannot handle, or an exception from either callback method, lands in the
                        // catch.
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess())
                                finalCallback.onSuccess(json);
                            else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            // In this catch the exception is only printed. Neither onSuccess nor
                            // onFail is called, so a caller waiting on this request gets no answer
                            // for that case. The same shape recurs in the other methods that end
                            // their catch with printStackTrace alone.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sends no parameters. The full body goes through Gson into MineMedalEntity without an errno
     * check.
     */
    public void fetchMineMedal(final HttpCallback2<MineMedalEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getMineMedalUrl(MiChatApplication.appContext))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            MineMedalEntity allModel = gson.fromJson(json, MineMedalEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }

    /**
     * Takes the same parameters as sendStickers and handles the reply the same way, but posts to
     * the removal URL. Callers must pass ignore_notice themselves, because no defaulting overload
     * exists for removal.
     */
    public void removeStickers(String room_id, String stream_id, String stickers_content, String stickers_gravity, String stickers_bg, String ignore_notice, final HttpCallback2<String> finalCallback) {
        prepare(ApiHost.post(), ApiClient.getInstance().getRemoveStickersUrl(MiChatApplication.appContext))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("stickers_content", stickers_content)
                .addParam("stickers_gravity", stickers_gravity)
                .addParam("stickers_bg", stickers_bg)
                .addParam("ignore_notice", ignore_notice)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess())
                                finalCallback.onSuccess(json);
                            else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sends no parameters. The full body is parsed into MineMountsEntity whatever the errno.
     */
    public void fetchMineMounts(final HttpCallback2<MineMountsEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getMineMountsUrl(MiChatApplication.appContext))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            MineMountsEntity allModel = gson.fromJson(json, MineMountsEntity.class);

                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }

    /**
     * Sends blogid and cid. Unlike most methods, onError here does not log through LogUtils before
     * calling onFail.
     */
    public void fetchTrendDetail(String blogid, String cid, final HttpCallback2<TrendDetailEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getTrendDetailUrl(MiChatApplication.appContext))
                .addParam("blogid", blogid)
                .addParam("cid", cid)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            // The whole body becomes a TrendDetailEntity with no success check.
                            // The caller must look at the entity's own fields to spot a server
                            // error.
                            TrendDetailEntity allModel = gson.fromJson(json, TrendDetailEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }

    /**
     * Sends productid. The full body is parsed into MountShopEntity without an errno check.
     */
    public void fetchMountShop(String productid, final HttpCallback2<MountShopEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getMountShopUrl(MiChatApplication.appContext))
                .addParam("productid", productid)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            MountShopEntity allModel = gson.fromJson(json, MountShopEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }

    /**
     * Posts to the guard detail URL with blogid and cid. This is one of the few methods here that
     * gates on errno before parsing.
     */
    public void fetchTrendDetailGuard(String blogId, String cid, final HttpCallback2<TrendDetailEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getTrendDetailGuardUrl(MiChatApplication.appContext))
                .addParam("blogid", blogId)
                .addParam("cid", cid)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            // Only errno 0 counts as success. Any other value, including a
                            // positive one, goes straight to onFail with the envelope's content.
                            if (result.getErrno() == 0) {

                                finalCallback.onSuccess(gson.fromJson(json, TrendDetailEntity.class));
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent());
                            }

                        } catch (Exception e) {

                            // The exception is not printed here. The caller gets the envelope's
                            // errno and content, which may be 0 and the success text if the parse,
                            // not the server, failed.
                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }

    /**
     * Sends no paging parameter. Only finalData.list is replaced on success, so any cursor or flag
     * fields in finalData keep their previous values.
     */
    public void fetchLiveList(final LiveListPage finalData, final HttpCallback2<LiveListPage> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getLiveListUrl(MiChatApplication.appContext))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                // The data element must be a JSON array of live entries. An object
                                // or other shape makes Gson throw, which is caught and falls
                                // through to the onFail below.
                                List<LiveListInfo> data = gson.fromJson(result.getData(), new TypeToken<List<LiveListInfo>>() {
                                }.getType());
                                finalData.list = data;
                                finalCallback.onSuccess(finalData);
                                // Returning here keeps the shared onFail below from running after
                                // a success. Every other path ends at that onFail.
                                return;
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                        // Reached for an unsuccessful envelope, a missing data element, or a parse
                        // exception.
                        finalCallback.onFail(result.getErrno(), result.getContent());
                    }

                });
    }

    /**
     * Sends id and type, and hands back the parsed envelope whatever its errno. Interpreting type
     * is left to the server.
     */
    public void fetchDetailByType(String id, String type, final HttpCallback2<ApiResult2> finalCallback) {
        prepare(ApiHost.post(), ApiClient.getInstance().getDetailByTypeUrl(MiChatApplication.appContext))
                .addParam("id", id)
                .addParam("type", type)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            finalCallback.onSuccess(result);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * The only method here whose URL comes from TrendsApiClient instead of ApiClient.
     */
    public void fetchTrendsModel(String blogId, final HttpCallback2<TrendsModel> finalCallback) {

        prepare(ApiHost.post(), TrendsApiClient.getInstance().getTrendsModelUrl(MiChatApplication.appContext))
                .addParam("blogid", blogId)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            // errno is read straight from the raw reply object. A reply without an
                            // errno key is treated as success and goes on to the data check.
                            if (result.getJsonObject().has("errno") && result.getJsonObject().get("errno").getAsInt() != 0) {
                                finalCallback.onFail(result.getErrno(), result.getContent());
                                return;
                            }

                            // If the reply has no data key, neither onSuccess nor onFail is called
                            // and the request ends silently.
                            if (result.getJsonObject().has("data")) {

                                // getAsJsonObject casts the data value, so a data value that is an
                                // array, a string or JSON null throws a ClassCastException. That
                                // exception is caught and reported through onFail.
                                TrendsModel model = gson.fromJson(result.getJsonObject().getAsJsonObject("data"), TrendsModel.class);
                                // Gson can return null here, so null is treated as a failure and
                                // reported with the envelope's errno and content.
                                if (model != null) {
                                    finalCallback.onSuccess(model);
                                } else {
                                    finalCallback.onFail(result.getErrno(), result.getContent());
                                }
                            }

                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }

    /**
     * Sends room_id and anchor. The raw reply text is passed on when the envelope is successful,
     * and only its content is passed on when it is not.
     */
    public void requestLiveStatus(String anchorId, String roomId, final HttpCallback2<String> finalCallback) {
        prepare(ApiHost.post(), ApiClient.getInstance().getLiveStatusUrl(MiChatApplication.appContext))
                .addParam("room_id", roomId)
                .addParam("anchor", anchorId)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess())
                                finalCallback.onSuccess(json);
                            else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Uses the same URL getter as fetchTrendDetail but sends the key blogId instead of blogid. The
     * server-side meaning of each spelling is not visible here.
     */
    public void fetchTrendDetailById(String blogid, String cid, final HttpCallback2<TrendDetailEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getTrendDetailUrl(MiChatApplication.appContext))
                .addParam("blogId", blogid)
                .addParam("cid", cid)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            TrendDetailEntity allModel = gson.fromJson(json, TrendDetailEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * userid is sent as live_userid, s as userid, and from as source. The reply is assembled by
     * hand below because user_guard_product can arrive either as an array or as a single object.
     */
    public void fetchGuardProducts(String userid, String s, String from, final HttpCallback2<OpenGuardEntity> finalCallback) {
        prepare(ApiHost.post(), ApiClient.getInstance().getGuardProductsUrl(MiChatApplication.appContext))
                .addParam("live_userid", userid)
                .addParam("userid", s)
                .addParam("source", from)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        // The envelope is parsed once. Every later step reads from result rather
                        // than from the raw text.
                        ApiResult2 result = ApiBase.parseResult(json);

                        // The entity and the two lists are built locally, so nothing here touches
                        // objects the caller owns. The product list is filled only in the
                        // single-object case.
                        OpenGuardEntity openGuardEntity = new OpenGuardEntity();
                        List<OpenGuardEntity.DataBean.UserGuardProductBean> userGuardProductBeans = new ArrayList<>();
                        List<OpenGuardEntity.DataBean.ProductGuardInfoBean> productGuardInfoBeans = new ArrayList<>();
                        // These three stay null unless the matching key is present with the
                        // expected shape. The null checks further down pick which branch fills the
                        // model.
                        JsonArray data = null;
                        JsonArray productGuardInfo = null;
                        JsonObject data_prodct_guard = null;

                        // Without a data object all three stay null. The caller then still gets
                        // onSuccess with an empty DataBean and the envelope's errno.
                        if (result.getData() != null && result.getData().isJsonObject()) {


                            JsonObject json_o = result.getData().getAsJsonObject();
                            if (json_o != null) {
                                try {
                                    // getAsJsonArray casts the value, so an object value throws a
                                    // ClassCastException. That exception is caught so that data
                                    // stays null and the single-object attempt below can run.
                                    if (json_o.has("user_guard_product")) {
                                        data = json_o.getAsJsonArray("user_guard_product");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Each key gets its own try, so a badly shaped product_guard_info
                                // does not stop user_guard_product from being read, and the
                                // reverse.
                                try {
                                    if (json_o.has("product_guard_info")) {
                                        productGuardInfo = json_o.getAsJsonArray("product_guard_info");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // a single object instead of a list
                                    if (data == null && json_o.has("user_guard_product")) {
                                        // Example: a reply with user_guard_product set to one JSON
                                        // object fails the array read above, leaving data null.
                                        // This line then takes the object itself.
                                        data_prodct_guard = json_o.getAsJsonObject("user_guard_product");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The DataBean is created before any parsing, so setData always gets an
                        // object, even when the reply held none of the keys.
                        OpenGuardEntity.DataBean data_model = new OpenGuardEntity.DataBean();
                        try {
                            if (data != null) {
                                // Array case: the array is mapped straight to the product bean
                                // list and stored as is. An empty array gives an empty list.
                                List<OpenGuardEntity.DataBean.UserGuardProductBean> data_product = gson.fromJson(data, new TypeToken<List<OpenGuardEntity.DataBean.UserGuardProductBean>>() {
                                }.getType());
                                data_model.setUser_guard_product(data_product);
                            } else if (data_prodct_guard != null) {

                                // Single-object case: the object is parsed into one bean and
                                // wrapped in a one-element list. The caller therefore sees a list
                                // for both reply shapes, or an empty list if Gson returned null.
                                OpenGuardEntity.DataBean.UserGuardProductBean productBean = gson.fromJson(data_prodct_guard, new TypeToken<OpenGuardEntity.DataBean.UserGuardProductBean>() {
                                }.getType());
                                if (productBean != null) {
                                    userGuardProductBeans.add(productBean);
                                }
                                data_model.setUser_guard_product(userGuardProductBeans);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // product_guard_info is accepted only as an array. It has no single-object
                        // fallback like the one used for user_guard_product.
                        if (productGuardInfo != null) {
                            try {
                                List<OpenGuardEntity.DataBean.ProductGuardInfoBean> data_product = gson.fromJson(productGuardInfo,
                                        new TypeToken<List<OpenGuardEntity.DataBean.ProductGuardInfoBean>>() {
                                        }.getType());
                                data_model.setProduct_guard_info(data_product);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // errno and content are copied from the envelope, and onSuccess
                            // follows whatever errno says. A caller must check the entity's errno
                            // to tell a server refusal from real data.
                            openGuardEntity.setErrno(result.getErrno());
                            openGuardEntity.setContent(result.getContent());
                            openGuardEntity.setData(data_model);
                            finalCallback.onSuccess(openGuardEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reached only if a setter or the caller's onSuccess throws. All
                            // parsing problems above are absorbed earlier.
                            finalCallback.onFail(result.getErrno(), result.getContent() );
                        }

                    }
                });
    }

    /**
     * Sends blogId and cid to the like URL. The full body is parsed into TrendDetailEntity without
     * an errno check.
     */
    public void fetchTrendDetailLike(String blogid, String cid, final HttpCallback2<TrendDetailEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getTrendDetailLikeUrl(MiChatApplication.appContext))
                .addParam("blogId", blogid)
                .addParam("cid", cid)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            TrendDetailEntity allModel = gson.fromJson(json, TrendDetailEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }

    /**
     * anchod_id is sent as anchor_id and roomid keeps its own name. The reply is parsed whole into
     * LiveGuardDetailEntity.
     */
    public void fetchLiveGuardDetail(String anchod_id, String roomid, String userid, final HttpCallback2<LiveGuardDetailEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getLiveGuardDetailUrl(MiChatApplication.appContext))
                .addParam("anchor_id", anchod_id)
                .addParam("roomid", roomid)
                .addParam("userid", userid)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            LiveGuardDetailEntity allModel = gson.fromJson(json, LiveGuardDetailEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }

    /**
     * Sends chest_id. The reply is parsed whole into OpenLiveBoxEntity without an errno check.
     */
    public void fetchOpenLiveBox(String chest_id, final HttpCallback2<OpenLiveBoxEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getOpenLiveBoxUrl(MiChatApplication.appContext))
                .addParam("chest_id", chest_id)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            OpenLiveBoxEntity allModel = gson.fromJson(json, OpenLiveBoxEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * roomid is sent under the key anchor, streamId under time_type and type under data_type. The
     * callback is raw and may be null, which turns this into a call with no answer.
     */
    public void reportStreamData(String roomid, String streamId, String type, final HttpCallback2 finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getStreamDataUrl(MiChatApplication.appContext))
                .addParam("anchor", roomid)
                .addParam("time_type", streamId)
                .addParam("data_type", type)
                .build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {

                // The null check lets callers pass no callback. Failures are then silently
                // dropped.
                if (finalCallback != null) {

                    finalCallback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String json, long id) {

                if (finalCallback != null) {
                    try {
                        // Passes the raw reply text without parsing or checking errno, so the
                        // callback's generic type must accept a String.
                        finalCallback.onSuccess(json);
                    } catch (Exception e) {
                        // Only an exception thrown by the caller's onSuccess gets here. It is
                        // reported with code 1 and a fixed message, not with the exception.
                        finalCallback.onFail(1, "操作失败");
                    }
                }
            }
        });
    }

    /**
     * Room, envelope and user ids are read from the passed entity's getters. The entity itself is
     * not changed; the reply is parsed into a new one.
     */
    public void robEnvelopes(RobEnvelopesEntity entity, final HttpCallback2<RobEnvelopesEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getRobEnvelopesUrl(MiChatApplication.appContext))
                .addParam("roomid", entity.getRoom_id())
                .addParam("hongbaoid", entity.getEnvelopes_id())
                .addParam("userid", entity.getUser_id())
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);

                        try {

                                // The full body is parsed into a fresh RobEnvelopesEntity with no
                                // errno check, so a refused grab still reaches onSuccess. The
                                // caller must inspect the returned entity.
                                RobEnvelopesEntity data = gson.fromJson(json, RobEnvelopesEntity.class);
                                finalCallback.onSuccess(data);
                        } catch (Exception e) {

                            e.printStackTrace();
                            finalCallback.onFail(result.getErrno(), result.getContent() );
                        }
                    }
                });
    }

    /**
     * Sends total, num, user, room, countdown and send_type, all taken from the passed entity's
     * getters.
     */
    public void sendRedEnvelopes(SendRedEnvelopesEntity entity, final HttpCallback2<SendRedEnvelopesEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getSendRedEnvelopesUrl(MiChatApplication.appContext))
                .addParam("total", entity.getTotal())
                .addParam("num", entity.getNum())
                .addParam("userid", entity.getUser_id())
                .addParam("roomid", entity.getRoom_id())
                .addParam("countdown", entity.getCount_down())
                .addParam("send_type", entity.getSend_type())
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);

                        try {

                            // Three outcomes: success parses the full body, a failure whose text
                            // contains gotourl sends a resolved link as the failure message, and
                            // any other failure sends the content.
                            if (result.isSuccess()) {
                                SendRedEnvelopesEntity data = gson.fromJson(json, SendRedEnvelopesEntity.class);
                                finalCallback.onSuccess(data);
                            } else if (json.contains("gotourl")) {
                                try {
                                    // Example: errno 5 with data holding gotourl "abc" calls
                                    // onFail(5, UrlUtils.resolveUrl("abc")). If data is not an
                                    // object or has no gotourl string, the inner catch reports -1
                                    // with a fixed message instead.
                                    String finalUrl = UrlUtils.resolveUrl(result.getData().getAsJsonObject().get("gotourl").getAsString());
                                    finalCallback.onFail(result.getErrno(), finalUrl);
                                } catch (Exception e1) {

                                    finalCallback.onFail(-1, "解析数据错误");
                                }
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }

                        } catch (Exception even) {
                            even.printStackTrace();
                            finalCallback.onFail(result.getErrno(), result.getContent() );
                        }
                    }
                });
    }

    /**
     * Sends no parameters. The full body is parsed into LevelExplainEntity whatever the errno.
     */
    public void fetchLevelExplain(final HttpCallback2<LevelExplainEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getLevelExplainUrl(MiChatApplication.appContext))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            LevelExplainEntity allModel = gson.fromJson(json, LevelExplainEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * Raw callback type, and the callback may be null. On success only the envelope's content
     * string is passed on, not the parsed data.
     */
    public void submitReward(String anchor, String data, String reward, final HttpCallback2 finalCallback) {

        // A null or empty reward is sent as an empty string, so the reward key is always present.
        // anchor and data are sent as given.
        if (TextUtils.isEmpty(reward)) {

            reward = "";
        }

        prepare(ApiHost.post(), ApiClient.getInstance().getSubmitRewardUrl(MiChatApplication.appContext))
                .addParam("anchor", anchor)
                .addParam("data", data)
                .addParam("reward", reward)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        if (finalCallback != null) {

                            finalCallback.onFail(-1, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        if (finalCallback != null) {
                            try {
                                ApiResult2 result = ApiBase.parseResult(json);
                                if (result.isSuccess()) {
                                    // The success value is the content string. With a raw
                                    // HttpCallback2 the caller must expect a String here.
                                    finalCallback.onSuccess(result.getContent());
                                } else {
                                    finalCallback.onFail(result.getErrno(), result.getContent() );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 服务版权协议
     */
    public void fetchServiceAgreement(String scene, String type, final HttpCallback2<ServiceAgreementBean> finalCallback) {

        // Posts to the same common URL that uploadLiveCover and fetchByType use, with scene and
        // type picking the content.
        prepare(ApiHost.post(), ApiClient.getInstance().getCommonUrl(MiChatApplication.appContext))
                .addParam("scene", scene)
                .addParam("type", type)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            // Parses with a new default Gson instance rather than the inherited
                            // gson. The whole body becomes one ServiceAgreementBean.
                            ServiceAgreementBean result = new Gson().fromJson(json, ServiceAgreementBean.class);
                            // Gson returns null for an empty body. In that case the caller gets -1
                            // and a fixed network-error message rather than a null bean.
                            if (result != null) {
                                finalCallback.onSuccess(result);
                            } else {
                                finalCallback.onFail(-1, "网络错误");
                            }
                        } catch (Exception e) {
                            // Parse errors and exceptions from the callback are only printed here.
                            // Neither callback method runs.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Two request shapes go to the same common URL. With a file, the request is multipart and
     * carries type 0; without one, only the text fields are sent.
     */
    public void uploadLiveCover(File file, String intro, String ballName, int ballLevel, final HttpCallback2<UploadLiveResultEntity> finalCallback) {

        if (file != null) {

            // The file is attached under the field name attachment[] using its own file name.
            // ballLevel is sent as text, for example 3 becomes "3".
            prepare(ApiHost.post(), ApiClient.getInstance().getCommonUrl(MiChatApplication.appContext))
                    .addFile("attachment[]", file.getName(), file)
                    .addParam("title", intro)
                    .addParam("type", "0")
                    .addParam("stickers_content", ballName)
                    .addParam("stickers_gravity", ballLevel + "")
                    .build().execute(new HttpCallback() {

                @Override
                public void onError(Call call, Exception e, long id) {
                    LogUtils.log("exception=" + e.toString());
                    finalCallback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String json, long id) {
                    try {
                        ApiResult2 result = ApiBase.parseResult(json);
                        if (result.isSuccess()) {
                            // Only a successful envelope is parsed, from the full body, into
                            // UploadLiveResultEntity. A failure passes the envelope's content.
                            finalCallback.onSuccess(gson.fromJson(json, UploadLiveResultEntity.class));
                        } else {
                            finalCallback.onFail(result.getErrno(), result.getContent() );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // No-file branch: it sends the title and sticker fields only, so the server receives
            // no type key in this case.
            prepare(ApiHost.post(), ApiClient.getInstance().getCommonUrl(MiChatApplication.appContext))
                    .addParam("title", intro)
                    .addParam("stickers_content", ballName)
                    .addParam("stickers_gravity", ballLevel + "")
                    .build().execute(new HttpCallback() {

                @Override
                public void onError(Call call, Exception e, long id) {
                    LogUtils.log("exception=" + e.toString());
                    finalCallback.onFail(-1, e.toString());
                }

                @Override
                public void onResponse(String json, long id) {
                    try {
                        ApiResult2 result = ApiBase.parseResult(json);
                        if (result.isSuccess()) {
                            finalCallback.onSuccess(gson.fromJson(json, UploadLiveResultEntity.class));
                        } else {
                            finalCallback.onFail(result.getErrno(), result.getContent() );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Shorthand for fetchByType with type "1". The raw reply text reaches the callback on success.
     */
    public void fetchDefaultList(final HttpCallback2<String> finalCallback) {

        fetchByType("1", finalCallback);

    }

    /**
     * Fire-and-forget report of a stream error code. Neither result is passed on, so the method
     * takes no callback.
     */
    public void reportStreamError(String anchor, String room_id, String errorCode) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null or empty anchor and room values are sent as empty strings, so both keys are always
        // present in the form.
        if (TextUtils.isEmpty(anchor)) {
            anchor = "";
        }
        if (TextUtils.isEmpty(room_id)) {
            room_id = "";
        }
        prepare(ApiHost.post(), ApiClient.getInstance().getStreamErrorUrl(MiChatApplication.appContext))
                .addParam("anchor", anchor)
                .addParam("room_id", room_id)
                .addParam("errorcode", errorCode )
                .addParam("stream_info", stringBuilder.toString())
                .build()
                .execute(new HttpCallback() {

                    // Both handlers are empty. A failed report is neither retried nor logged.
                    @Override
                    public void onError(Call call, Exception e, long id) {

                    }

                    @Override
                    public void onResponse(String json, long id) {

                    }
                });
    }

    /**
     * Sends only type to the common URL. The raw reply text is passed on when the envelope is
     * successful.
     */
    public void fetchByType(String type, final HttpCallback2<String> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getCommonUrl(MiChatApplication.appContext))
                .addParam("type", type)
                .build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                LogUtils.log("exception=" + e.toString());
                finalCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                try {
                    ApiResult2 result = ApiBase.parseResult(json);
                    if (result.isSuccess()) {
                        finalCallback.onSuccess(json);
                    } else {
                        finalCallback.onFail(result.getErrno(), result.getContent() );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * ret is sent as watchmanid and bizId as authwear. The caller gets the parsed envelope
     * whatever its errno.
     */
    public void submitAuth(String ret, String bizId, final HttpCallback2<ApiResult2> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getSubmitAuthUrl(MiChatApplication.appContext))
                .addParam("watchmanid", ret)
                .addParam("authwear", bizId)
                .build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                LogUtils.log("exception=" + e.toString());
                finalCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResult2 result = ApiBase.parseResult(json);
                try {
                    finalCallback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    finalCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * recordData.lastTime is sent as pagenum, userListId as room_id and userId as anchor.
     * recordData is only read; it is not updated.
     */
    public void fetchPagedRecord(final RankListData recordData, String userId, String userListId, final HttpCallback2<RankListData> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getPagedRecordUrl(MiChatApplication.appContext))
                .addParam("pagenum", recordData.lastTime + "")
                .addParam("room_id", userListId)
                .addParam("anchor", userId)
                .build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                LogUtils.log("exception=" + e.toString());
                finalCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResult2 result = ApiBase.parseResult(json);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        // A successful reply is parsed whole into a new RankListData. The caller
                        // must carry the cursor forward from that returned object itself, because
                        // recordData is left unchanged.
                        RankListData resutl1 = gson.fromJson(json, RankListData.class);
                        finalCallback.onSuccess(resutl1);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached for an unsuccessful envelope, a missing data element or a parse
                // exception.
                finalCallback.onFail(result.getErrno(), result.getContent());
            }
        });

    }


    /***
     * 修改状态
     */
    public void updateStatus(String id, String status, String type, final HttpCallback2<ApiResult2> finalCallback) {

        // Sends id, status and type, and passes on the envelope whatever its errno.
        prepare(ApiHost.post(), ApiClient.getInstance().getUpdateStatusUrl(MiChatApplication.appContext))
                .addParam("id", id)
                .addParam("status", status)
                .addParam("type", type)
                .build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                LogUtils.log("exception=" + e.toString());
                finalCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResult2 result = ApiBase.parseResult(json);
                try {
                    finalCallback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    finalCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * pagedData.lastTime is the cursor sent as pagenum, and hide_ad is fixed to "1". On success
     * this same pagedData is filled and handed back, ready for the next page.
     */
    public void fetchLiveListPage(String type, final LiveListPage pagedData, int is_anchor, final HttpCallback2<LiveListPage> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getLiveListPageUrl(MiChatApplication.appContext))
                .addParam("pagenum", pagedData.lastTime + "")
                .addParam("is_anchor", is_anchor + "")
                .addParam("type", type)
                .addParam("hide_ad", "1")
                .build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                LogUtils.log("exception=" + e.toString());
                finalCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResult2 result = ApiBase.parseResult(json);
                try {
                    if (result.isSuccess() && result.getData() != null) {
                        // The data element becomes the page's list, replacing the previous page's
                        // entries rather than adding to them.
                        List<LiveListInfo> data = gson.fromJson(result.getData(), new TypeToken<List<LiveListInfo>>() {
                        }.getType());
                        pagedData.list = data;
                        if (result.getJsonObject() != null && result.getJsonObject().has("lasttime")) {
                            // Advances the cursor. Example: a first call sending pagenum "0" that
                            // gets lasttime 20 leaves lastTime at 20, so the next call sends
                            // pagenum "20". A reply without lasttime leaves the cursor where it
                            // was.
                            pagedData.lastTime = result.getJsonObject().get("lasttime").getAsInt();
                        }
                        if (result.getJsonObject() != null && result.getJsonObject().has("is_empty")) {
                            // is_empty is read as an int, so a non-numeric value throws. Fields
                            // already written keep their new values, and the caller gets onFail.
                            pagedData.isEmpty = result.getJsonObject().get("is_empty").getAsInt();
                        }

                        if (result.getJsonObject() != null && result.getJsonObject().has("carousel_info")) {
                            // carousel_info must be a JSON object. When the key is absent, the
                            // previous carouselInfo stays on pagedData.
                            CarouselInfo pagedData1 = gson.fromJson(result.getJsonObject().get("carousel_info").getAsJsonObject(), CarouselInfo.class);
                            pagedData.carouselInfo = pagedData1;
                        }
                        // url_auth is written to the system settings store after each page that
                        // reaches this point. A missing key or an empty value clears the stored
                        // entry to an empty string, so it never keeps a value from an older reply.
                        if (result.getJsonObject() != null && result.getJsonObject().has("url_auth")) {
                            String url_auth = result.getJsonObject().get("url_auth").getAsString();
                            if (!TextUtils.isEmpty(url_auth)) {
                                new KeyValueStore(KeyValueStore.SYS_SETTING).putString("url_auth", url_auth);
                            } else {
                                new KeyValueStore(KeyValueStore.SYS_SETTING).putString("url_auth", "");
                            }
                        } else {
                            new KeyValueStore(KeyValueStore.SYS_SETTING).putString("url_auth", "");
                        }
                        finalCallback.onSuccess(pagedData);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached for an unsuccessful envelope, a missing data element or any exception
                // above. Fields already written to pagedData before the exception stay written.
                finalCallback.onFail(result.getErrno(), result.getContent());
            }
        });

    }

    public void sendLiveMessage(String anchor_id, String room_id, String messageId, String message, final HttpCallback2<String> finalCallback) {

        // The current user id is read from UserManager while the request is built and sent as
        // userId, next to the room, message id and text.
        prepare(ApiHost.post(), ApiClient.getInstance().getSendLiveMessageUrl(MiChatApplication.appContext))
                .addParam("anchor_id", anchor_id)
                .addParam("roomId", room_id)
                .addParam("messageId", messageId)
                .addParam("message", message)
                .addParam("userId", UserManager.getInstance().getUserId())
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {
                            if (result.isSuccess()) {
                                // Success passes the envelope's content string. A failure passes
                                // the whole raw reply text as the message, so the caller can
                                // inspect every field.
                                finalCallback.onSuccess(result.getContent());
                            } else {
                                finalCallback.onFail(result.getErrno(), json);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * Raw callback, which may be null. The raw reply text is passed on with no errno check.
     */
    public void fetchBoxInfo(final HttpCallback2 finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getBoxInfoUrl(MiChatApplication.appContext))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        if (finalCallback != null) {
                            finalCallback.onFail(-1, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        if (finalCallback != null) {
                            try {
                                finalCallback.onSuccess(json);
                            } catch (Exception e) {
                                finalCallback.onFail(1, "操作失败");
                            }
                        }
                    }
                });
    }

    /**
     * Posts to the same URL as fetchBoxInfo, adding only live_label. The raw reply text is passed
     * on unchecked.
     */
    public void fetchLiveLabel(String id, final HttpCallback2 finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getBoxInfoUrl(MiChatApplication.appContext))
                .addParam("live_label", id)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        if (finalCallback != null) {
                            finalCallback.onFail(-1, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        if (finalCallback != null) {
                            try {
                                finalCallback.onSuccess(json);
                            } catch (Exception e) {
                                finalCallback.onFail(1, "操作失败");
                            }
                        }
                    }
                });
    }


    /**
     * The current user id is taken from UserManager at build time. A failure passes the full raw
     * reply text as the message, as in sendLiveMessage.
     */
    public void queryRoomTime(String room_id, String start_time, final HttpCallback2<String> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getRoomTimeUrl(MiChatApplication.appContext))
                .addParam("roomId", room_id)
                .addParam("start_time", start_time)
                .addParam("userId", UserManager.getInstance().getUserId())
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else {
                                finalCallback.onFail(result.getErrno(), json);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * page is sent under the key edition and type is fixed to "1". The full body is parsed into
     * LiveMountsEntity without an errno check.
     */
    public void fetchLiveMounts(int page, final HttpCallback2<LiveMountsEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getLiveMountsUrl(MiChatApplication.appContext))
                .addParam("edition", page + "")
                .addParam("type", "1")
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            LiveMountsEntity allModel = gson.fromJson(json, LiveMountsEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * id is sent as ver. The raw reply text is passed on when the envelope is successful.
     */
    public void checkVersion(String id, final HttpCallback2<String> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getCheckVersionUrl(MiChatApplication.appContext))
                .addParam("ver", id)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 获取在线成员
     */
    public void fetchOnlineMemberList(final OnlineMemberData pagedData, String type, String anchor, String roomId, final HttpCallback2<OnlineMemberData> finalCallback) {

        // pagedData.lastTime is the cursor sent as pagenum. On success the same object comes back
        // with its list replaced and the optional fields below refreshed.
        prepare(ApiHost.post(), ApiClient.getInstance().getOnlineMemberListUrl(MiChatApplication.appContext))
                .addParam("pagenum", pagedData.lastTime + "")
                .addParam("room_id", roomId)
                .addParam("type", type)
                .addParam("anchor", anchor)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        // The full reply body is written to the log twice, through Log and
                        // AppLogger.
                        Log.i(TAG, "getLiveOnlineMemberList json = " + json);

                        ApiResult2 result = ApiBase.parseResult(json);
                        AppLogger.d(TAG, "getLiveOnlineMemberList JSON  = " + json);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                // The data element must be an array of user profiles. It replaces
                                // the previous page's list rather than adding to it.
                                List<UserProfile> data = gson.fromJson(result.getData(), new TypeToken<List<UserProfile>>() {
                                }.getType());
                                pagedData.list = data;
                                // Each optional field below is overwritten only when its key is
                                // present. A field missing from this reply keeps the value from an
                                // earlier call on the same pagedData, except hourRankReward and
                                // liveLabel, which are reset.
                                if (result.getJsonObject() != null) {
                                    if (result.getJsonObject().has("treasure_chest_arr")) {
                                        JsonElement element = result.getJsonObject().get("treasure_chest_arr");
                                        pagedData.treasureChestList = gson.fromJson(element, new TypeToken<List<String>>() {
                                        }.getType());
                                    }
                                    if (result.getJsonObject().has("treasure_chest_image")) {
                                        pagedData.treasureChestImage = result.getJsonObject().get("treasure_chest_image").getAsString();
                                    }
                                    if (result.getJsonObject().has("sum_member")) {
                                        pagedData.sumMember = result.getJsonObject().get("sum_member").getAsString();
                                    }
                                    if (result.getJsonObject().has("current_order")) {
                                        // getAsInt throws on a non-numeric value. Fields already
                                        // set earlier in this block then keep their new values,
                                        // and the caller gets onFail instead of onSuccess.
                                        pagedData.currentOrder = result.getJsonObject().get("current_order").getAsInt();
                                    }
                                    if (result.getJsonObject().has("look_num")) {
                                        pagedData.lookNum = result.getJsonObject().get("look_num").getAsString();
                                    }
                                    if (result.getJsonObject().has("get_prize")) {
                                        pagedData.getPrize = result.getJsonObject().get("get_prize").getAsString();
                                    }
                                    if (result.getJsonObject().has("lasttime")) {
                                        // Cursor update. Example: a reply with lasttime 40 makes
                                        // the next call send pagenum "40".
                                        pagedData.lastTime = result.getJsonObject().get("lasttime").getAsInt();
                                    }
                                    if (result.getJsonObject().has("guard_num")) {
                                        pagedData.guardNum = result.getJsonObject().get("guard_num").getAsInt();
                                    }
                                    if (result.getJsonObject().has("vitality_end")) {
                                        pagedData.vitalityEnd = result.getJsonObject().get("vitality_end").getAsInt();
                                    }
                                    if (result.getJsonObject().has("vitality_sum")) {
                                        pagedData.vitalitySum = result.getJsonObject().get("vitality_sum").getAsInt();
                                    }
                                    if (result.getJsonObject().has("treasure_chest_level")) {
                                        pagedData.treasureChestLevel = result.getJsonObject().get("treasure_chest_level").getAsString();
                                    }
                                    if (result.getJsonObject().has("lasttime")) {
                                        pagedData.lastTime = result.getJsonObject().get("lasttime").getAsInt();
                                    }
                                    if (result.getJsonObject().has("otherPkPrize")) {
                                        pagedData.otherPkPrize = result.getJsonObject().get("otherPkPrize").getAsInt();
                                    }
                                    if (result.getJsonObject().has("pkPrize")) {
                                        pagedData.pkPrize = result.getJsonObject().get("pkPrize").getAsInt();
                                    }
                                    if (result.getJsonObject().has("pkStatus")) {
                                        pagedData.pkStatus = result.getJsonObject().get("pkStatus").getAsInt();
                                    }
                                    if (result.getJsonObject().has("pkStatus")) {
                                        pagedData.pkStatus = result.getJsonObject().get("pkStatus").getAsInt();
                                    }
                                    if (result.getJsonObject().has("wish_list")) {
                                        // wish_list must be a JSON array. A non-array value makes
                                        // getAsJsonArray throw, which ends the block and sends the
                                        // caller to onFail.
                                        JsonArray array = result.getJsonObject().getAsJsonArray("wish_list");
                                        List<AnchorTypeInfo.WishItem> m_wish_list = gson.fromJson(array, new TypeToken<List<AnchorTypeInfo.WishItem>>() {
                                        }.getType());
                                        pagedData.wishList = m_wish_list;
                                    }
                                    if (result.getJsonObject().has("pk_rank_data")) {
                                        JsonArray array = result.getJsonObject().getAsJsonArray("pk_rank_data");
                                        List<OnlineMemberData.PkRankItem> m_pk_rank_list = gson.fromJson(array, new TypeToken<List<OnlineMemberData.PkRankItem>>() {
                                        }.getType());
                                        pagedData.pkRankList = m_pk_rank_list;
                                    }
                                    if (result.getJsonObject().has("other_pk_rank_data")) {
                                        JsonArray array = result.getJsonObject().getAsJsonArray("other_pk_rank_data");
                                        List<OnlineMemberData.PkRankItem> other_pk_rank_data_list = gson.fromJson(array, new TypeToken<List<OnlineMemberData.PkRankItem>>() {
                                        }.getType());
                                        pagedData.otherPkRankList = other_pk_rank_data_list;
                                    }
                                    // Unlike the other fields, this reward is cleared to null when
                                    // the key is missing, so a reward from an earlier reply is not
                                    // shown again.
                                    if (result.getJsonObject().has("hour_rank_reward")) {
                                        JsonObject hour_rank_reward = result.getJsonObject().getAsJsonObject("hour_rank_reward");
                                        OnlineMemberData.HourRankReward rankReward = gson.fromJson(hour_rank_reward, OnlineMemberData.HourRankReward.class);
                                        pagedData.hourRankReward = rankReward;
                                    } else {
                                        pagedData.hourRankReward = null;
                                    }
                                    if (result.getJsonObject().has("anchor_ranking")) {
                                        pagedData.anchorRanking = result.getJsonObject().get("anchor_ranking").getAsString();
                                    }
                                    // The JSON-null test is needed because getAsString on a JSON
                                    // null throws. A missing or null label becomes an empty string
                                    // rather than keeping the old one.
                                    if (result.getJsonObject().has("live_label") && !result.getJsonObject().get("live_label").isJsonNull()) {//标签备注
                                        pagedData.liveLabel = result.getJsonObject().get("live_label").getAsString();
                                    } else {
                                        pagedData.liveLabel = "";
                                    }
                                }

                                finalCallback.onSuccess(pagedData);
                                return;
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                            Log.i(TAG, "getLiveOnlineMemberList exception  = " + e.toString());
                        }

                        // Reached for an unsuccessful envelope, a missing data element or any
                        // exception while filling pagedData.
                        finalCallback.onFail(result.getErrno(), result.getContent());
                    }

                });

    }


    public void fetchRecordPage(final RankListData basicData, final HttpCallback2<RankListData> finalCallback) {

        // Unlike fetchRankingPage, the cursor is taken from getPageNum(), and the type, anchor and
        // room come from basicData's getters.
        prepare(ApiHost.post(), ApiClient.getInstance().getRecordPageUrl(MiChatApplication.appContext))
                .addParam("pagenum", basicData.getPageNum() + "")
                .addParam("datatype", basicData.getDataType())
                .addParam("timetype", basicData.getTimeType())
                .addParam("anchor", basicData.getAnchor())
                .addParam("room_id", basicData.getRoomId())
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            // The whole body is parsed into a new RankListData with no errno
                            // check. basicData is not updated, so the caller moves the page
                            // forward itself.
                            RankListData resutl1 = gson.fromJson(json, RankListData.class);
                            finalCallback.onSuccess(resutl1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }

                    }

                });

    }

    /**
     * finalData.page is sent as pagenum and replaced from lasttime. timetype is sent as type.
     */
    public void fetchRankList(final LiveMemberPage finalData, String anchorId, String roomId, String timetype, final HttpCallback2<LiveMemberPage> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getRankListUrl(MiChatApplication.appContext))
                .addParam("pagenum", finalData.page + "")
                .addParam("room_id", roomId)
                .addParam("anchor", anchorId)
                .addParam("type", timetype)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            if (result.isSuccess() && result.getData() != null) {
                                // The data element is parsed as a list of RemovedMember and
                                // replaces finalData.list.
                                List<RemovedMember> data = gson.fromJson(result.getData(), new TypeToken<List<RemovedMember>>() {
                                }.getType());
                                finalData.list = data;
                                if (result.getJsonObject() != null && result.getJsonObject().has("lasttime")) {
                                    // Example: a request sent with page 0 that gets lasttime 15
                                    // sets page to 15. The next call then asks for pagenum "15".
                                    finalData.page = result.getJsonObject().get("lasttime").getAsInt();
                                }
                                finalCallback.onSuccess(finalData);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached for an unsuccessful envelope, a missing data element or a parse
                        // error. finalData.list may already hold the new entries if the exception
                        // came later.
                        finalCallback.onFail(result.getErrno(), result.getContent());

                    }

                });
    }

    public void fetchLuckWheel(
            String anchorId, String roomId, int page,
            String source, String wheelType, String drawType, final HttpCallback2 finalCallback) {

        // A null or empty anchor or room is sent as an empty string, so both keys are always
        // present.
        if (TextUtils.isEmpty(anchorId)) {

            anchorId = "";
        }
        if (TextUtils.isEmpty(roomId)) {

            roomId = "";
        }

        ApiRequest httpRequest = ApiHost.post();
        // page is attached only when source is my_list or luck_list, and it is added to the
        // request before prepare. Other sources send no page key at all.
        if (TextUtils.equals("my_list", source) || TextUtils.equals("luck_list", source)) {
            httpRequest.addParam("page", page + "");
        }
        prepare(httpRequest, ApiClient.getInstance().getLuckWheelUrl(MiChatApplication.appContext))
                .addParam("anchor_id", anchorId)
                .addParam("room_id", roomId)
                .addParam("source", source)
                .addParam("wheel_type", wheelType)
                .addParam("draw_type", drawType)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        if (finalCallback != null) {
                            finalCallback.onFail(-1, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        if (finalCallback != null) {
                            try {

                                // The reply type depends on source: lottery_draw, get_list,
                                // luck_list and my_list each have their own entity. Any other
                                // value, including null, is parsed as LuckWheelEntity.
                                if (TextUtils.equals("lottery_draw", source)) {
                                    LuckWheelLotteryEntity luckWheelLotteryEntity = gson.fromJson(json, LuckWheelLotteryEntity.class);
                                    // A draw result is posted on the default EventBus before the
                                    // caller's onSuccess. Subscribers hear about the draw even
                                    // when the caller's callback later throws.
                                    EventBus.getDefault().post(new LuckWheelLotteryEvent(luckWheelLotteryEntity));
                                    finalCallback.onSuccess(luckWheelLotteryEntity);
                                } else if (TextUtils.equals("get_list", source)) {
                                    finalCallback.onSuccess(gson.fromJson(json, LuckWheelListRollEntity.class));
                                } else if (TextUtils.equals("luck_list", source)) {
                                    finalCallback.onSuccess(gson.fromJson(json, LuckWheelLotteryAwardListEntity.class));
                                } else if (TextUtils.equals("my_list", source)) {
                                    finalCallback.onSuccess(gson.fromJson(json, LuckWheelLotteryMyListEntity.class));
                                } else {
                                    finalCallback.onSuccess(gson.fromJson(json, LuckWheelEntity.class));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse errors and exceptions from the callback are reported as -1
                                // with the exception text. No errno is checked on any branch.
                                finalCallback.onFail(-1, e.toString());
                            }
                        }
                    }
                });
    }

    /**
     * Uses page 1. The page is sent only for the my_list and luck_list sources.
     */
    public void fetchLuckWheelDefault(String anchorId, String roomId, String source, String wheelType, String drawType, HttpCallback2 callback) {

        fetchLuckWheel(anchorId, roomId, 1, source, wheelType, drawType, callback);
    }

    /**
     * us_users is sent under the key type. A null or empty anchor or room becomes an empty string.
     */
    public void fetchRoomPage(String anchorId, String roomId, int page, String us_users, HttpCallback2 callback) {

        if (TextUtils.isEmpty(anchorId)) {

            anchorId = "";
        }
        if (TextUtils.isEmpty(roomId)) {

            roomId = "";
        }

        final HttpCallback2 finalCallback = callback;
        prepare(ApiHost.post(), ApiClient.getInstance().getRoomPageUrl(MiChatApplication.appContext))
                .addParam("anchor", anchorId)
                .addParam("room_id", roomId)
                .addParam("page", page + "")
                .addParam("type", us_users)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        if (finalCallback != null) {
                            finalCallback.onFail(-1, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        if (finalCallback != null) {
                            try {
                                // The full body is parsed into RoomPageData without an errno
                                // check. A parse failure gives code 1 with a fixed message.
                                finalCallback.onSuccess(gson.fromJson(json, RoomPageData.class));
                            } catch (Exception e) {
                                finalCallback.onFail(1, "操作失败");
                            }
                        }
                    }

                });
    }

    /**
     * Sends mount_id. On success the caller receives only the envelope's content string.
     */
    public void equipMount(String mount_id, HttpCallback2 callback) {

        final HttpCallback2 finalCallback = callback;
        prepare(ApiHost.post(), ApiClient.getInstance().getEquipMountUrl(MiChatApplication.appContext))
                .addParam("mount_id", mount_id)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        if (finalCallback != null) {
                            finalCallback.onFail(-1, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        if (finalCallback != null) {
                            try {
                                ApiResult2 result = ApiBase.parseResult(json);
                                if (result.isSuccess()) {

                                    finalCallback.onSuccess(result.getContent());
                                } else {
                                    finalCallback.onFail(result.getErrno(), result.getContent() );
                                }
                            } catch (Exception e) {
                                // Any exception, from parsing or from the caller's onSuccess, is
                                // reported as code 1 with a fixed message.
                                finalCallback.onFail(1, "操作失败");
                            }
                        }
                    }

                });
    }

    /**
     * Fills the passed entity rather than creating a new one. The ids it sends are read from that
     * entity, and the same object is handed back on success.
     */
    public void fetchRedEnvelopeDetail(final RedEnvelopesEntity entity, final HttpCallback2<RedEnvelopesEntity> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getRedEnvelopeDetailUrl(MiChatApplication.appContext))
                .addParam("userid", entity.getUser_id())
                .addParam("roomid", entity.getRoom_id())
                .addParam("hongbaoid", entity.getEnvelopes_id())
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        AppLogger.e("envelopes", e.getMessage());
                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            if (result.isSuccess() && result.getData() != null) {
                                // The data element is read through getJsonObject, so data must be
                                // a JSON object. If it is not, the cast throws and the caller gets
                                // onFail. The entity keeps whatever DataBean had already been set.
                                entity.setData(gson.fromJson(result.getJsonObject().getAsJsonObject("data"), RedEnvelopesEntity.DataBean.class));
                                RedEnvelopesEntity.DataBean data = entity.getData();
                                // price_option and hongbao are parsed again with explicit list
                                // types and overwrite what the DataBean parse stored. A missing
                                // key gives null from getAsJsonArray, so the list is set to null.
                                List<Integer> price_options = gson.fromJson(result.getJsonObject().getAsJsonObject("data").getAsJsonArray("price_option")
                                        , new TypeToken<List<Integer>>() {
                                        }.getType());
                                data.setPrice_option(price_options);

                                List<RedEnvelopesEntity.DataBean.HongbaoBean> hongbaoBeans = gson.fromJson(result.getJsonObject().getAsJsonObject("data").getAsJsonArray("hongbao")
                                        , new TypeToken<List<RedEnvelopesEntity.DataBean.HongbaoBean>>() {
                                        }.getType());
                                data.setHongbao(hongbaoBeans);
                                finalCallback.onSuccess(entity);
                                return;
                            }
                        } catch (Exception e) {
                            AppLogger.e("envelopes", e.getMessage());
                            e.printStackTrace();
                        }
                        // Reached for an unsuccessful envelope, a missing data element or any
                        // parse exception. The passed entity may already hold partial data at that
                        // point.
                        finalCallback.onFail(result.getErrno(), result.getContent());
                    }

                });
    }


    public void fetchRankingPage(final RankListData recordData, final HttpCallback2<RankListData> finalCallback) {

        // Here the cursor sent as pagenum is recordData.lastTime, while fetchRecordPage uses
        // getPageNum. recordData is updated in place on success.
        prepare(ApiHost.post(), ApiClient.getInstance().getRankingPageUrl(MiChatApplication.appContext))
                .addParam("pagenum", recordData.lastTime + "")
                .addParam("datatype", recordData.getDataType())
                .addParam("timetype", recordData.getTimeType())
                .addParam("anchor", recordData.getAnchor())
                .addParam("room_id", recordData.getRoomId())
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            if (result.isSuccess() && result.getData() != null) {

                                // The data element becomes the list of rank items, replacing the
                                // previous page's entries.
                                List<RankListData.RankItem> data = gson.fromJson(result.getData(), new TypeToken<List<RankListData.RankItem>>() {
                                }.getType());
                                recordData.list = data;
                                if(result.getJsonObject() != null && result.getJsonObject().has("sum_money")){
                                    // sum_money is kept as a string. If the key is missing, the
                                    // previous value stays.
                                    recordData.sumMoney = result.getJsonObject().get("sum_money").getAsString();
                                }
                                // my_ranking is parsed without a has check. When the key is
                                // missing, Gson gets null and returns null, so myRanking is
                                // cleared. A non-object value throws and sends the caller to
                                // onFail.
                                recordData.myRanking = gson.fromJson(result.getJsonObject().getAsJsonObject("my_ranking"), RankListData.RankItem.class);
                                if(result.getJsonObject() != null && result.getJsonObject().has("lasttime")){
                                    // Cursor update. Example: lasttime 30 makes the next call send
                                    // pagenum "30".
                                    recordData.lastTime = result.getJsonObject().get("lasttime").getAsInt();
                                }
                                finalCallback.onSuccess(recordData);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finalCallback.onFail(result.getErrno(), result.getContent() );
                    }

                });
    }

    public void fetchMineGrade(final HttpCallback2<MineGradeEntity> finalCallback) {

        // Sends no parameters. The full body is parsed into MineGradeEntity whatever the errno.
        prepare(ApiHost.post(), ApiClient.getInstance().getMineGradeUrl(MiChatApplication.appContext))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            MineGradeEntity allModel = gson.fromJson(json, MineGradeEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });


    }

    /**
     * A null or empty anchor_id becomes an empty string, and type is sent as text. Raw callback,
     * which may be null.
     */
    public void fetchAnchorTypeInfo(String anchor_id, int type, HttpCallback2 callback) {

        if (TextUtils.isEmpty(anchor_id)) {

            anchor_id = "";
        }


        final HttpCallback2 finalCallback = callback;
        prepare(ApiHost.post(), ApiClient.getInstance().getAnchorTypeInfoUrl(MiChatApplication.appContext))
                .addParam("anchor", anchor_id)
                .addParam("type", type + "")
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        if (finalCallback != null) {
                            finalCallback.onFail(-1, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        if (finalCallback != null) {
                            try {
                                // The full body is parsed into AnchorTypeInfo without an errno
                                // check. Any exception is reported as code 1 with a fixed message.
                                finalCallback.onSuccess(gson.fromJson(json, AnchorTypeInfo.class));
                            } catch (Exception e) {
                                finalCallback.onFail(1, "操作失败");
                            }
                        }
                    }

                });
    }

    public void checkAnchorLive(String anchor, String roomId, final HttpCallback2<String> finalCallback) {
        // Sends anchor and room_id. The raw reply text is passed on when the envelope is
        // successful.
        prepare(ApiHost.post(), ApiClient.getInstance().getCheckAnchorLiveUrl(MiChatApplication.appContext))
                .addParam("anchor", anchor)
                .addParam("room_id", roomId)
                .build()
                .execute(new HttpCallback() {


                    @Override
                    public void onError(Call call, Exception baseEntity, long id) {
                        LogUtils.log("exception=" + baseEntity.toString());
                        finalCallback.onFail(-1, baseEntity.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public void endLive(String anchor, String room_id, final HttpCallback2<String> finalCallback) {
        // Sends room_id and anchor. On success only the envelope's content string reaches the
        // caller.
        prepare(ApiHost.post(), ApiClient.getInstance().getEndLiveUrl(MiChatApplication.appContext))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .build()
                .execute(new HttpCallback() {


                    @Override
                    public void onError(Call call, Exception baseEntity, long id) {
                        LogUtils.log("exception=" + baseEntity.toString());
                        finalCallback.onFail(-1, baseEntity.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(result.getContent());
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * A null or empty user id is sent as an empty string. The raw reply text is passed on when the
     * envelope is successful.
     */
    public void fetchUserInfo(String s, final HttpCallback2<String> finalCallback) {
        if (TextUtils.isEmpty(s)) {

            s = "";
        }
        prepare(ApiHost.post(), ApiClient.getInstance().getUserInfoUrl(MiChatApplication.appContext))
                .addParam("userid", s)
                .build()
                .execute(new HttpCallback() {


                    @Override
                    public void onError(Call call, Exception baseEntity, long id) {
                        LogUtils.log("exception=" + baseEntity.toString());
                        finalCallback.onFail(-1, baseEntity.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * id is sent as remove_uid, and reason and type are sent as given. The parsed envelope is
     * passed on only when it is successful.
     */
    public void removeViewer(String anchor_id, String room_id, String type, String id, String reason, final HttpCallback2<ApiResult2> finalCallback) {

        prepare(ApiHost.post(), ApiClient.getInstance().getRemoveViewerUrl(MiChatApplication.appContext))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor_id)
                .addParam("remove_uid", id)
                .addParam("reason", reason)
                .addParam("type", type)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e2, long id) {
                        LogUtils.log("exception=" + e2.toString());
                        finalCallback.onFail(-1, e2.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(result);
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * id is sent as revoke_uid. The caller receives the content string on success.
     */
    public void revokeUser(String anchor_id, String room_id, String type, String id, final HttpCallback2<String> finalCallback) {
        prepare(ApiHost.post(), ApiClient.getInstance().getRevokeUserUrl(MiChatApplication.appContext))
                .addParam("revoke_uid", id)
                .addParam("room_id", room_id)
                .addParam("anchor", anchor_id)
                .addParam("type", type)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception baseEntity2, long id) {
                        LogUtils.log("exception=" + baseEntity2.toString());
                        finalCallback.onFail(-1, baseEntity2.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess( result.getContent());
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * overType is sent as text, next to room, stream, member and anchor. The raw reply is passed
     * on when successful.
     */
    public void reportOverType(String room_id, String stream_id, String member, String anchor, int overType, final HttpCallback2<String> finalCallback) {
        prepare(ApiHost.post(), ApiClient.getInstance().getOverTypeUrl(MiChatApplication.appContext))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("member", member)
                .addParam("anchor", anchor)
                .addParam("overType", overType + "")
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception baseEntity2, long id) {
                        LogUtils.log("exception=" + baseEntity2.toString());
                        finalCallback.onFail(-1, baseEntity2.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Shares its URL with setAnchorPkSwitch. Each call sends only its own switch key, so one
     * request changes only one switch.
     */
    public void setAnchorLinkSwitch(int switch_status, final HttpCallback2<String> finalCallback) {
        prepare(ApiHost.post(), ApiClient.getInstance().getAnchorSwitchUrl(MiChatApplication.appContext))
                .addParam("anchorLinkSwitch", switch_status + "")
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception baseEntity2, long id) {
                        LogUtils.log("exception=" + baseEntity2.toString());
                        finalCallback.onFail(-1, baseEntity2.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Same URL and handling as setAnchorLinkSwitch, but it sends anchorPkSwitch.
     */
    public void setAnchorPkSwitch(int switch_status, final HttpCallback2<String> finalCallback) {
        prepare(ApiHost.post(), ApiClient.getInstance().getAnchorSwitchUrl(MiChatApplication.appContext))
                .addParam("anchorPkSwitch", switch_status + "")
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception baseEntity2, long id) {
                        LogUtils.log("exception=" + baseEntity2.toString());
                        finalCallback.onFail(-1, baseEntity2.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    public void saveList(String type, List<ListEntry> list, final HttpCallback2<ListSaveResult> finalCallback){

        // The whole list is serialized with gson and sent as one text field, old_list. Example:
        // two entries become a JSON array of two objects; a null list is sent as the text "null".
        prepare(ApiHost.post(), ApiClient.getInstance().getSaveListUrl(MiChatApplication.appContext))
                .addParam("type", type)
                .addParam("old_list", gson.toJson(list))
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ApiResult2 result = ApiBase.parseResult(json);
                        try {
                            if (result.isSuccess()) {
                                // Success parses the full body into ListSaveResult. A failure
                                // passes the whole raw reply text as the message.
                                finalCallback.onSuccess(gson.fromJson(json, ListSaveResult.class));
                            } else {
                                finalCallback.onFail(result.getErrno(), json );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalCallback.onFail(result.getErrno(), result.getContent() );
                        }
                    }
                });
    }

    public void fetchUserPage(String userid, final HttpCallback2<String> finalCallback) {

        // Sends userid and passes on the raw reply text whatever its errno.
        prepare(ApiHost.post(), ApiClient.getInstance().getUserPageUrl(MiChatApplication.appContext))
                .addParam("userid", userid)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ApiResult2 result = ApiBase.parseResult(json);
                        try {
                            finalCallback.onSuccess(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });

    }


    /**
     * 发布信息
     */
    public void postTextContent(String blogid, String text, final HttpCallback2<ApiResult2> finalCallback) {

        // Sends blogId and textContent to the comment URL.
        prepare(ApiHost.post(), ApiClient.getInstance().getPostCommentUrl(MiChatApplication.appContext))
                .addParam("blogId", blogid)
                .addParam("textContent", text)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            // Success needs both isSuccess and errno 0. A reply that fails either
                            // check goes to onFail with its errno and content.
                            if (result.isSuccess() && result.getErrno() == 0) {

                                finalCallback.onSuccess(result);
                            } else {

                                finalCallback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });

    }

    public void fetchOnlineBox(String chest_id, final HttpCallback2<OpenOnLineBoxEntity> finalCallback) {

        // Sends chest_id. The full body is parsed into OpenOnLineBoxEntity without an errno check.
        prepare(ApiHost.post(), ApiClient.getInstance().getOnlineBoxUrl(MiChatApplication.appContext))
                .addParam("chest_id", chest_id)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            OpenOnLineBoxEntity allModel = gson.fromJson(json, OpenOnLineBoxEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 回复
     */
    public void replyComment(String blogId, String commentId, String textContent, final HttpCallback2<ApiResult2> finalCallback) {

        // Sends blogId, commentId and textContent, and uses the same two-part success test as
        // postTextContent.
        prepare(ApiHost.post(), ApiClient.getInstance().getReplyCommentUrl(MiChatApplication.appContext))
                .addParam("blogId", blogId)
                .addParam("commentId", commentId)
                .addParam("textContent", textContent)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            if (result.isSuccess() && result.getErrno() == 0) {

                                finalCallback.onSuccess(result);
                            } else {

                                finalCallback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {

                            // Unlike postTextContent, an exception here is not printed and is
                            // reported as -1 with a fixed message rather than the envelope's
                            // values.
                            finalCallback.onFail(-1, "操作失败");
                        }
                    }

                });
    }

    public void updateAnchorStatus(String userId, String userid, String status, final HttpCallback2<ApiResult2> finalCallback) {

        // userId is sent as anchor and userid as userid. The caller receives the envelope whatever
        // its errno.
        prepare(ApiHost.post(), ApiClient.getInstance().getAnchorStatusUrl(MiChatApplication.appContext))
                .addParam("anchor", userId)
                .addParam("userid", userid)
                .addParam("status", status)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {
                            finalCallback.onSuccess(result);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }


                });
    }

    public void sendInvite(String room_id, String stream_id, String to_room_id, String to_stream_id, String beInvite, int type, final HttpCallback2<String> finalCallback) {

        // Sends both sides' room and stream ids, the invited user and the type as text. The raw
        // reply is passed on when successful.
        prepare(ApiHost.post(), ApiClient.getInstance().getSendInviteUrl(MiChatApplication.appContext))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("to_room_id", to_room_id)
                .addParam("to_stream_id", to_stream_id)
                .addParam("beInvite", beInvite)
                .addParam("type", type + "")
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception baseEntity3, long id) {
                        LogUtils.log("exception=" + baseEntity3.toString());
                        finalCallback.onFail(-1, baseEntity3.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public void buyMounts(String product_id, String price_id, String bullet_consume, final HttpCallback2<PurchaseResult> finalCallback) {
        // Posts to the same purchase URL as fetchPayInfo, marked with type add_mounts.
        // bullet_consume is sent as anotherid.
        prepare(ApiHost.post(), ApiClient.getInstance().getPurchaseUrl(MiChatApplication.appContext))
                .addParam("productid", product_id)
                .addParam("pricesid", price_id)
                .addParam("anotherid", bullet_consume)
                .addParam("type", "add_mounts")
                .build().execute(new HttpCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                LogUtils.log("exception=" + e.toString());
                finalCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String json, long id) {
                ApiResult2 result = ApiBase.parseResult(json);
                try {

                    if (result.isSuccess() && result.getData() != null) {

                        PurchaseResult detailEntity = new PurchaseResult();

                        // Only the data element is parsed into PurchaseResult, so the envelope's
                        // errno is copied onto it on the next line.
                        detailEntity = gson.fromJson(result.getData(), PurchaseResult.class);
                        detailEntity.errno = result.getErrno();
                        finalCallback.onSuccess(detailEntity);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for an unsuccessful envelope, a missing data element or a parse error.
                finalCallback.onFail(result.getErrno(), result.getContent());
            }
        });
    }

    public void endInvite(String from_room_id, String from_stream_id, String to_room_id, String to_stream_id, String from_user_id, String to_user_id, int usercancel, final HttpCallback2<String> finalCallback) {


        // Logs both user ids at error level before the request is sent.
        Log.e(TAG, "调用结束接口：" + from_user_id + "--------" + to_user_id);

        // from_user_id is sent as invite, to_user_id as beInvite, and usercancel as overType text.
        prepare(ApiHost.post(), ApiClient.getInstance().getEndInviteUrl(MiChatApplication.appContext))
                .addParam("room_id", from_room_id)
                .addParam("stream_id", from_stream_id)
                .addParam("to_room_id", to_room_id)
                .addParam("to_stream_id", to_stream_id)
                .addParam("invite", from_user_id)
                .addParam("beInvite", to_user_id)
                .addParam("overType", usercancel + "")
                .build()
                .execute(new HttpCallback() {


                    @Override
                    public void onError(Call call, Exception baseEntity2, long id) {
                        LogUtils.log("exception=" + baseEntity2.toString());
                        finalCallback.onFail(-1, baseEntity2.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    public void fetchPayInfo(String id, String number, String s, String ep, final HttpCallback2<PayInfo> finalCallback) {

        // Same purchase URL as buyMounts. ep is sent as mode and also picks how the reply is read
        // below.
        prepare(ApiHost.post(), ApiClient.getInstance().getPurchaseUrl(MiChatApplication.appContext))
                .addParam("productid", id)
                .addParam("pricesid", number)
                .addParam("anotherid", s)
                .addParam("mode", ep)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            if (result.isSuccess() && result.getData() != null) {

                                PayInfo infoEntity = new PayInfo();

                                // A null ep throws here. The exception is caught and the caller
                                // gets onFail, because the return below is then skipped.
                                if (ep.equals("alipay")) {

                                    // Alipay path: each field is read from the reply's top level,
                                    // not from inside data, and only if present. data is read as a
                                    // string, so a data object throws and the caller gets onFail.
                                    if (result.getJsonObject().has("data")) {

                                        String data = result.getJsonObject().get("data").getAsString();
                                        infoEntity.data = data;
                                    }

                                    if (result.getJsonObject().has("paymode")) {
                                        String paymode = result.getJsonObject().get("paymode").getAsString();
                                        infoEntity.paymode = paymode;

                                    }

                                    if (result.getJsonObject().has("price")) {
                                        String paymode = result.getJsonObject().get("price").getAsString();
                                        infoEntity.price = paymode;

                                    }

                                    if (result.getJsonObject().has("out_trade_no")) {
                                        String paymode = result.getJsonObject().get("out_trade_no").getAsString();
                                        infoEntity.out_trade_no = paymode;
                                    }


                                    finalCallback.onSuccess(infoEntity);
                                } else {
                                    // For other modes the data element is parsed into PayInfo, and
                                    // a top-level price, if present, then overwrites the parsed
                                    // one.
                                    infoEntity = gson.fromJson(result.getData(), PayInfo.class);
                                    if (result.getJsonObject().has("price")) {

                                        String data_p = result.getJsonObject().get("price").getAsString();
                                        infoEntity.price = data_p;
                                    }

                                    finalCallback.onSuccess(infoEntity);
                                }

                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached for an unsuccessful envelope, a missing data element or any
                        // exception while building PayInfo.
                        finalCallback.onFail(result.getErrno(), result.getContent());
                    }
                });
    }

    public void cancelInvite(String from_room_id, String from_stream_id,
                             String to_room_id, String to_stream_id,
                             String to_user_id,
                             final HttpCallback2<String> finalCallback) {

        // Sends both rooms and streams plus the invited user as beInvite. No inviter id or over
        // type is sent, unlike endInvite.
        prepare(ApiHost.post(), ApiClient.getInstance().getCancelInviteUrl(MiChatApplication.appContext))
                .addParam("room_id", from_room_id)
                .addParam("stream_id", from_stream_id)
                .addParam("to_room_id", to_room_id)
                .addParam("to_stream_id", to_stream_id)
                .addParam("beInvite", to_user_id)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception baseEntity2, long id) {
                        LogUtils.log("exception=" + baseEntity2.toString());
                        finalCallback.onFail(-1, baseEntity2.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void fetchAdminList(String anchor, final HttpCallback2<AdminNameListEntity> finalCallback) {
        // Sends anchor. The full body is parsed into AdminNameListEntity without an errno check.
        prepare(ApiHost.post(), ApiClient.getInstance().getAdminListUrl(MiChatApplication.appContext))
                .addParam("anchor", anchor)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {

                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            AdminNameListEntity allModel = gson.fromJson(json, AdminNameListEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });


    }

    public void checkGotoUrl(String roomId, String streamId, String anchor_id, final HttpCallback2<String> finalCallback) {
        // Sends room_id, stream_id and anchor, and sorts failures the same way sendRedEnvelopes
        // does.
        prepare(ApiHost.post(), ApiClient.getInstance().getCheckGotoUrl(MiChatApplication.appContext))
                .addParam("room_id", roomId)
                .addParam("stream_id", streamId)
                .addParam("anchor", anchor_id)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception baseEntity2, long id) {
                        LogUtils.log("exception=" + baseEntity2.toString());
                        finalCallback.onFail(-1, baseEntity2.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else if (!result.isSuccess()) {
                                // Any body text containing gotourl takes this branch. Example:
                                // errno 3 with data holding gotourl "x" calls onFail(3,
                                // UrlUtils.resolveUrl("x")). A data value that is not an object,
                                // or that has no gotourl string, gives -1 with a fixed message.
                                if (json.contains("gotourl")) {
                                    try {
                                        String finalUrl = UrlUtils.resolveUrl(result.getData().getAsJsonObject().get("gotourl").getAsString());
                                        finalCallback.onFail(result.getErrno(), finalUrl);
                                    } catch (Exception e1) {

                                        finalCallback.onFail(-1, "解析数据错误");
                                    }
                                } else {
                                    finalCallback.onFail(result.getErrno(), result.getContent() );
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void fetchBlindActivity(String room_id, String anchor_id, String edition, final HttpCallback2<LiveActivityEntity> finalCallback) {
        // identity is "1" when LiveConstants.isAnchor is true at build time, otherwise "0".
        prepare(ApiHost.post(), ApiClient.getInstance().getBlindActivityUrl(MiChatApplication.appContext))
                .addParam("room_id", room_id)
                .addParam("anchor_id", anchor_id)
                .addParam("edition", edition)
                .addParam("identity", LiveConstants.isAnchor ? "1" : "0")
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ApiResult2 result = ApiBase.parseResult(json);
                        try {

                            // The caller is served before caching. isAnchor is read again when the
                            // reply arrives, so the cache key follows the flag at that moment, not
                            // at request time.
                            finalCallback.onSuccess(gson.fromJson(json, LiveActivityEntity.class));
                            if (LiveConstants.isAnchor) {

                                // Anchor and viewer replies are kept under separate keys, so one
                                // role's cached reply does not overwrite the other's.
                                LocalStore.saveString("query_blind_activity_time_anchor", json);
                            } else {

                                LocalStore.saveString("query_blind_activity_time", json);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            finalCallback.onFail(result.getErrno(), result.getContent() );
                        }
                    }

                });
    }

    public void reportJoin(String room_id, String stream_id, String anchor_id, final HttpCallback2<String> finalCallback) {

        // Sends room_id, stream_id and anchor. The raw reply is passed on when successful.
        prepare(ApiHost.post(), ApiClient.getInstance().getJoinUrl(MiChatApplication.appContext))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("anchor", anchor_id)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {

                        try {
                            ApiResult2 result = ApiBase.parseResult(json);
                            if (result.isSuccess()) {
                                finalCallback.onSuccess(json);
                            } else {
                                finalCallback.onFail(result.getErrno(), result.getContent() );
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void fetchEnvelopesDetail(String room_id, String user_id, String id, final HttpCallback2<EnvelopesDetailEntity> finalCallback) {
        // room_id is sent as roomid, user_id as userid and id as hongbaoid. The full body is
        // parsed into EnvelopesDetailEntity without an errno check.
        prepare(ApiHost.post(), ApiClient.getInstance().getEnvelopesDetailUrl(MiChatApplication.appContext))
                .addParam("roomid", room_id)
                .addParam("userid", user_id)
                .addParam("hongbaoid", id)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception e, long id) {

                        LogUtils.log("exception=" + e.toString());
                        finalCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ApiResult2 result = ApiBase.parseResult(json);
                        try {
                            EnvelopesDetailEntity allModel = gson.fromJson(json, EnvelopesDetailEntity.class);
                            finalCallback.onSuccess(allModel);
                        } catch (Exception e) {

                            e.printStackTrace();

                            finalCallback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                });
    }

}
