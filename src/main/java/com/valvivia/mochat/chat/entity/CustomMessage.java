/*
 * Wraps an instant-messaging custom message whose payload is a UTF-8 JSON object, and handles both
 * sending and receiving. Each outgoing constructor builds a JSON object keyed by "Ext" or
 * "UserAction", serializes it, and passes the bytes to the SDK message manager to create the
 * V2TIMMessage. Most of these constructors also preset customType. Received messages go through
 * parseData, which checks "Ext" first and then "UserAction" to pick a CustomType. getDisplayText
 * turns customType into a bracketed preview label, and getRawData returns the stored JSON text.
 */
package com.valvivia.mochat.chat.entity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valvivia.mochat.call.entity.CallEntity;
import com.valvivia.mochat.call.entity.CallHeart;
import com.valvivia.mochat.call.entity.InviteCalledUserInfo;
import com.valvivia.mochat.chat.bean.LocationInfoBean;
import com.valvivia.mochat.common.BroadcastReceiver.ScreenBroadcastReceiver;
import com.valvivia.mochat.liveroom.model.LiveTakeTwoHeart;
import com.valvivia.mochat.personal.entity.ShareHororInfo;
import com.valvivia.mochat.zego.model.AnchorLinkMsgEntity;
import com.valvivia.mochat.zego.model.LinkCancelMsgEntity;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallQualityInfo;
import unnamed.CameraStatusInfo;
import unnamed.ChatUpGiftInfo;
import unnamed.ForegroundManager;
import unnamed.GiftInfo;
import unnamed.KeepAliveInfo;
import unnamed.Logger;
import unnamed.MessageContentParser;
import unnamed.MicInviteInfo;
import unnamed.TruthInfo;
import unnamed.UserSession;
import unnamed.VideoMessageInfo;
import unnamed.VoiceMessageInfo2;

/**
 * The message field that every constructor assigns is not declared here, so it comes from
 * ChatMessage. The other state is filled either by a constructor (outgoing) or by parseData
 * (incoming).
 */
public class CustomMessage extends ChatMessage {
    /**
     * Log tag for parseData and getDisplayText; it resolves to the runtime class's simple name.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Preview labels. getDisplayText returns one of these; videoCallLabel is also its answer when
     * customType is null.
     */
    public final static String videoCallLabel = "[视频聊天]";
    public final static String audioCallLabel = "[语音聊天]";
    public final static String systemTextLabel = "[系统消息]";
    public final static String customLabel = "[自定义消息]";
    public final static String giftLabel = "[礼物消息]";
    public final static String videoGiftLabel = "[视频礼物]";
    public final static String smallGameLabel = "[小游戏]";
    public final static String locationLabel = "[位置信息]";
    public final static String secretBookLabel = "[小秘书消息]";
    public final static String voiceLabel = "[语音]";
    public final static String shortVideoLabel = "[小视频]";
    public final static String truthLabel = "[真心话消息]";
    public final static String honorLabel = "[勋章消息]";
    public final static String gameInviteLabel = "[游戏邀请]";

    public final static String matchGiftLabel = "[搭讪礼物]";   // 搭讪礼物
    public static final String messageRevokedLabel = "消息已撤回";

    /**
     * Static and mutable, so it is shared by every instance. Each gift constructor copies whatever
     * value it holds at that moment into the "giftindex" key.
     */
    public static int giftIndex=0;

    public static String sameCityQuickMatchLabel = "[同城速配]";   //同城速配

    /**
     * Same value as the UserAction that parseData treats as a typing notification; parseData
     * compares against the literal 14.
     */
    private final int inputStatusAction = 14;
    private final int messageOptionOne = 0x01;
    private final int messageOptionTwo = 0x02;

    /**
     * JSON text of the payload. parseData sets it for received messages, and most outgoing
     * constructors set it as well. The live-room message, read-receipt and call-heart constructors
     * build into a local string instead, so getRawData returns null for those.
     */
    private String rawJson;

    /**
     * Stays null when a constructor does not assign it, for example the quality, camera-status,
     * live-room and call-heart constructors. getDisplayText reports that null case as a video
     * call.
     */
    private CustomType customType;
    /**
     * Filled only by the default UserAction branch of parseData; null for every outgoing message.
     */
    private CallEntity callEntity;
    /**
     * Set only when a received payload has UserAction 14. It holds the typing-status string from
     * "ActionParam".
     */
    private String actionParam;
    private String extra;

    /**
     * Kinds of custom payload. Constructors preset one of these, and parseData derives one from
     * the "Ext" and "UserAction" keys; getDisplayText maps a subset to labels.
     */
    public enum CustomType {
        INVALID,
        TYPING,
        CALL_AUDIO,
        CALL_VIDEO,
        CUSTOM_GIFT,
        CUSTOM_SMALLGAME,
        CUSTOM_LOCATION,
        SYSTEM_TEXT, //系统消息类型
        XIAOMISHU_TEXT, //小秘书消息类型

        CUSTOM_DEMAND_TRUTH,   // 真心话
        CUSTOM_DEMAND_TRUTH_REPLY,   // 真心话回复
        CUSTOM_DEMAND_SHARE_HONOR,   // 分享勋章
        CUSTOM_VOICE_MSG,   // 语音消息
        CUSTOM_VIDEO_MSG,   // 短视频消息
        CUSTOM_CANCEL_MSG,   // 消息撤回
        CUSTOM_KEEP_ALIVE,   // 保活
        CUSTOM_KEEP_VOICE_RECOG,
        CUSTOM_LIVE_TAKE_TWO_HEART_MSG,   // 直播间心跳消息
        CUSTOM_LIVE_TAKE_TWO_FORCE_OFFICE,
        CUSTOM_LIVE_LINK,   // 主播PK
        CUSTOM_LIVE_LINK_CANCEL,   // 取消连接
        CUSTOM_SIMULATE_CALL_VIDEO,   // 模拟视频通话
        CUSTOM_JOIN_ROOM_VALUE,   // 加入直播间
        CUSTOM_READ_RECEIPT_VALUE,   // 已读回执
        SYSTEM_UNKNOWN,

        CUSTOM_ALREADY_MIC,  //已开麦
        CUSTOM_CANCEL_MIC,   //已取消开麦
        CUSTOM_BLIND_FEED_BACK, //反馈消息
        CUSTOM_H5_GAME_INVITE,   // 游戏邀请

        CUSTOM_CHATUP_GIFT,   // 搭讪礼物

    }

    /**
     * Used only in parseData's default branch, to map a whole received payload onto CallEntity.
     */
    private Gson gson = new Gson();

    /**
     * Constructor for received messages: reads the custom element of the SDK message and
     * classifies its bytes with parseData. It expects getCustomElem() to return an element.
     */
    public CustomMessage(V2TIMMessage message) {
        this.message = message;

        V2TIMCustomElem customElem = message.getCustomElem();
        parseData(customElem.getData());
    }

    /**
     * Like the single-argument form, but the bytes come from the separately supplied lower-level
     * element, not from message.getCustomElem().
     */
    public CustomMessage(V2TIMMessage message, CustomElement customElem) {
        this.message = message;

        parseData(customElem.getData());
    }

    /**
     * 开麦状态等只带 Ext 的消息
     */
    public CustomMessage(String data) {
        // Builds {"Ext": data}; only for "cancel_on_mic" are the current user's name and id added.
        // Example: "already_on_mic" gives {"Ext":"already_on_mic"} with CUSTOM_ALREADY_MIC. Any
        // other value leaves customType null.
        JSONObject content = new JSONObject();
        try {
            if ("cancel_on_mic".equals(data)) {
                content.put("user_name", UserSession.getInstance().getDisplayName());
                content.put("user_id", UserSession.getInstance().getUserId());
            }
            content.put("Ext", data);
            rawJson = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Falling back to an empty string keeps getBytes() from failing, so a message with an
            // empty payload is still created below.
            rawJson = "";
        }
        // Runs outside the try, so message is assigned even when building the JSON failed.
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());

        if ("already_on_mic".equals(data)) {
            customType = CustomType.CUSTOM_ALREADY_MIC;
        } else if ("cancel_on_mic".equals(data)) {
            customType = CustomType.CUSTOM_CANCEL_MIC;
        }
    }

    /**
     * Feedback message with the current user's name and id plus the given feedMsgType, under Ext
     * "message_feed_back"; always typed CUSTOM_BLIND_FEED_BACK.
     */
    public CustomMessage(int feedMsgType) {

        JSONObject content = new JSONObject();
        try {
            content.put("user_name", UserSession.getInstance().getDisplayName());
            content.put("user_id", UserSession.getInstance().getUserId());
            content.put("feedMsgType", feedMsgType);
            content.put("Ext", "message_feed_back");
            rawJson = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());

        customType = CustomType.CUSTOM_BLIND_FEED_BACK;
    }

    /**
     * 直播间消息，内容不记录到 rawJson
     */
    public CustomMessage(String roomId, String content, int msgType, String type) {
        // Live-room chat message carrying a snapshot of the current user's profile plus room id,
        // content and msgType; "Ext" is the caller's type string. The nickname falls back to the
        // user number when the nickname is empty.
        String data;
        JSONObject content1 = new JSONObject();
        try {
            content1.put("Ext", type);
            content1.put("userid", UserSession.getInstance().getUserId());
            content1.put("userSex", UserSession.getInstance().getSex());
            content1.put("userHeadUrl", UserSession.getInstance().getSmallHeadpho());
            content1.put("userNickname", TextUtils.isEmpty(UserSession.getInstance().getNickname()) ? UserSession.getInstance().getUsernum():UserSession.getInstance().getNickname());
            content1.put("userLevel", UserSession.getInstance().getLevel());
            content1.put("userMemotext", UserSession.getInstance().getSignature());
            content1.put("userNum",UserSession.getInstance().getUsernum());
            content1.put("userAge",UserSession.getInstance().getAge());
            content1.put("msgType", msgType);
            content1.put("liveRoomid", roomId);
            content1.put("msgContent", content);
            data = content1.toString();
        } catch (Exception e) {
            e.printStackTrace();
            data = "";
        }
        // Only the SDK message gets the payload. rawJson and customType stay null, so getRawData
        // returns null and getDisplayText returns the video-call label.
        message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());

    }

    /**
     * Same payload as the one-argument feedback constructor, plus the user's sex and a "where"
     * value.
     */
    public CustomMessage(int feedMsgType, int where) {

        JSONObject content = new JSONObject();
        try {
            content.put("user_name", UserSession.getInstance().getDisplayName());
            content.put("user_id", UserSession.getInstance().getUserId());
            content.put("user_sex", UserSession.getInstance().getSex());
            content.put("feedMsgType", feedMsgType);
            content.put("where", where);
            content.put("Ext", "message_feed_back");
            rawJson = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());

        customType = CustomType.CUSTOM_BLIND_FEED_BACK;
    }


    /**
     * The isReply flag picks both the "Ext" string and the matching customType, so parseData on
     * the receiving side yields the same type. Here the message is created inside the try,
     * together with the JSON.
     */
    public CustomMessage(TruthInfo truthInfo, Boolean isReply) {
        JSONObject content = new JSONObject();
        try {
            content.put("tt", truthInfo.text);
            content.put("id", truthInfo.id);
            content.put("ct", truthInfo.contentType);
            content.put("cr", truthInfo.createTime);
            content.put("in", truthInfo.inputType);
            content.put("st", truthInfo.status);
            if (isReply)
                content.put("Ext", "truthreply");
            else
                content.put("Ext", "truth");
            rawJson = content.toString();
            message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());

            if (isReply)
                customType = CustomType.CUSTOM_DEMAND_TRUTH_REPLY;
            else
                customType =CustomType. CUSTOM_DEMAND_TRUTH;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Location payload under Ext "ext_LocationData", which parseData maps back to CUSTOM_LOCATION.
     * The key names are the wire format and must match the receiving side exactly.
     */
    public CustomMessage(LocationInfoBean info) {
        JSONObject content = new JSONObject();
        try {
            content.put("locationLat",info.getLat());
            content.put("locationLng",info.getLng());
            content.put("locationPoi",info.getPoi());
            content.put("locationImgUrl",info.getImgUrl());
            content.put("locationAdress",info.getAddress());
            content.put("Ext", "ext_LocationData");

            rawJson = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
        customType = CustomType.CUSTOM_LOCATION;
    }

    /**
     * Small-game result under Ext "ext_SmallGame".
     */
    public CustomMessage(String gameType,String gameResult){
        JSONObject content = new JSONObject();
        try {
            content.put("gameType", gameType);
            content.put("gameResult", gameResult);
            content.put("Ext", "ext_SmallGame");
            rawJson = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
        // Stores the creation time in whole seconds as local custom data on the message. Example:
        // 1700000000123 ms becomes "1700000000".
        message.setLocalCustomData("" + System.currentTimeMillis() / 1000);
        customType = CustomType.CUSTOM_SMALLGAME;
    }

    /**
     * Call message keyed by UserAction. Only 1001 counts as audio; 1000 or any other value is
     * typed CALL_VIDEO. parseData maps 1001 and 1000 the same way on receipt.
     */
    public CustomMessage(int userAction, String actionParam) {
        JSONObject content = new JSONObject();
        try {
            content.put("UserAction", userAction);
            content.put("ActionParam", actionParam);
            rawJson = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
        if (userAction == 1001) {// 语音通话
            customType = CustomType.CALL_AUDIO;
        } else {
            customType = CustomType.CALL_VIDEO;
        }
    }

    /**
     *
     * @param  callType                  通话类型 语音 1 视屏 2
     * @param  callTime                  通话时长

     */
    public CustomMessage(int userAction, String actionParam,int avRoomId,int callType,int callTime) {
        // Adds the optional keys only when their value is positive. Example: avRoomId 0, callType
        // 2, callTime 35 yields UserAction, ActionParam, CallType 2 and CallTime 35, with AVRoomID
        // left out.
        JSONObject content = new JSONObject();
        try {
            content.put("UserAction", userAction);
            content.put("ActionParam", actionParam);
            if(avRoomId>0){
                content.put("AVRoomID", avRoomId);
            }
            if(callType>0){
                content.put("CallType", callType);
            }
            if(callTime>0){
                content.put("CallTime", callTime);
            }

            rawJson = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());

        // The type comes from userAction alone, not from callType, so callType 1 with userAction
        // 1000 is still CALL_VIDEO.
        if (userAction == 1001) {// 语音通话
            customType = CustomType.CALL_AUDIO;
        } else {
            customType = CustomType.CALL_VIDEO;
        }
    }


    /**
     * 礼物消息
     *
     * @param giftInfo
     */
    public CustomMessage(GiftInfo giftInfo) {
        // Gift details go into a nested "CustomInfo" object. The outer object carries UserAction
        // 800 and the sender's user id, and parseData maps 800 to CUSTOM_GIFT.
        JSONObject custom_int = new JSONObject();
        try {
            custom_int.put("gifturl", giftInfo.giftUrl);
            custom_int.put("giftsvgurl", giftInfo.giftSvgUrl);
            custom_int.put("userid", giftInfo.userId);
            custom_int.put("count", giftInfo.count);
            custom_int.put("giftid", giftInfo.giftId);
            custom_int.put("name", giftInfo.name);
            custom_int.put("animaltype", giftInfo.animalType);
            custom_int.put("jifens",giftInfo.jifens);
            custom_int.put("neednum",giftInfo.needNum);
            custom_int.put("multnum",giftInfo.multNum);
            custom_int.put("giftindex", giftIndex);
            JSONObject custom_param = new JSONObject();
            custom_param.put("CustomInfo", custom_int);
            custom_param.put("UserAction", 800);
            custom_param.put("ActionParam", UserSession.getInstance().getUserId());
            rawJson = custom_param.toString();
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
        customType=CustomType.CUSTOM_GIFT;
    }

    /**
     * 分享勋章
     */
    public CustomMessage(ShareHororInfo info) {
        // Honor-sharing payload with abbreviated keys under Ext "sharehonor". As with the truth
        // constructor, message and customType are set inside the try.
        JSONObject content = new JSONObject();
        try {
            content.put("uid", info.userid);
            content.put("sid", info.sendid);
            content.put("nn", info.nickname);
            content.put("hp", info.headpho);
            content.put("hid", info.honorid);
            content.put("hn", info.honorname);
            content.put("hu", info.honorurl);
            content.put("it", info.inputtext);
            content.put("Ext", "sharehonor");
            rawJson = content.toString();
            message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
            customType=CustomType. CUSTOM_DEMAND_SHARE_HONOR;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 视频 通话质量信息
     */
    public CustomMessage(CallQualityInfo qualityInfo) {

        // Video-call quality report under Ext "trtc_video_call_quality"; customType stays null.
        JSONObject content = new JSONObject();
        try {
            content.put("quality", qualityInfo.quality);
            content.put("Ext", "trtc_video_call_quality");
            rawJson = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
    }


    /**
     * 短视频消息
     */
    public CustomMessage(VideoMessageInfo videoMessageInfo) {

        // Short-video payload under Ext "video", which parseData maps back to CUSTOM_VIDEO_MSG.
        JSONObject content = new JSONObject();
        try {
            content.put("video_duration", videoMessageInfo.duration);
            content.put("video_path", videoMessageInfo.path);
            content.put("video_conver_path", videoMessageInfo.coverPath);
            content.put("video_url", videoMessageInfo.url);
            content.put("video_conver_url", videoMessageInfo.coverUrl);
            content.put("video_receive_id", videoMessageInfo.receiveId);
            content.put("Ext", "video");
            rawJson = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
        customType = CustomType.CUSTOM_VIDEO_MSG;
    }




    /**
     * 语音消息
     */
    public CustomMessage(VoiceMessageInfo2 videoMessageInfo) {

        // Voice payload under Ext "voice". "MsgOper" is written at most once in the end: the
        // string msgOper goes in first, and when msgOperFlag is true, put replaces it with 9.
        // Example: msgOper "x" with the flag set sends MsgOper 9.
        JSONObject content = new JSONObject();
        try {
            content.put("voice_duration", videoMessageInfo.duration);
            content.put("voice_path", videoMessageInfo.path);
            content.put("voice_url", videoMessageInfo.url);
            content.put("voice_receive_id", videoMessageInfo.receiveId);
            if (!TextUtils.isEmpty(videoMessageInfo.msgOper)) {
                content.put("MsgOper", videoMessageInfo.msgOper);
            }
            content.put("Ext", "voice");

            if (videoMessageInfo.msgOperFlag) {
                content.put("MsgOper", 9);
            }
            rawJson = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
        customType = CustomType.CUSTOM_VOICE_MSG;
    }



    /**
     * 视频通话摄像头状态
     */
    public CustomMessage(CameraStatusInfo cameraStatusInfo) {

        // Camera on/off notice for a video call, with the user id; customType stays null. Both
        // catch blocks fall back to an empty payload in the same way.
        JSONObject content = new JSONObject();
        try {
            content.put("camera_status", cameraStatusInfo.cameraStatus);
            content.put("userId", cameraStatusInfo.userId);
            content.put("Ext", "call_video_close_camear");
            rawJson = content.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            rawJson = "";
        }catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
    }


    /**
     * 消息撤回
     */
    public CustomMessage(String targets,String revokeDesc,long msgRandom,long timestamp,long msgSeq) {
        // Revoke notice carrying the target, the message's random, timestamp and sequence, plus a
        // description; typed CUSTOM_CANCEL_MSG.
        JSONObject content = new JSONObject();
        try {
            content.put("Targets", targets);
            content.put("MsgRandom", msgRandom);
            content.put("Timestamp", timestamp);
            content.put("MsgSeq", msgSeq);
            content.put("Ext", "RevokeMsg");
            content.put("RevokeDesc",revokeDesc);
            rawJson = content.toString();
        }  catch (JSONException e) {
            e.printStackTrace();
            rawJson = "";
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
        customType = CustomType.CUSTOM_CANCEL_MSG;
    }

    /**
     * 进入直播间消息
     */
    public CustomMessage() {
        // Room-join notice built from the current user. "g" holds the nickname, or the user id
        // when the nickname is empty. The remaining single-letter keys carry the values shown,
        // including the constant 4098.
        JSONObject content = new JSONObject();
        try {
            content.put("g", TextUtils.isEmpty(UserSession.getInstance().getNickname()) ? UserSession.getInstance().getUserId() : UserSession.getInstance().getNickname());
            content.put("h", UserSession.getInstance().getUserId());
            content.put("i", UserSession.getInstance().getHeadpho());
            content.put("j", " 来了");
            content.put("k", 4098);
            content.put("m", UserSession.getInstance().getLevelText());
            content.put("Ext", "custom_join_room_value");
            rawJson = content.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            rawJson = "";
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
        customType = CustomType.CUSTOM_JOIN_ROOM_VALUE;
    }

    /**
     * 已读回执，内容不记录到 rawJson
     */
    public CustomMessage(String receiver_msgid, long timestamp) {

        // Read receipt naming the last received message id and timestamp. rawJson is not set, so
        // getRawData returns null for it.
        String data;
        JSONObject content = new JSONObject();
        try {
            content.put("last_receiver_msgid", receiver_msgid);
            content.put("last_receiver_timestamp", timestamp);
            content.put("Ext", "custom_readreceipt");
            data = content.toString();
        }  catch (Exception e) {
            e.printStackTrace();
            data = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        customType = CustomType.CUSTOM_READ_RECEIPT_VALUE;
    }


    /**
     * 保活心跳消息
     *
     * @param keepAliveInfo
     */
    public CustomMessage(KeepAliveInfo keepAliveInfo) {
        // Heartbeat whose "active" is "1" only when the screen flag is non-zero and the app is in
        // the foreground. With the screen off it logs and sends "0"; with the screen on in the
        // background it also sends "0".
        JSONObject content = new JSONObject();
        try {
            content.put("Ext", "keep_alive");
            String active = "0";
            if (ScreenBroadcastReceiver.screenOn == 0) {
                Logger.info("SendKeepAliveMessage", "isScreenOn == " + ScreenBroadcastReceiver.screenOn);
            } else {
                if (ForegroundManager.getInstance().isForeground()) {
                    active = "1";
                }
            }
            content.put("active", active);
            rawJson = content.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            rawJson = "";
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());

        customType = CustomType.CUSTOM_KEEP_ALIVE;
    }


    /**
     * 直播间心跳消息
     *
     * @param takeTwoHeart
     */
    public CustomMessage(LiveTakeTwoHeart takeTwoHeart) {
        // Live-room heartbeat. type 0 to 3 picks the Ext string, and only type 3 adds streamId.
        // Example: type 2 gives Ext "dating_live_heart". Any other type sends no Ext key at all,
        // though customType is still set.
        JSONObject content = new JSONObject();
        try {
            content.put("roomId", takeTwoHeart.roomId);
            content.put("userId", takeTwoHeart.userId);
            if (takeTwoHeart.type==0) {
                content.put("Ext", "live_take_two_heart");
            }
            if (takeTwoHeart.type==1) {
                content.put("Ext", "live_heart");
            }
            if (takeTwoHeart.type==2) {
                content.put("Ext", "dating_live_heart");
            }
            if (takeTwoHeart.type==3) {
                content.put("Ext", "dating_live_heart_guest");
                content.put("streamId", takeTwoHeart.streamId);
            }

            rawJson = content.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            rawJson = "";
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
        customType = CustomType.CUSTOM_LIVE_TAKE_TWO_HEART_MSG;
    }



    /**
     * 通话心跳，扩展字段区分 TRTC 版本
     */
    public CustomMessage(CallHeart callHeart) {
        // Call heartbeat. The JSON has no "Ext" key; the TRTC or plain marker is sent as the
        // custom element's extension bytes instead. callVersion must be non-null, because it is
        // compared outside the try. rawJson and customType stay null.
        String data = "";
        String ext = "";
        if (callHeart.callVersion.equals("TRTC")) {
            ext = "CallNotification_TRTC";
        } else {
            ext = "CallNotification";
        }
        try {
            JSONObject content = new JSONObject();
            content.put("UserAction", callHeart.UserAction);
            content.put("AVRoomID", callHeart.AVRoomID);
            content.put("CallScene", callHeart.CallScene);
            content.put("inmode_type", callHeart.inmode_type);
            data = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            data = "";
        }
        Logger.info("CallHeartService",data);
        message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        // The extension can only be set after the message exists, so this step must follow
        // createCustomMessage.
        message.getCustomElem().setExtension(ext.getBytes());
    }

    /**
     * 主播 PK 消息
     */
    public CustomMessage(AnchorLinkMsgEntity entity, int type) {
        // Anchor PK payload: the entity's link fields, the caller's type, and the current user's
        // nickname, number and avatar, under Ext "anchor_pk". On receipt parseData has no branch
        // for that Ext and reports SYSTEM_UNKNOWN.
        String data = "";
        try {
            JSONObject content = new JSONObject();
            content.put("mode", entity.getMode());
            content.put("to_room_id", entity.getTo_room_id());
            content.put("to_stream_id", entity.getTo_stream_id());
            content.put("room_id", entity.getRoom_id());
            content.put("stream_id", entity.getStream_id());
            content.put("beInvite", entity.getBeInvite());
            content.put("invite", entity.getInvite());
            content.put("timeOut", entity.getTimeOut());
            content.put("pkTime", entity.getPkTime());
            content.put("pkPuniTime", entity.getPkPuniTime());

            content.put("type", type);

            content.put("nickname", UserSession.getInstance().getNickname());
            content.put("usernum", UserSession.getInstance().getUsernum());
            content.put("headpho", UserSession.getInstance().getSmallHeadpho());
            content.put("Ext", "anchor_pk");

            data = content.toString();
        }catch (JSONException e) {
            e.printStackTrace();
            data = "";
        } catch (Exception e) {
            e.printStackTrace();
            data = "";
        }

        message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        rawJson = data;
        customType = CustomType.CUSTOM_LIVE_LINK;
    }

    /**
     * Link-cancel notice. cmdType is sent as a string, so 3 becomes "3". rawJson is taken from the
     * same string as the message payload.
     */
    public CustomMessage(LinkCancelMsgEntity entity, int cmdType) {
        String data = "";
        try {
            JSONObject content = new JSONObject();
            content.put("cmdType", "" + cmdType);
            content.put("Ext", "audience_link_cancel");
            data = content.toString();
        }catch (JSONException e) {
            e.printStackTrace();
            data = "";
        } catch (Exception e) {
            e.printStackTrace();
            data = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        rawJson = data;
        customType = CustomType.CUSTOM_LIVE_LINK_CANCEL;

    }


    /**
     * Serialization is delegated to MessageContentParser.parse, and whatever string it returns
     * becomes both rawJson and the payload.
     */
    public CustomMessage(ChatUpGiftInfo chatUpGiftInfo) {
        try {
            rawJson = MessageContentParser.parse(chatUpGiftInfo);
            message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
            customType = CustomType.CUSTOM_CHATUP_GIFT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Simulated video-call invite under Ext "simulate_call_video"; typed
     * CUSTOM_SIMULATE_CALL_VIDEO.
     */
    public CustomMessage(InviteCalledUserInfo info) {
        JSONObject content = new JSONObject();
        try {
            content.put("type", info.getType());
            content.put("Ext", "simulate_call_video");
            rawJson = content.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            rawJson = "";
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());
        customType = CustomType.CUSTOM_SIMULATE_CALL_VIDEO;
    }

    /**
     * Mic-invite payload whose "Ext" comes from the info object. Only "agree_on_mic" gets a type
     * (SYSTEM_TEXT); other Ext values leave customType null.
     */
    public CustomMessage(MicInviteInfo micInviteInfo) {
        JSONObject content = new JSONObject();
        try {
            content.put("userId", micInviteInfo.getUserId());
            content.put("room_id", micInviteInfo.getRoomId());
            content.put("nickName", micInviteInfo.getNickName());
            content.put("usernum", micInviteInfo.getUsernum());
            content.put("headpho", micInviteInfo.getHeadpho());
            content.put("sex", micInviteInfo.getSex());
            content.put("isRepeat", micInviteInfo.isRepeat());
            content.put("Ext", micInviteInfo.getExt());
            rawJson = content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            rawJson = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(rawJson.getBytes());

        if ("agree_on_mic".equals(micInviteInfo.getExt())) {
            customType = CustomType.SYSTEM_TEXT;
        }
    }

    /**
     * Classifies received bytes. It starts from INVALID, lets a recognized "Ext" decide and return
     * at once, and otherwise falls through to "UserAction". Any exception ends in SYSTEM_UNKNOWN.
     */
    private void parseData(byte[] data) {
        customType = CustomType.INVALID;
        try {
            String newData = new String(data, "UTF-8");
            Logger.debug(tag, "data=" + newData);
            // Stored before JSON parsing, so getRawData still returns the text when the payload is
            // not valid JSON.
            rawJson = newData;

            JSONObject jsonObj = new JSONObject(newData);

            // A recognized Ext wins outright. An unrecognized Ext only sets SYSTEM_UNKNOWN, and a
            // UserAction below can still replace it. Example: {"Ext":"x","UserAction":1001} ends
            // as CALL_AUDIO, while {"Ext":"anchor_pk"} stays SYSTEM_UNKNOWN.
            if (jsonObj.has("Ext")) {
                String ext = jsonObj.getString("Ext");
                // 识别出的 Ext 类型直接返回，不再解析 UserAction
                if (ext.equals("ext_SmallGame")) {

                    customType = CustomType.CUSTOM_SMALLGAME;
                    return;
                } else if (ext.equals("ext_LocationData")) {
                    customType = CustomType.CUSTOM_LOCATION;
                    return;
                } else if (ext.equals("tips")) {
                    customType = CustomType.SYSTEM_TEXT;
                    return;
                } else if (ext.equals("tips_hide")) {
                    customType = CustomType.SYSTEM_TEXT;
                    return;
                } else if (ext.equals("activity")) {
                    customType = CustomType.XIAOMISHU_TEXT;
                    return;
                } else if (ext.equals("truth")) {
                    customType = CustomType.CUSTOM_DEMAND_TRUTH;
                    return;
                } else if (ext.equals("truthreply")) {
                    customType = CustomType.CUSTOM_DEMAND_TRUTH_REPLY;
                    return;
                } else if (ext.equals("sharehonor")) {
                    customType = CustomType.CUSTOM_DEMAND_SHARE_HONOR;
                    return;
                } else if (ext.equals("h5_game_invite")) {
                    customType = CustomType.CUSTOM_H5_GAME_INVITE;
                    return;
                } else if (ext.equals("voice")){
                    customType = CustomType.CUSTOM_VOICE_MSG;
                    return;
                } else if (ext.equals("video")){
                    customType = CustomType.CUSTOM_VIDEO_MSG;
                    return;
                } else {
                    customType = CustomType.SYSTEM_UNKNOWN;
                }
            }

            // getInt also accepts a numeric string; a non-numeric value throws and lands in the
            // catch.
            if (jsonObj.has("UserAction")) {
                int userAction = jsonObj.getInt("UserAction");
                switch (userAction) {
                    // Typing notification. The "End" status resets the type to INVALID, so only an
                    // active typing state reports TYPING. A missing ActionParam throws and ends as
                    // SYSTEM_UNKNOWN.
                    case 14:
                        customType = CustomType.TYPING;
                        // 如果是输入状态
                        actionParam = jsonObj.getString("ActionParam");
                        if (actionParam.equals("EIMAMSG_InputStatus_End")) {
                            customType = CustomType.INVALID;
                        }
                        break;
                    case 1001:
                        customType = CustomType.CALL_AUDIO;
                        break;
                    case 1000:
                        customType = CustomType.CALL_VIDEO;
                        break;
                    case 800:
                        customType = CustomType.CUSTOM_GIFT;
                        break;
                    default:
                        // Other actions are read as a call record. callType 1 gives audio and 2
                        // gives video; any other value keeps the earlier type, which is INVALID,
                        // or SYSTEM_UNKNOWN when an unknown Ext was seen.
                        callEntity = gson.fromJson(newData, CallEntity.class);
                        if (callEntity.callType == 1) {// 语音通话
                            customType = CustomType.CALL_AUDIO;
                        } else if (callEntity.callType == 2) {// 视屏通话
                            customType = CustomType.CALL_VIDEO;
                        }
                        Log.i(tag, "parse type = " + customType);
                        break;
                }
            }
        } catch (Exception e) {
            // Malformed JSON, wrong value types and decoding errors all end here. rawJson keeps
            // whatever was decoded before the failure.
            Log.e(tag, "parse json error");
            customType = CustomType.SYSTEM_UNKNOWN;
        }
    }

    @Override
    public String getRawData() {
        // Null for messages built by the live-room, read-receipt and call-heart constructors.
        return rawJson;
    }

    @Override
    public String getDisplayText() {
        // Checks run in order, and null is handled first as a video call. Both truth types share
        // one label. Types with no branch, such as TYPING, INVALID and CUSTOM_VIDEO_MSG, fall to
        // customLabel, as SYSTEM_UNKNOWN does.
        Log.i(tag, "type = " + customType);
        if (customType == null) {
            return videoCallLabel;
        } else if (customType == CustomType.CALL_AUDIO) {
            return audioCallLabel;
        } else if (customType == CustomType.CALL_VIDEO) {
            return videoCallLabel;
        } else if (customType== CustomType.SYSTEM_TEXT) {
            return systemTextLabel;
        } else if (customType == CustomType.XIAOMISHU_TEXT) {
            return secretBookLabel;
        } else if (customType== CustomType.CUSTOM_GIFT) {
            return giftLabel;
        } else if (customType== CustomType.CUSTOM_SMALLGAME) {
            return smallGameLabel;
        } else if (customType== CustomType.CUSTOM_DEMAND_TRUTH) {
            return truthLabel;
        } else if (customType== CustomType.CUSTOM_DEMAND_TRUTH_REPLY) {
            return truthLabel;
        } else if (customType== CustomType.CUSTOM_DEMAND_SHARE_HONOR) {
            return honorLabel;
        } else if (customType == CustomType.CUSTOM_H5_GAME_INVITE) {
            return gameInviteLabel;
        } else if (customType == CustomType.CUSTOM_LOCATION) {
            return locationLabel;
        } else if(customType==CustomType.CUSTOM_VOICE_MSG){
            return voiceLabel;
        }
        else if (customType== CustomType. SYSTEM_UNKNOWN) {
            return customLabel;
        } else {
            return customLabel;
        }

    }

    /**
     * Returns null unless parseData took its default UserAction branch.
     */
    public CallEntity getCallEntity() {
        return callEntity;
    }

    public CustomType getCustomType() {
        return customType;
    }

    /**
     * Overrides the type set by a constructor or by parseData, and so changes what getDisplayText
     * returns.
     */
    public void setCustomType(CustomType customType) {
        this.customType = customType;
    }
}
