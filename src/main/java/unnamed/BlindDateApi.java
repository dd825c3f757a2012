/*
 * Wraps the dating-room HTTP endpoints. Each public method builds a request against
 * ApiHost.getBaseUrl() with a path from ApiClient for MiChatApplication.apiDomain, adds form
 * parameters and enqueues it asynchronously. Responses are handled in two steps:
 * ApiBase.parseResult checks the envelope's success flag, then on success the whole raw body is
 * deserialized again with gson into the method's result type and passed to onSuccess, while most
 * server-side failures pass the envelope's code and message to onFail. Transport failures reach
 * onFail with code -1 and the exception text. Callers share one lazily created instance through
 * getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.valvivia.mochat.app.MiChatApplication;

import okhttp3.Call;

public class BlindDateApi extends ApiBase {

    /**
     * Stays null until the first getInstance call creates the shared object.
     */
    public static BlindDateApi instance;

    /**
     * The second null check inside the class lock stops a caller that waited on the lock from
     * replacing an instance that another caller has just created.
     */
    public static BlindDateApi getInstance() {
        if (instance == null) {
            synchronized (BlindDateApi.class) {
                if (instance == null) {
                    instance = new BlindDateApi();
                }
            }
        }
        return instance;
    }

    public BlindDateApi() {
    }

    /**
     * 相亲配置
     */
    public void fetchDatingConfig(HttpCallback2<BlindDateConfig> callback) {
        // Sends no parameters of its own, and BlindDateConfig is mapped from the top level of the
        // response body rather than from its data field.
        request(ApiHost.getBaseUrl(), ApiClient.getInstance().fetchDatingConfig(MiChatApplication
                .apiDomain))
                .build().enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, long time) {
                        // Transport failures never reach parseResult, so the caller gets code -1
                        // with the exception's text as the message.
                        LogUtils.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String data, long time) {
                        try {
                            // parseResult reads only the shared envelope, and its success flag
                            // picks the branch before any type-specific parsing runs.
                            ApiResult2 result = ApiBase.parseResult(data);
                            if (result.isSuccess()) {
                                BlindDateConfig t = gson.fromJson(data, BlindDateConfig.class);
                                callback.onSuccess(t);
                            } else {
                                callback.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from the callback itself ends here and
                            // is only printed, so in that case the caller receives neither
                            // onSuccess nor onFail.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 用户状态
     */
    public void fetchUserStatus(String toUserId, HttpCallback2<UserStatusResult> callback) {
        // to_user_id is the only parameter, and toUserId is sent as given, with no check here for
        // null or empty.
        request(ApiHost.getBaseUrl(), ApiClient.getInstance().fetchUserStatus(MiChatApplication
                .apiDomain))
                .param("to_user_id", toUserId)
                .build().enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, long time) {
                        LogUtils.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String data, long time) {
                        try {
                            ApiResult2 result = ApiBase.parseResult(data);
                            if (result.isSuccess()) {
                                UserStatusResult t = gson.fromJson(data, UserStatusResult.class);
                                callback.onSuccess(t);
                            } else {
                                callback.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 用户邀请
     */
    public void fetchUserInvite(HttpCallback2<UserInviteResult> callback) {
        request(ApiHost.getBaseUrl(), ApiClient.getInstance().fetchUserInvite(MiChatApplication
                .apiDomain))
                .build().enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, long time) {
                        LogUtils.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String data, long time) {
                        try {
                            // The raw body is logged under its own tag before parsing, so it is
                            // recorded even when the envelope reports failure or parsing later
                            // throws.
                            AppLogger.log("BlindDateHttpApi", "userInvite: " + data);
                            ApiResult2 result = ApiBase.parseResult(data);
                            if (result.isSuccess()) {
                                UserInviteResult t = gson.fromJson(data, UserInviteResult.class);
                                callback.onSuccess(t);
                            } else {
                                callback.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 拒绝，取消邀约
     */
    public void rejectInvite(String roomId, String anchor, HttpCallback2<ApiResult2> callback) {
        // The room id is sent twice, as room_id and as stream_id, type is fixed at 3, and anchor
        // is passed through unchanged.
        request(ApiHost.getBaseUrl(), ApiClient.getInstance().rejectInvite(MiChatApplication.apiDomain))
                .param("room_id", roomId)
                .param("anchor", anchor)
                .param("stream_id", roomId)
                .param("type", "3")
                .build().timeout(2000L).enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, long time) {
                        LogUtils.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String data, long time) {
                        try {
                            // The log line rebuilds the sent parameters by hand, so it has to be
                            // edited together with the param calls above whenever they change.
                            AppLogger.log("相亲接口", "rejectInvite:参数---room_id:" + roomId +
                                    "---anchor:" + anchor + "---stream_id:" + roomId + "---type:3" +
                                    "\n服务器返回：" + data);
                            ApiResult2 result = ApiBase.parseResult(data);
                            if (result.isSuccess()) {
                                // On success the caller gets the envelope type itself, parsed
                                // again from the raw body instead of reusing result.
                                ApiResult2 t = gson.fromJson(data, ApiResult2.class);
                                callback.onSuccess(t);
                            } else {
                                callback.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 更新相亲状态
     *
     * @param roomId      房间号
     * @param manUserId   男用户id
     * @param womanUserId 女用户id
     */
    public void updateDatingStatus(String roomId, String anchor, String manUserId, String
            womanUserId, int inBack, HttpCallback2<ApiResult2> callback) {
        // Shares the updateStatus endpoint with updateMicStatus, but this variant sends in_back
        // and no type field, with inBack sent as its decimal text, e.g. 1 becomes "1".
        request(ApiHost.getBaseUrl(), ApiClient.getInstance().updateStatus(MiChatApplication
                .apiDomain))
                .param("room_id", roomId)
                .param("anchor", anchor)
                .param("man_user_id", manUserId)
                .param("woman_user_id", womanUserId)
                .param("in_back", inBack + "")
                .build().enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, long time) {
                        LogUtils.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String data, long time) {
                        try {
                            AppLogger.log("相亲接口", "updateDatingStatus:参数---room_id:" +
                                    roomId + "---anchor:" + anchor + "---man_user_id:" + manUserId
                                    + "---woman_user_id:" + womanUserId + "---in_back:" + inBack +
                                    "\n服务器返回：" + data);
                            ApiResult2 result = ApiBase.parseResult(data);
                            if (result.isSuccess()) {
                                ApiResult2 t = gson.fromJson(data, ApiResult2.class);
                                callback.onSuccess(t);
                            } else {
                                callback.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 修改麦位状态，请求的type固定为2
     */
    public void updateMicStatus(String roomId, String anchor, String manUserId, String
            womanUserId, int micStatus, HttpCallback2<ApiResult2> callback) {
        // Uses the same endpoint as updateDatingStatus but sends mic_status instead of in_back,
        // again as decimal text, e.g. 0 becomes "0".
        request(ApiHost.getBaseUrl(), ApiClient.getInstance().updateStatus(MiChatApplication
                .apiDomain))
                .param("room_id", roomId)
                .param("anchor", anchor)
                .param("man_user_id", manUserId)
                .param("woman_user_id", womanUserId)
                .param("mic_status", micStatus + "")
                .param("type", "2")
                .build().enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, long time) {
                        LogUtils.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String data, long time) {
                        try {
                            AppLogger.log("相亲接口", "updateMicStatus:参数---room_id:" + roomId +
                                    "---anchor:" + anchor + "---man_user_id:" + manUserId + "---woman_user_id:" +
                                    womanUserId + "---mic_status:" + micStatus + "\n服务器返回：" + data);
                            ApiResult2 result = ApiBase.parseResult(data);
                            if (result.isSuccess()) {
                                ApiResult2 t = gson.fromJson(data, ApiResult2.class);
                                callback.onSuccess(t);
                            } else {
                                callback.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 续麦
     */
    public void continueMic(String roomId, String anchor, String streamId,
                            String userId, String type, HttpCallback2<ContinueMicResult> callback) {
        // Unlike the fixed-type calls, type comes from the caller and is sent as given, along with
        // streamId and with userId under the key userid.
        request(ApiHost.getBaseUrl(), ApiClient.getInstance().continueMic(MiChatApplication
                .apiDomain))
                .param("room_id", roomId)
                .param("anchor", anchor)
                .param("stream_id", streamId)
                .param("userid", userId)
                .param("type", type)
                .build().enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, long time) {
                        LogUtils.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String data, long time) {
                        try {
                            AppLogger.log("相亲接口", "续麦:参数---room_id:" + roomId + "---anchor:" +
                                    anchor + "---stream_id:" + streamId + "---userid:" + userId +
                                    "---type:" + type + "\n服务器返回：" + data);
                            ApiResult2 result = ApiBase.parseResult(data);
                            if (result.isSuccess()) {
                                ContinueMicResult t = gson.fromJson(data, ContinueMicResult.class);
                                callback.onSuccess(t);
                            } else {
                                // This is a plain substring search on the raw body, so a failure
                                // whose text mentions gotourl anywhere takes this branch even when
                                // data has no such field. Reading the field then throws, and the
                                // caller gets -1.
                                if (data.contains("gotourl")) {
                                    try {
                                        // Reads data.gotourl as a string and decodes it with
                                        // UrlUtils.decode. If data is not an object or the field
                                        // is missing or not a string, control jumps to the catch
                                        // below.
                                        String url = UrlUtils.decode(result.getData()
                                                .getAsJsonObject().get("gotourl").getAsString());
                                        // The decoded link is opened through Router with the
                                        // application's base context. The caller still receives
                                        // onFail, with the decoded url in place of the server
                                        // message.
                                        Router.open(url, MiChatApplication.getInstance().getBaseContext());
                                        callback.onFail(result.getCode(), url);
                                    } catch (Exception e) {
                                        // Any failure while reading or opening the link is
                                        // reported as code -1 with a fixed message, replacing the
                                        // server's code.
                                        callback.onFail(-1, "解析数据错误");
                                    }
                                } else {
                                    callback.onFail(result.getCode(), result.getMessage());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 领取上麦红包
     */
    public void receiveMicEnvelope(String userId, HttpCallback2<MicEnvelopeResult> callback) {
        // Sends userid together with the fixed type value receive.
        request(ApiHost.getBaseUrl(), ApiClient.getInstance().receiveMicEnvelope(MiChatApplication
                .apiDomain))
                .param("userid", userId)
                .param("type", "receive")
                .build().enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, long time) {
                        LogUtils.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String data, long time) {
                        try {
                            // Every response body, successful or not, is reported to analytics
                            // under blind_mic_envelopes before parsing. If this report throws,
                            // parsing is skipped and the outer catch only prints the error.
                            AnalyticsReporter.getInstance().reportEventWithMessage
                                    ("blind_mic_envelopes", data);
                            AppLogger.log("相亲接口", "领取上麦红包:参数---userid:" + userId +
                                    "\n服务器返回：" + data);
                            ApiResult2 result = ApiBase.parseResult(data);
                            if (result.isSuccess()) {
                                MicEnvelopeResult t = gson.fromJson(data, MicEnvelopeResult.class);
                                callback.onSuccess(t);
                            } else {
                                callback.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 连麦邀约检查，anchor为空时使用"520"
     */
    public void checkLinkInvite(String anchor, String roomId, HttpCallback2<LinkInviteResult>
            callback) {
        // TextUtils.isEmpty treats both null and "" as empty, so either is replaced before the
        // request is built, and any other anchor is sent unchanged.
        if (TextUtils.isEmpty(anchor)) {
            anchor = "520";
        }
        request(ApiHost.getBaseUrl(), ApiClient.getInstance().linkInviteCheck(MiChatApplication
                .apiDomain))
                .param("anchor", anchor)
                .param("room_id", roomId)
                .build().enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(Call call, Exception e, long time) {
                        LogUtils.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String data, long time) {
                        try {
                            // Only room_id is logged, so the anchor actually sent, which may be
                            // the substituted default, does not appear in the log.
                            AppLogger.log("相亲接口", "linkInviteCheck:参数---room_id:" + roomId +
                                    "\n服务器返回：" + data);
                            ApiResult2 result = ApiBase.parseResult(data);
                            if (result.isSuccess()) {
                                LinkInviteResult t = gson.fromJson(data, LinkInviteResult.class);
                                callback.onSuccess(t);
                            } else {
                                callback.onFail(result.getCode(), result.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
