/*
 * Starts outgoing audio/video calls and reverse-call requests, then builds the JSON payloads sent
 * for call actions. callAudioOrVideo checks the user id and the global callStatus, posts an event
 * that closes live rooms, shows a loading dialog and sends an invite. On success it copies the
 * server's video and NSFW settings into the static CallConfig (applyTrtcConfig, applyNsfwConfig),
 * corrects out-of-range values (verifyTrtcParam, verifyNsfwParam) and launches the call screen.
 * buildCallParamJson reads those same static fields, so its output reflects whatever the last
 * apply and verify pass left there. Failure code -9 shows a phone-binding hint, and other failures
 * show the server message or open its redirect URL.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.call.entity.SendCallCustomParam;
import com.valvivia.mochat.chat.bean.CommonHintBean;
import com.valvivia.mochat.chat.model.OtherUserModel;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.trtc.model.CallModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallHelper {
    /**
     * Log tag shared by the AppLogger and android.util.Log calls in this class.
     */
    public static String TAG = "ip5";

    /**
     * Wraps the single userId in a one-element JSON array stored under "Targets"; a JSON error is
     * only printed, leaving resultObj without the key.
     */
    private static void addTargets(JSONObject resultObj, String userId) {
        try {
            JSONArray arrayTargets = new JSONArray();
            arrayTargets.put(userId);
            resultObj.put("Targets", arrayTargets);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音视频通话
     *
     * @param context   上下文
     * @param callType  通话类型，1000 或 1001
     * @param userId    用户id
     * @param remark    备注
     * @param callMode  通话模式
     * @param callScene 通话场景
     * @param nickName  昵称
     * @param headPho   头像
     */
    public static void callAudioOrVideo(final Context context, final int callType, final String userId, final String remark, final int callMode, String callScene, final String nickName, final String headPho) {
        // An empty userId returns before the event, loading dialog or network request, so nothing
        // needs undoing.
        if (StringUtils.isEmpty(userId)) {
            AppLogger.e(TAG, "callAudioOrVideo userid为空");
            return;
        }

        // Any nonzero MiChatApplication.callStatus counts as a call in progress; the new call is
        // refused with a toast, not queued.
        if (MiChatApplication.callStatus != 0) {
            LogUtils.i("multcalltest", "正在通话中,须结束当前通话");
            ToastUtils.showToast("正在通话中,须结束当前通话");
            return;
        }

        // Only callType 1000 sends needPay "Y"; 1001 and every other value send "N".
        final String needPay = callType == 1000 ? "Y" : "N";

        // 关闭所有直播
        EventDispatcher.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));

        // The cast requires an Activity context, otherwise a ClassCastException is thrown before
        // the request is sent; both callbacks below dismiss this dialog first.
        LoadingHelper.show((Activity) context, "加载中...");
        new UserApiClient().sendCallInvite(UserManager.getInstance().getUsernum(), userId, remark, callMode, needPay, callScene, 0, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("multcalltest", "onSuccess");
                LoadingHelper.dismiss();

                // nickname ends up carrying a JSON profile for the peer: the cached OtherUserModel
                // JSON when present, else a SendCallCustomParam serialized from the passed
                // nickName and headPho, else an empty string.
                String nickname = "";
                OtherUserModel otherUserModel = FriendManager.getUserModelNoUpdate(userId);
                if (otherUserModel != null && !TextUtils.isEmpty(otherUserModel.json)) {
                    nickname = FriendManager.getUserModelNoUpdate(userId).json;
                    LogUtils.e("userinfo=" + nickname);
                } else if (!TextUtils.isEmpty(headPho)) {
                    SendCallCustomParam userinfo = new SendCallCustomParam();
                    userinfo.nickname = nickName;
                    userinfo.headpho = headPho;
                    FriendManager.updateCustomInfo(userId, nickName, headPho);
                    nickname = new Gson().toJson(userinfo, SendCallCustomParam.class);
                    LogUtils.e("userinfo=" + nickname);
                } else {
                    LogUtils.e("nickname=" + null);
                }

                // A null parse result skips everything below and ends with the call-parameter
                // error toast.
                CallResult callResponse = MessageContentParser.parseCallResult(result);
                if (callResponse != null) {
                    // Apply copies raw server values into the static CallConfig and verify then
                    // replaces out-of-range ones, so the order matters: verifying first would
                    // leave unchecked server values in place.
                    applyTrtcConfig(callResponse);
                    applyNsfwConfig(callResponse);

                    verifyTrtcParam();
                    verifyNsfwParam();

                    // Recorded before the result code is checked, so the peer is remembered even
                    // when the call is refused.
                    CallState.lastCallUserId = userId;
                    // Result code 1 lets the call start; any other code shows the
                    // peer-version-too-old toast.
                    if (callResponse.getResultCode() == 1) {
                        // Type 1001 goes to startCall and all other types to startCallSimple; both
                        // receive the same arguments.
                        if (callType == 1001) {

                            CallLauncher.startCall(context, callResponse.getAppId(), callResponse.getRoomId(), callResponse.getUserSig(),
                                    callResponse.getPeerSig(), callResponse.getPeerUserId(), userId, nickname, callResponse.getCallUuid(), remark,
                                    callMode, callResponse.getRoomInfo(), callResponse.getRelayTimeout(), callResponse.getPushTimeout(), callResponse.getSessionFlag(),
                                    callResponse.getServerTime());
                        } else {
                            CallLauncher.startCallSimple(context, callResponse.getAppId(), callResponse.getRoomId(), callResponse.getUserSig(),
                                    callResponse.getPeerSig(), callResponse.getPeerUserId(), userId, nickname, callResponse.getCallUuid(), remark,
                                    callMode, callResponse.getRoomInfo(), callResponse.getRelayTimeout(), callResponse.getPushTimeout(), callResponse.getSessionFlag(),
                                    callResponse.getServerTime());
                        }
                    } else {
                        ToastUtils.showText("对方版本低，通话无法接通");
                    }
                } else {
                    ToastUtils.showText("呼叫参数异常");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.e(msg);
                Log.i(TAG, " remote getBeforCallCheck error = ");
                LoadingHelper.dismiss();
                // The hint parsed from the response data is preferred, otherwise a built-in
                // default is shown; any exception while parsing falls back to a plain toast.
                if (code == -9) {// 需要提示去绑定手机号的弹框
                    try {
                        ApiResult2 result2 = ApiBase.parseResult(msg);
                        if (result2.getData() != null && !result2.getData().isJsonNull()) {
                            //这个地方是服务端直接返回的tips,优先提示这个框
                            CommonHintBean commonHintBean = JsonUtils.fromJson(result2.getData().toString(), CommonHintBean.class);
                            LoginErrorHandler.showCallHint(MiChatApplication.getAppContext(), commonHintBean);
                        } else {
                            //如果服务器没有返回这个tips，使用默认写好的。
                            CommonHintBean commonHintBean = new CommonHintBean();
                            commonHintBean.hintTitle = "提示";
                            commonHintBean.mainContent = "为了您的账户安全，请绑定手机号在和TA通话";
                            commonHintBean.positiveName = "去绑定";
                            commonHintBean.positiveShortLink = "in://bindmobile?type=dialog";
                            commonHintBean.negativeName = "暂不绑定";
                            commonHintBean.negativeShortLink = "";
                            commonHintBean.hintUrl = "";
                            LoginErrorHandler.showCallHint(MiChatApplication.getAppContext(), commonHintBean);
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast("请先绑定手机");
                    }
                } else {
                    // Other failures parse msg as a CallResult: with no action its message is
                    // shown in a dialog, which again casts context to Activity, otherwise its URL
                    // is opened through Router; a null parse shows nothing.
                    CallResult callResponse = MessageContentParser.parseCallResult(msg);
                    if (callResponse != null) {
                        if (callResponse.getAction() == null) {// 没有跳转时直接显示提示
                            ToastUtils.showDialog((Activity) context, callResponse.getMessage());
                        } else {
                            String redirectUrl = callResponse.getUrl();
                            Router.open(redirectUrl, context);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same as callAudioOrVideo with callMode fixed at 0.
     */
    public static void callAudioOrVideoDefault(Context context, int callType, String userId, String remark, String callScene, String nickName, String headPho) {
        callAudioOrVideo(context, callType, userId, remark, 0, callScene, nickName, headPho);
    }

    /**
     * 反向呼叫
     */
    public static void callReverse(final Context context, final String userNum) {
        if (StringUtils.isEmpty(userNum)) {
            AppLogger.e(TAG, "callReverse userid为空");
            return;
        }

        if (MiChatApplication.callStatus != 0) {
            LogUtils.i("callReverse", "正在通话中,请先结束当前通话");
            ToastUtils.showToast("正在通话中,请先结束当前通话");
            return;
        }

        // 关闭所有直播
        EventDispatcher.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));

        // Unlike callAudioOrVideo, the context is passed here without an Activity cast.
        LoadingHelper.show(context, "加载中...");
        // Requests a reverse call for userNum with scene "reverse_call"; success only displays the
        // server message, launching no call and leaving CallConfig untouched.
        new UserApiClient().sendCallRequest(userNum, "reverse_call",0,"",new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("callReverse", "onSuccess");
                LoadingHelper.dismiss();

                CallResult callResponse = MessageContentParser.parseCallResult(result);
                if (callResponse != null) {
                    // String concatenation turns a null message into the text "null" instead of
                    // throwing.
                    ToastUtils.showText(""+callResponse.getMessage());
                } else {
                    ToastUtils.showText("呼叫参数异常");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Log.i(TAG, " remote callReverse error message="+msg);
                LoadingHelper.dismiss();
                // Same phone-binding handling as callAudioOrVideo, except the catch uses showText.
                if (code == -9) {// 需要提示去绑定手机号的弹框
                    try {
                        ApiResult2 result2 = ApiBase.parseResult(msg);
                        if (result2.getData() != null && !result2.getData().isJsonNull()) {
                            //这个地方是服务端直接返回的tips,优先提示这个框
                            CommonHintBean commonHintBean = JsonUtils.fromJson(result2.getData().toString(), CommonHintBean.class);
                            LoginErrorHandler.showCallHint(MiChatApplication.getAppContext(), commonHintBean);
                        } else {
                            //如果服务器没有返回这个tips，使用默认写好的。
                            CommonHintBean commonHintBean = new CommonHintBean();
                            commonHintBean.hintTitle = "提示";
                            commonHintBean.mainContent = "为了您的账户安全，请绑定手机号在和TA通话";
                            commonHintBean.positiveName = "去绑定";
                            commonHintBean.positiveShortLink = "in://bindmobile?type=dialog";
                            commonHintBean.negativeName = "暂不绑定";
                            commonHintBean.negativeShortLink = "";
                            commonHintBean.hintUrl = "";
                            LoginErrorHandler.showCallHint(MiChatApplication.getAppContext(), commonHintBean);
                        }
                    } catch (Exception e) {
                        ToastUtils.showText("请先绑定手机");
                    }
                } else {
                    // Here the server message is toasted first, then followed either by a dialog
                    // with the same message or by opening its URL.
                    CallResult callResponse = MessageContentParser.parseCallResult(msg);
                    if (callResponse != null) {
                        ToastUtils.showText(""+callResponse.getMessage());
                        if (callResponse.getAction() == null) {// 没有跳转时直接显示提示
                            ToastUtils.showDialog((Activity) context, callResponse.getMessage());
                        } else {
                            String redirectUrl = callResponse.getUrl();
                            Router.open(redirectUrl, context);
                        }
                    }
                }
            }
        });
    }

    /**
     * 自定义参数——发起需要做的修改
     * @param isMode       liveMode,simulater,userinfo,message,fast,misscall,shorvideo,matchvideo
     */
    public static String buildCustomParamJson(String isMode, String calledTips, String callPrice, String callFrom) {
        // Stays empty unless every step succeeds, because it is assigned only after the JSON is
        // complete; any exception, including a null isMode, returns empty.
        String customParamJson = "";
        SendCallCustomParam param = null;
        try {
            KeyValueStore mStore = new KeyValueStore(AppContext.USER_STORE);
            // The sender profile comes from the KEY_SEND_CALL_INFO entry of the user store; when
            // parsing yields null, only isMode and the three call fields are written.
            String callSenderInfo = mStore.getStringWithDefault(AppContext.KEY_SEND_CALL_INFO, "");
            //解析json字符串到对象
            param = JsonUtils.fromJson(callSenderInfo, SendCallCustomParam.class);
            JSONObject jsonObject = new JSONObject();
            if (param != null) {
                jsonObject.put("charmvalue", param.charmvalue);
                jsonObject.put("headpho", param.headpho);
                // An empty stored nickname is replaced by the logged-in user's nickname.
                if (StringUtils.isEmpty(param.nickname)) {
                    jsonObject.put("nickname", UserManager.getInstance().getNickname());
                } else {
                    jsonObject.put("nickname", param.nickname);
                }
                jsonObject.put("plutevalue", param.plutevalue);
                jsonObject.put("sex", param.sex);
                jsonObject.put("userid", param.userid);
            }
            // Scene names map to codes "1" through "8", e.g. "fast" gives "5"; an unlisted name
            // adds no isMode key at all.
            if (isMode.equals("liveMode")) {
                jsonObject.put("isMode", "1");
            } else if (isMode.equals("simulater")) {
                jsonObject.put("isMode", "2");
            } else if (isMode.equals("userinfo")) {
                jsonObject.put("isMode", "3");
            } else if (isMode.equals("message")) {
                jsonObject.put("isMode", "4");
            } else if (isMode.equals("fast")) {
                jsonObject.put("isMode", "5");
            } else if (isMode.equals("misscall")) {
                jsonObject.put("isMode", "6");
            } else if (isMode.equals("shorvideo")) {
                jsonObject.put("isMode", "7");
            }else if (isMode.equals("matchvideo")) {
                jsonObject.put("isMode", "8");
            }
            jsonObject.put("calledTips", calledTips);
            jsonObject.put("callPrice", callPrice);
            jsonObject.put("callFrom", callFrom);
            customParamJson = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customParamJson;
    }

    /**
     * Builds the JSON sent for a call action; a null call or any JSON error returns an empty
     * string.
     */
    public static String buildCallParamJson(String userNum, int action, CallModel call, int duration){
        String resultStr = "";
        try {
            JSONObject resultObj = new JSONObject();
            resultObj.put("UserAction", action);
            resultObj.put("AVRoomID", call.aVRoomID);
            resultObj.put("CallType", call.callType);
            resultObj.put("CallDate", TimeUtil.now());
            resultObj.put("Sender", UserManager.getInstance().getUserId());
            // CallTip and CallScene both carry call.callScene.
            resultObj.put("CallTip", call.callScene);
            resultObj.put("CallScene", call.callScene);
            resultObj.put("inmode_type", call.inmode_type);
            // These video and NSFW values come from the static CallConfig rather than from call.
            resultObj.put("video_resolution", CallConfig.trtcVideoResolution);
            resultObj.put("video_fps", CallConfig.trtcVideoFps);
            resultObj.put("video_bitrate", CallConfig.trtcVideoBitrate);
            // The boolean is sent as 1 or 0.
            resultObj.put("custom_camera_data", CallConfig.customCameraData ? 1 : 0);

            resultObj.put("nsfw_sex_num", CallConfig.nsfwSexNum);
            resultObj.put("nsfw_min_version_num", CallConfig.nsfwMinVersionNum);
            resultObj.put("nsfw_min_sex_score", CallConfig.nsfwMinSexScore);
            resultObj.put("nsfw_check_period", CallConfig.nsfwCheckPeriod);

            // Invite adds sponsor, custom parameters, UUID and both sides' TRTC ids and
            // signatures; hangup adds only the duration as CallTime; every other action adds the
            // UUID and a Targets array holding userNum.
            if (action == CallServiceImpl.ACTION_INVITE) {//用户发起通话请求
                resultObj.put("CallSponsor", UserManager.getInstance().getUserId());
                // call.callScene doubles as the isMode name, so only the eight scene names listed
                // in buildCustomParamJson yield an isMode code.
                String customParamJson = buildCustomParamJson(call.callScene, call.calledTips, call.callPrice, call.callFrom);
                // CustomParam is put as a string, not a nested object, so it appears escaped
                // inside this JSON.
                resultObj.put("CustomParam", customParamJson);//自定义参数
                resultObj.put("CallUUID", call.CallUUID);

                resultObj.put("trtcappid", call.trtcappid);
                resultObj.put("trtcInitiativeUserid", call.trtcInitiativeUserid);
                resultObj.put("trtcInitiativeUsersign", call.trtcInitiativeUsersign);
                resultObj.put("trtcPassivityUserid", call.trtcPassivityUserid);
                resultObj.put("trtcPassivityUsersign", call.trtcPassivityUsersign);

            } else if (action == CallServiceImpl.ACTION_HANGUP) {
                resultObj.put("CallTime", duration);
                LogUtils.e("call 134 user:" + userNum + " callID:" + call.aVRoomID + "CallTime:" + duration);
                AppLogger.d(TAG, "call 134 user:" + userNum + " callID:" + call.aVRoomID + "CallTime:" + duration);
            } else {
                resultObj.put("CallUUID", call.CallUUID);
                addTargets(resultObj, userNum);

            }

            resultStr = resultObj.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    // 更新TRTC的NSFW配置
    public static void applyNsfwConfig(CallResult callResponse) {
        // A null response leaves the previous NSFW values in place; otherwise all four are
        // overwritten as received, with range checks left to verifyNsfwParam.
        if (callResponse == null) return;

        CallConfig.nsfwCheckPeriod = callResponse.getNsfwCheckPeriod();
        CallConfig.nsfwSexNum = callResponse.getNsfwSexNum();
        CallConfig.nsfwMinVersionNum = callResponse.getNsfwMinVersionNum();
        CallConfig.nsfwMinSexScore = callResponse.getNsfwMinSexScore();
    }
    // 更新TRTC的Video配置
    public static void applyTrtcConfig(CallResult callResponse) {
        // A null response leaves the previous video values in place; only a custom camera value of
        // exactly 1 enables customCameraData.
        if (callResponse == null) return;

        CallConfig.trtcVideoResolution = callResponse.getTrtcVideoResolution();
        CallConfig.trtcVideoFps = callResponse.getTrtcVideoFps();
        CallConfig.trtcVideoBitrate = callResponse.getTrtcVideoBitrate();
        CallConfig.customCameraData = callResponse.getCustomCameraData() == 1;
    }

    public static void verifyNsfwParam() {
        // A check period of 2 or less becomes 10 while 3 is kept; a minimum score under 10 becomes
        // 80. nsfwSexNum and nsfwMinVersionNum are not checked.
        if (CallConfig.nsfwCheckPeriod <= 2) {
            CallConfig.nsfwCheckPeriod = 10;
        }

        if (CallConfig.nsfwMinSexScore < 10) {
            CallConfig.nsfwMinSexScore = 80;
        }
    }

    // 视频分辨率取值需在 106-114 之间，否则使用默认值 108
    public static void verifyTrtcParam() {
        // Bounds are inclusive: 105 and 115 both become 108 while 114 stays.
        if (CallConfig.trtcVideoResolution < 106
                || CallConfig.trtcVideoResolution > 114) {
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_RESOLUTION old = " + CallConfig.trtcVideoResolution);
            CallConfig.trtcVideoResolution = 108;
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_RESOLUTION new = " + CallConfig.trtcVideoResolution);
        }
        // 帧数 4-20之间
        if (CallConfig.trtcVideoFps < 4
                || CallConfig.trtcVideoFps > 20) {
            // An out-of-range rate such as 25 is logged and reset to 12.
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_FPS old = " + CallConfig.trtcVideoFps);
            CallConfig.trtcVideoFps = 12;
            Log.i(TAG, "verifyTRTCParam TRTC_VIDEO_FPS new = " + CallConfig.trtcVideoFps);
        }
        // 码率 100-2000 之间
        if (CallConfig.trtcVideoBitrate < 100
                || CallConfig.trtcVideoBitrate > 2000) {
            // An out-of-range bitrate such as 3000 becomes 1000; unlike the two checks above, this
            // reset is not logged.
            CallConfig.trtcVideoBitrate = 1000;
        }
    }
}
