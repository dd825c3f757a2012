/*
 * Routes one-to-one instant messages from the V2TIM SDK into local storage, UI events and app
 * state. Received messages enter through onRecvNewMessage and sent ones through
 * onSendMessageFilter; both drop group messages, resolve a session id and convert the message to a
 * ChatMessage. Custom-element messages then go to disposeReceiveCustomMessage or
 * disposeSendCustomMessage, which branch on a numeric filter code. Most custom codes post EventBus
 * events, change session or application state, or pass UI work to the main-looper messageHandler
 * by a what code, and then queue the message for deletion on a background thread. Codes listed in
 * MessageTypes.MESSAGE_TYPES, and plain text and image messages, are stored as NewChatMessage,
 * logged, and trigger sound and vibration; static fields such as callInfo, isSelfCall, hintInfo
 * and the delete queue carry data from the parsing code to the later handler callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.mmliao.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.call.entity.CallEntity;
import com.valvivia.mochat.call.entity.InviteCalledUserInfo;
import com.valvivia.mochat.call.entity.MatchCallLog;
import com.valvivia.mochat.call.entity.MatchingCallInfo;
import com.valvivia.mochat.call.event.QuitMatchCallVideoEvent;
import com.valvivia.mochat.chat.bean.CommonHintBean;
import com.valvivia.mochat.chat.entity.ChatMessage;
import com.valvivia.mochat.chat.entity.CustomMessage;
import com.valvivia.mochat.common.activity.UserDisabledActivity;
import com.valvivia.mochat.home.entity.ImCallTimeBean;
import com.valvivia.mochat.home.entity.PopNotificationEntity;
import com.valvivia.mochat.home.entity.RandSendUserBean;
import com.valvivia.mochat.home.entity.ShowHonorLightBean;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.new_message_db.NewChatMessage;
import com.valvivia.mochat.trtc.model.RestoreCallTimeModel;
import com.valvivia.mochat.trtc.videochat.entity.LiveVideoRoomMsgEntity;
import com.valvivia.mochat.zego.bean.BullectChatBean;
import com.valvivia.mochat.zego.bean.LiveSystemParamBean;
import com.valvivia.mochat.zego.bean.WarnMsgBean;
import com.valvivia.mochat.zego.dialog.CustomSingleButtonDialog;
import com.valvivia.mochat.zego.model.UserUpgradeEntity;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息分发器
 */
public class CustomMessageDispatcher {
	/**
	 * Log tag for most log calls here; a few calls write the same literal directly.
	 */
	private static String TAG = "cs5";
	private static final int MAX_COUNT = 100;
	/**
	 * Messages waiting to be deleted. addToDeleteQueue creates the list on first use, and
	 * DeleteMessageHandler drains it on a separate thread. A copy-on-write list lets the drain
	 * loop iterate over a snapshot and remove entries while new messages are appended, without a
	 * ConcurrentModificationException.
	 */
	private static CopyOnWriteArrayList<ChatMessage> deleteMessages;
	/**
	 * Background thread and its handler, both created on the first addToDeleteQueue call and then
	 * reused for every later drain.
	 */
	private static HandlerThread deleteThread;
	private static DeleteMessageHandler deleteHandler;

	/**
	 * 切换域名
	 */
	public static void applyTestHost(String testHostJson)
	{

		// Null or empty input is ignored, and so is a JSON object with no usable "text" value.
		if (StringUtils.isEmpty(testHostJson)) {
			return;
		}

		try {
			JSONObject mainJson = new JSONObject(testHostJson);
			if (mainJson.has("text")) {
				String hostFlag = mainJson.getString("text");
				if (StringUtils.isEmpty(hostFlag)) {
					return;
				}
				// Spaces are stripped before the URL is built. For example, " a b " becomes "ab",
				// and the checked URL is hostPrefix + "ab" + ":" + hostSuffix.
				hostFlag = hostFlag.replace(" ","");
				if (hostFlag.length() > 0 ) {
					String testUrl = AppConfig.hostPrefix + hostFlag + ":" +  AppConfig.hostSuffix;
					Logger.debug("SERVICETEST","testuUrl= " + testUrl);
					// Only a URL that matches the platform's WEB_URL pattern is accepted. Only the
					// stripped flag, not the full URL, is kept in currentHost and persisted under
					// "currentHost" in the store named "common".
					if (Patterns.WEB_URL.matcher(testUrl).matches()) {
						Logger.debug("SERVICETEST","地址合法");
						MiChatApplication.currentHost = hostFlag;
						KeyValueStore  keyValueStore = new KeyValueStore("common");
						keyValueStore.putString("currentHost",hostFlag);
					}
					else {
						Logger.debug("SERVICETEST","地址不合法");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Expects JSON with "user_id" and "friendly". If either is missing or empty, nothing changes.
	 * Otherwise the remark is written to the in-memory friend manager and then to the friend
	 * database.
	 */
	public static void updateFriendInfo(String updateContent) {
		if (StringUtils.isEmpty(updateContent)) {
			return;
		}

		try {
			JSONObject mainObject = new JSONObject(updateContent);
			String userId = mainObject.optString("user_id");
			String remark = mainObject.optString("friendly");
			if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(remark)) {
				return;
			}
			FriendManager.updateFriend(userId, remark);
			FriendDatabase.getInstance().updateRemark(userId, remark);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	private static Map<String, Boolean> flagCache = new HashMap<>();
	/**
	 * Last call info parsed from a filter 800 message. Handler cases 1, 2 and 4 read it when they
	 * run, not when they are posted, so a newer call message arriving in between replaces what
	 * they see.
	 */
	public static CallInfo callInfo;
	/**
	 * Whether the latest filter 800 message was sent by the current user. It is written together
	 * with callInfo.
	 */
	public static boolean isSelfCall;
	/**
	 * Runs on the main looper. The dispatch methods run under the class lock on the IM callback
	 * thread, so UI work is posted here by what code: 1 and 2 load the call avatar for a self or
	 * peer call, 4 shows the call dialog, 5 loads a hint image, 6 shows a one-button dialog, 7
	 * applies the live-host switch, 8 handles an invite call, and 9 to 12 go to the matching,
	 * match-log, quit-match and invite-dialog parsers.
	 */
	public static Handler messageHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					sendCallAvatar(true);
					break;
				case 2:
					sendCallAvatar(false);
					break;
				case 4:{
					// Uses the static callInfo and isSelfCall as they stand when this case runs.
					CallManager.getInstance().showCallDialog(callInfo, isSelfCall);
				}
 					break;
				// Cases 5 to 12 call toString on msg.obj, so a sender must set obj. The shown
				// senders of 7 to 12 set it to the message description.
				case 5:{
					loadHintImage(msg.obj.toString());
				}
					break;
				case 6:
				{
					String text = msg.obj.toString();
					// The dialog shows msg.obj as its text with an empty second text. Its listener
					// only dismisses it; the sub-title is hidden and the single button gets a
					// fixed label and colour.
					CustomSingleButtonDialog dialog = new CustomSingleButtonDialog(MiChatApplication.getInstance(), R.style.BottomDialogEx,
							text, "", new CustomSingleButtonDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					});

					dialog.setSubTitleHide(true)
							.setButtonText("我知道啦")
							.setButtonColor("#ff7a21")
							.show();
				}
					break;

				case 7:
					applyLiveSwitch(msg.obj.toString());
					break;

				case 8:
					handleInviteCall(msg.obj.toString());
					break;

				case 9:
					dispatchMatchingCall(msg.obj.toString());
					break;

				case 10:
					dispatchMatchLog(msg.obj.toString());
					break;

				case 11:
					dispatchQuitMatch(msg.obj.toString());
					break;

				case 12:
					dispatchInviteDialog(msg.obj.toString());
					break;

			}

			super.handleMessage(msg);
		}
	};

	/**
	 * 加载通话头像并发送通话事件
	 * @param isSelf 是否自己发起
	 */
	public static void sendCallAvatar(final boolean isSelf) {
		// Takes a local copy so the asynchronous Glide callback uses this call's info even if
		// another call message replaces the static field before the bitmap arrives.
		final CallInfo info = callInfo;
		try {
			if (info != null) {
				// Loads the call image as a bitmap. When it is ready, an AvatarEvent is posted
				// with the app name, the call id as text, the bitmap and 1 for a self call or 2
				// for a peer call, followed by a CallExtraEvent with info.extra. No failure
				// callback is overridden, so a failed load posts neither event.
				Glide.with(MiChatApplication.getInstance())
						.asBitmap()
						.load(info.getImageUrl())
						.into(new CustomTarget<Bitmap>() {
							@Override
							public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								String appName = AppUtils.getAppName(MiChatApplication.getInstance());
								if (isSelf) {
									EventBus.getDefault().post(new CallEvents.AvatarEvent(appName, "" + info.getCallId(), resource, 1));
								} else {
									EventBus.getDefault().post(new CallEvents.AvatarEvent(appName, "" + info.getCallId(), resource, 2));
								}
								EventBus.getDefault().post(new CallExtraEvent(info.extra));
							}

							@Override
							public void onLoadCleared(@Nullable Drawable placeholder) {

							}

						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 新消息提示音和震动
	 */
	public static void notifyNewMessage(ChatMessage chatMessage) {
		try {
			Logger.info(TAG, "general message:" + chatMessage.getDesc());
			// Only messages from someone else cause alerts. A scene event is posted when the
			// pop-notification manager reports a current scene.
			if (!chatMessage.isSelf()) {
				String scene = PopNotificationManager.getInstance().getScene();
				if (scene != null) {
					EventBus.getDefault().post(new MessageNotifyEvent(scene));
				}
				// Both settings default to 1, so a setting that was never stored counts as
				// enabled. No sound starts while one is already playing, and there is no vibration
				// if the device cannot vibrate.
				if (new KeyValueStore(KeyValueStore.SYS_SETTING).getInt("NEW_MESSAGE_VOICE", 1) == 1 && !SoundPlayer.isPlaying()) {
					SoundPlayer.play(SoundPlayer.NEW_MESSAGE_SOUND);
				}
				if (new KeyValueStore(KeyValueStore.SYS_SETTING).getInt("NEW_MESSAGE_VIRBRATOR", 1) == 1 && VibratorHelper.canVibrate()) {
					VibratorHelper.vibrate(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打印消息信息
	 */
	public static void logMessage(ChatMessage chatMessage, int filter) {
		try {
			// Writes one compact line and one multi-line entry with the same fields. Any
			// exception, such as a missing TIM message, is only written to the debug log. The
			// filter is 0 when called from the text and image paths.
			if (chatMessage == null) {
				DebugLog.error(TAG, "chatMessage == null");
				return;
			}
			V2TIMMessage timMessage = chatMessage.getTimMessage();
			String log = "msg_send= " + timMessage.getSender() + " peer_userid= " + timMessage.getUserID() + " msg_desrc= "
					+ chatMessage.getDesc() + " msg_summary= " + chatMessage.getSummary() + " msg_type= " + timMessage.getElemType()
					+ " msg_id= " + timMessage.getMsgID() + " msg_timestamp= " + timMessage.getTimestamp() + " msg_seq= "
					+ timMessage.getSeq() + " msg_rand= " + timMessage.getRandom() + " filter= " + filter + " issesf= "
					+ timMessage.isSelf();
			DebugLog.error(TAG, log);
			Logger.error("NEWIMMESSAGETEST",
					"\nmsg_send= " + timMessage.getSender() + "\n peer_userid= " + timMessage.getUserID() + "\n msg_desrc= "
					+ chatMessage.getDesc() + "\n msg_summary= " + chatMessage.getSummary() + "\n msg_type= " + timMessage.getElemType()
					+ "\n msg_id= " + timMessage.getMsgID() + "\n msg_timestamp= " + timMessage.getTimestamp()
					+ "\n msg_seq= " + timMessage.getSeq() + "\n msg_rand= " + timMessage.getRandom() + "\n filter= " + filter
					+ "\n issesf= " + timMessage.isSelf());
		} catch (Exception e) {
			DebugLog.error(TAG, e.getMessage());
		}
	}

	/**
	 * 解析消息的云端自定义数据
	 */
	public static void parseCloudCustomData(V2TIMMessage v2TIMMessage) {
		try {
			Logger.debug("MSGRECEIVERTEST", "PaseCloudCustomData====currentThread= " + Thread.currentThread().getName());
			CloudCustomData customData = null;
			// Gson maps the cloud custom data JSON onto CloudCustomData; with no data, the method
			// returns before any update.
			if (!TextUtils.isEmpty(v2TIMMessage.getCloudCustomData())) {
				customData = new Gson().fromJson(v2TIMMessage.getCloudCustomData(), CloudCustomData.class);
			}
			if (customData == null) {
				return;
			}
			double amount = customData.getAmount();
			// A non-zero amount updates the stored message identified by peer user id and message
			// id. A zero amount is skipped.
			if (amount != 0.0) {
				CloudMessageManager.getInstance().updateMessageAmount(v2TIMMessage.getUserID(), v2TIMMessage.getMsgID(), amount);
			}
			// Unlike amount, the status is forwarded for every message that has cloud data,
			// including whatever value getStatus returns when the field is absent.
			int status = customData.getStatus();
			ChatStatusManager.getInstance().updateStatus(v2TIMMessage.getUserID(), status);
			String videoFreeText = customData.getVideoFreeText();
			if (!TextUtils.isEmpty(videoFreeText)) {
				Logger.debug("MSGRECEIVERTEST2", "videoFreeText= " + videoFreeText);
				String userID = v2TIMMessage.getUserID();
				EventBus.getDefault().post(new VideoFreeTextEvent(userID, videoFreeText));
			}
		} catch (Exception e) {
			Logger.printLog("PaseCloudCustomData=" + e.getMessage());
			DebugLog.error(TAG, "PaseCloudCustomData excepton = " + e.toString());
		}
	}

	/**
	 * These four wrappers are the public entry points used by messageHandler cases 9, 10, 11 and
	 * 12, so the private parsers behind them run on the main thread.
	 */
	public static void dispatchMatchingCall(String content)
	{
		dispatchMatchingInfo(content);
	}

	public static void dispatchMatchLog(String content)
	{
		dispatchMatchCallLog(content);
	}

	public static void dispatchQuitMatch(String content)
	{
		dispatchQuitMatchEvent(content);
	}

	// H5邀请弹框
	public static void dispatchInviteDialog(String inviteContent)
	{
		showInviteDialog(inviteContent);
	}

	/**
	 * Returns the raw list, which DeleteMessageHandler casts back; it is null until the first
	 * addToDeleteQueue call.
	 */
	public static CopyOnWriteArrayList getDeleteMessages() {
		return deleteMessages;
	}

	public static void addToDeleteQueue(ChatMessage message) {
		// Messages without a message id are never queued.
		if (message == null || TextUtils.isEmpty(message.getMsgId())) {
			return;
		}
		if (deleteMessages == null) {
			deleteMessages = new CopyOnWriteArrayList<>();
		}
		deleteMessages.add(message);
		if (deleteThread == null) {
			deleteThread = new HandlerThread("DeleteMessageThread");
			deleteThread.start();
		}

		if (deleteHandler == null) {
			deleteHandler = new DeleteMessageHandler(deleteThread.getLooper());
		}
		Logger.debug("deletemessage", "size" + deleteMessages.size());
		// hasMessages sees only pending requests, not one that is running. If messages are added
		// while a drain loop is iterating its snapshot, a new request is queued and a second pass
		// picks them up. If a request is already pending, no duplicate is added.
		if (!deleteHandler.hasMessages(0)) {
			deleteHandler.sendEmptyMessage(0);
		}
	}


	/**
	 * recv message dispatcher
	 * @param chatMessage
	 * @param context
	 */
	public static void disposeReceiveCustomMessage(ChatMessage chatMessage, V2TIMMessage v2TIMMessage, Context context, String sessionId, String peerId) {
		// Locks the same monitor as the static synchronized methods below, so receive and send
		// dispatching never overlap. The call from onRecvNewMessage re-enters the lock it already
		// holds.
		synchronized (CustomMessageDispatcher.class) {
			try {
				// Branches on this code in an else-if chain. Most branches queue the message for
				// deletion and return. Branches that do not return fall through to the
				// MESSAGE_TYPES check at the end, which decides whether the message is stored.
				int filter = MessageConverter.getFilterCode(chatMessage.getTimMessage());
				Log.i("cs5", "disposeReceiveCustomMessage filter = " + filter);
				// Codes 10001 and 10002 go to ChatDispatcher; 10003 posts its description as a
				// ChatEvent; 10004 is only deleted.
				if (filter == 10001) {
					ChatDispatcher.getInstance(context).handleMessage(v2TIMMessage, chatMessage);
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 10002) {
					ChatDispatcher.getInstance(context).handleMessage(v2TIMMessage, chatMessage);
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 10003) {
					ChatEvent chatEvent = new ChatEvent(chatMessage.getDesc());
					EventBus.getDefault().post(chatEvent);
					addToDeleteQueue(chatMessage);
					return;
				}else if (filter == 10004) {
					addToDeleteQueue(chatMessage);
					//暂时不处理
					return;
				}

				//call message
				else if (filter >= 129 && filter <= 136) {
					Logger.info(TAG, "delete filter = " + filter);
					ChatNoticeManager.handleNoticeMessage(chatMessage);
                    addToDeleteQueue(chatMessage);
                    return;
                } else if (filter == 800) {
					// The static fields are set before anything is posted to messageHandler
					// because the handler reads them later. If parsing yields null, the message is
					// still queued for deletion, but it does not return and continues to the
					// MESSAGE_TYPES check.
					CallInfo mCallInfo = MessageContentParser.parseCallInfo(chatMessage.getDesc());
					if(mCallInfo != null) {
                        callInfo = mCallInfo;
                        isSelfCall = chatMessage.isSelf();
                        // For status "0", a non-empty hintText posts a CallEvent; otherwise what 1
                        // or 2 loads the avatar. For any other status, the sender id is set to the
                        // current user or the peer and what 4 shows the call dialog.
                        if (TextUtils.equals(mCallInfo.getStatus(),"0")) {
                            StringUtils.defaultIfEmpty(mCallInfo.waitingCount, 0);
                            StringUtils.defaultIfEmpty(mCallInfo.connectingCount, 0);
                            if (!TextUtils.isEmpty(mCallInfo.hintText)) {
                                EventBus.getDefault().post(new CallEvents.CallEvent(mCallInfo.roomId, mCallInfo.hintText, mCallInfo.userId));
                            } else {
                                if (isSelfCall){
                                    messageHandler.sendEmptyMessage(1);
                                }else {
                                    messageHandler.sendEmptyMessage(2);
								}
                            }
                        } else {
							if (isSelfCall) {
								callInfo.setSenderId(UserSession.getInstance().getUserId());
							} else {
								callInfo.setSenderId(chatMessage.getTimMessage().getUserID());
							}
                            messageHandler.sendEmptyMessage(4);
                        }
					}
					addToDeleteQueue(chatMessage);
					if (mCallInfo != null) return;
				} else if (filter == 812) {
					EventBus.getDefault().post(new DialogEvent(null));
					addToDeleteQueue(chatMessage);
					return;
				}

				//通用弹窗
				else if(filter == 802) {
					try {
						Logger.info(TAG, "delete filter = 802");
						Logger.printLog("Desc= " + chatMessage.getDesc());
						HintInfo hintInfo = JsonUtils.fromJson(chatMessage.getDesc(), HintInfo.class);
						CommonHintBean commonHintBean = buildHintBean(hintInfo);

						String hintUrl = commonHintBean.hintUrl;
						if (!TextUtils.isEmpty(hintUrl)) {
							//图片本地下载
							Glide.with(MiChatApplication.getInstance()).load(hintUrl)
									.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
						}

						String specifyPage = commonHintBean.specifyPage;
						int popType = commonHintBean.popType;
						// A popup is queued only when both a page and a non-zero pop type are
						// present. For example, page "me" with type 3 is queued, while an empty
						// page, or type 0, shows the hint immediately. Any non-zero popCancover
						// allows the popup to be covered.
						if (!TextUtils.isEmpty(specifyPage) && popType != 0) {
							PopNotificationEntity popEntity = new PopNotificationEntity();
							popEntity.setCommonHintBean(commonHintBean);
							popEntity.setNotiFicationScen(commonHintBean.specifyPage);
							popEntity.setNotiFicationType(commonHintBean.popType);
							popEntity.setPriority(commonHintBean.popPriority);
							popEntity.setCanCover(commonHintBean.popCancover == 0 ? false : true);
							PopNotificationManager.getInstance().addNotification(popEntity);
						} else {
							//新版本判断 有的场景和弹窗类型采用旧版本的简单字符串弹窗方式
							Logger.debug("PopNotificationManager", "新增场景字段为空 或者 弹窗类型不明确  就采用旧版本直接弹窗方式");
							LoginErrorHandler.showCallHint(MiChatApplication.getInstance(), commonHintBean);
						}
						addToDeleteQueue(chatMessage);
						return;
					}catch (Exception e) {
						Logger.printError(e.getMessage());
						return;
					}
				}else if(filter == 821) {
					try {
						CommonHintBean  commonHintBean = JsonUtils.fromJson(chatMessage.getDesc(), CommonHintBean.class);
						//图片下载
						String hintUrl = commonHintBean.hintUrl;
						if (!TextUtils.isEmpty(hintUrl)) {
							//图片本地下载
							Glide.with(MiChatApplication.getInstance()).load(hintUrl)
									.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
						}

						String specifyPage = commonHintBean.specifyPage;
						int popType = commonHintBean.popType;
						if (!TextUtils.isEmpty(specifyPage) && popType != 0) {
							PopNotificationEntity popEntity = new PopNotificationEntity();
							popEntity.setCommonHintBean(commonHintBean);
							popEntity.setNotiFicationScen(commonHintBean.specifyPage);
							popEntity.setNotiFicationType(commonHintBean.popType);
							popEntity.setPriority(commonHintBean.popPriority);
							popEntity.setCanCover(commonHintBean.popCancover == 0 ? false : true);
							PopNotificationManager.getInstance().addNotification(popEntity);
						} else {
							//新版本判断 有的场景和弹窗类型采用旧版本的简单字符串弹窗方式
							Logger.debug("PopNotificationManager", "新增场景字段为空 或者 弹窗类型不明确  就采用旧版本直接弹窗方式");
							LoginErrorHandler.showCallHint(MiChatApplication.getInstance(), commonHintBean);
						}
					}catch (Exception e) {
						Logger.printError(e.getMessage());
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				//勋章信息点亮对话框提示
				else if(filter == 822) {
					Logger.printError("收到勋章点亮对话框提示消息");
					DebugLog.debug("", "收到msg 822");
					try {
						Gson gson = new Gson();
						ShowHonorLightBean showHonorLightBean = gson.fromJson(chatMessage.getDesc(), ShowHonorLightBean.class);
						if (showHonorLightBean != null) {
							PopNotificationEntity popEntity = new PopNotificationEntity();
							popEntity.setNotiFicationType(16);
							popEntity.setNotiFicationScen("ALL");
							popEntity.setPriority(3);
							popEntity.setShowHonorLightBean(showHonorLightBean);
							PopNotificationManager.getInstance().addNotification(popEntity);
						} else {
							Logger.printError("收到勋章点亮对话框提示消息, 内容接续出错");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				//首页拉取随机的推荐用户
 				else if(filter == 818) {
					// The request runs asynchronously; the popup is queued later from its
					// callback, while deletion is queued at once.
					fetchRandSendUsers();
					addToDeleteQueue(chatMessage);
					return;
				}
				else if(filter == 820) {
					try {
						if(!StringUtils.isEmpty(chatMessage.getDesc())) {
							JsonParser parser = new JsonParser();
							JsonElement e = parser.parse(chatMessage.getDesc());
							if(e != null && e.isJsonObject()) {
								JsonObject msgObject = parser.parse(chatMessage.getDesc()).getAsJsonObject();
								String userId ="";
 								String roomId ="";
								if(msgObject.has("Userid")){
									userId = msgObject.get("Userid").getAsString();
								}
 								if(msgObject.has("RoomId")){
									roomId = msgObject.get("RoomId").getAsString();
								}

								EventBus.getDefault().post(new UserRoomEvent(userId,roomId));
 							}
						}
					}catch (Exception e1) {

					}
					addToDeleteQueue(chatMessage);
					return;
				}else if(filter == 819) {

					// An empty main content only deletes the message. With a title, a local hint
					// is shown and the full HintInfo is dispatched; without one, only a plain hint
					// message is shown.
					HintInfo hintInfo = JsonUtils.fromJson(chatMessage.getDesc(), HintInfo.class);
					String desc = hintInfo.getMainContent();

					if (StringUtils.isEmpty(desc)) {
						addToDeleteQueue(chatMessage);
						return;
					}

					String title =  hintInfo.getTitle();
					if (!StringUtils.isEmpty(title)) {
						AppUtils.showLocalHint(title,desc);
						HintDispatcher.dispatchHint(hintInfo);
					}
					else {
						AppUtils.showHintMessage(desc);
					}
					addToDeleteQueue(chatMessage);
					return;
				}
					else if(filter == 803) {
					addToDeleteQueue(chatMessage);
					return;
				}else if (filter == 804 && !chatMessage.isSelf()) {
					Logger.info(TAG, "delete revoke = " + filter);
					RevokeMessage revokeMessage = new RevokeMessage();
					RevokeInfo revokeInfo = JsonUtils.fromJson(chatMessage.getDesc(), RevokeInfo.class);
					if (revokeInfo != null) {
						revokeMessage.setRevokeType(RevokeType.REVOKE_MESSAGE);
						revokeMessage.setFlag(0);
						revokeMessage.setUserId(revokeInfo.getUserId());
						// The sequence is kept both as text and as a long. If it is not numeric,
						// only the long is left unset.
						revokeMessage.setMsgSeq(revokeInfo.getSeq() + "");
						try {
							revokeMessage.setMsgSeqLong(Long.valueOf(revokeInfo.getSeq()));
						} catch (Exception e) {
							Logger.printError(e.getMessage());
						}
						revokeMessage.setSessionId(revokeInfo.getSessionId());
						revokeMessage.setRevokeTime(revokeInfo.getRevokeTime());
						revokeMessage.setRevokeContent(revokeInfo.getRevokeContent());
						//存入本地
						CloudMessageManager.getInstance().saveRevoke(revokeMessage);
					}
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 816) {
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 1204) {
					// Reads "text.userid"; a ChatUserEvent is posted only when it is non-empty,
					// with the other two fields empty.
					try {
						String userId = "";
						JSONObject jsonObject = new JSONObject(chatMessage.getDesc());
						if (jsonObject.has("text")) {
							JSONObject textObject = jsonObject.optJSONObject("text");
							if (null != textObject && textObject.has("userid")) {
								userId = textObject.optString("userid");
							}
						}
						if (!TextUtils.isEmpty(userId)) {
							ChatUserEvent chatUserEvent = new ChatUserEvent("","",userId);
							EventBus.getDefault().post(chatUserEvent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 806) {
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 8887) {
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 8886) {
					Logger.info(TAG, "CustomMsgRecord.CUSTOM_LIVE_TAKE_TWO_EXIT");
					LiveTakeTwoExitEvent exitEvent = new LiveTakeTwoExitEvent(chatMessage.getDesc());
					EventBus.getDefault().post(exitEvent);
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 8885) {
					LiveTakeTwoCloseEvent exitEvent = new LiveTakeTwoCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE .FROCE_OFFLINE);
					EventBus.getDefault().post(exitEvent);

					LiveTakeTwoRoomEvent takeTwoRoomEvent = new LiveTakeTwoRoomEvent(chatMessage.getDesc());
					EventBus.getDefault().post(takeTwoRoomEvent);
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 8889) {
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 8890) {
					LiveTwoCallEvent liveTwoCallEvent = new LiveTwoCallEvent(chatMessage.getDesc());
					EventBus.getDefault().post(liveTwoCallEvent);
					addToDeleteQueue(chatMessage);
					return;
				}
				//服务器重置
				else if(filter == 1200) {
					// The raw description, a JSON object, goes to applyTestHost, which validates
					// the host and persists it.
					String gTestUrl = chatMessage.getDesc();
					Logger.debug("HOSTTEST"," newHost= " + gTestUrl);
					applyTestHost(gTestUrl);
					addToDeleteQueue(chatMessage);
					return;
				}

				else if(filter == 1201) {
					String callinfo  = chatMessage.getDesc();
					Logger.debug("涉黄提示"," callinfo= " + callinfo);
					EventBus.getDefault().post(new CallInfoEvent(callinfo));
					addToDeleteQueue(chatMessage);
					return;
				}
				//绑定手机号消息
				else if(filter == 1202) {
					String phoneInfo = chatMessage.getDesc();
					CustomMessageDispatcher.handleBindInfo(phoneInfo);
					Logger.debug("MESSAGETEST","phoneinfo" + phoneInfo);
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 8891) {
					EventBus.getDefault().post(new ExtraMessageEvent(chatMessage.getDesc()));
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 8892) {
					EventBus.getDefault().post(new CustomDataEvent(chatMessage.getDesc()));
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 8893) {
					// Codes 8893 and 8894 post link events only for messages from peers; the
					// current user's own messages are only deleted.
					Log.i(TAG, "CUSTOM_LIVE_LINK isself = " + chatMessage.isSelf());
					if (!chatMessage.isSelf()) {
						EventBus.getDefault().post(new LiveLinkEvent(chatMessage.getDesc()));
					}
					addToDeleteQueue(chatMessage);
					return;
				} else if (filter == 8894) {
					Log.i(TAG, "CUSTOM_LIVE_LINK isself = " + chatMessage.isSelf());
					if (!chatMessage.isSelf()) {
						EventBus.getDefault().post(new LiveLinkCloseEvent(chatMessage.getDesc()));
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8895)
				{
					// Parsed later on the main thread through what 7, applyLiveSwitch.
					Log.i(TAG, "CUSTOM_LIVE_SWITCH_DOMAIN_MODE  = " + chatMessage.getDesc());
					Message m = new Message();
					m.obj = chatMessage.getDesc();
					m.what = 7;
					messageHandler.sendMessage(m);
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8896)
				{
					// Passed to handleInviteCall through what 8, because it may show a dialog.
					Log.i(TAG, "CUSTOM_SIMULATE_CALL_VIDEO isself = " + chatMessage.isSelf());

					Message m = new Message();
					m.obj = chatMessage.getDesc();
					m.what = 8;
					messageHandler.sendMessage(m);
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 1203) {
					addToDeleteQueue(chatMessage);
					return;
				}

				else if (filter == 8904)
				{
					Log.i(TAG, "CUSTOM_SIMULATE_CALL_VIDEO isself = " + chatMessage.isSelf());
					Message m = new Message();
					m.obj = chatMessage.getDesc();
					m.what = 9;
					messageHandler.sendMessage(m);
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8905)
				{
					Message m = new Message();
					m.obj = chatMessage.getDesc();
					m.what = 11;
					messageHandler.sendMessage(m);
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8906)
				{
					Message m = new Message();
					m.obj = chatMessage.getDesc();
					m.what = 10;
					messageHandler.sendMessage(m);
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8897) {
					LiveRoomEvent roomEvent = new LiveRoomEvent();
					roomEvent.setAction("query_room_envelopes");
					roomEvent.setData(chatMessage.getDesc());
					EventBus.getDefault().post(roomEvent);
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8898) {
					// A status of "1" sets switch status "2". Any other value, or a missing
					// status, sets "1". Invalid JSON leaves the stored status unchanged.
					try {
						JSONObject jsonObject = new JSONObject(chatMessage.getDesc());
						String status = jsonObject.has("status") ? jsonObject.getString("status") : "";
						if (status.equals("1")) {
							UserSession.getInstance().setSwitchStatus("2");
						} else {
							UserSession.getInstance().setSwitchStatus("1");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8899) {
					if (!chatMessage.isSelf()) {
						LinkMicBean linkMicBean = new Gson().fromJson(chatMessage.getDesc(), LinkMicBean.class);
						EventBus.getDefault().post(new LinkMicEvent(linkMicBean));
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8900) {
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8910) {
					// Restores call time for the other party. If the current user is the sender,
					// Targets is used; otherwise the sender is used. For example, with user "A",
					// sender "A" and Targets "B", the time is restored for "B".
					RestoreCallTimeModel model = new Gson().fromJson(chatMessage.getDesc(), RestoreCallTimeModel.class);
					if (model != null) {
						CallTimeManager.restoreCallTime(TextUtils.equals(UserSession.getInstance().getUserId(), model.sender) ? model.Targets : model.sender,
								model.aVRoomID, model.callTime);
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8901) {
					if (!chatMessage.isSelf()) {
						BullectChatBean bullectChatBean = new Gson().fromJson(chatMessage.getDesc(), BullectChatBean.class);
						EventBus.getDefault().post(new BulletChatEvent(bullectChatBean));
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8902) {
					if (!chatMessage.isSelf()) {
						WarnMsgBean warnMsgBean = new Gson().fromJson(chatMessage.getDesc(), WarnMsgBean.class);
						EventBus.getDefault().post(new WarnMsgEvent(warnMsgBean));
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				//用户升级消息
				else if (filter == 8903) {
					// The dialog needs a support fragment manager, so it is shown only when the
					// top activity is an AppCompatActivity; otherwise nothing is shown. An empty
					// hintContent falls back to a toast of the title.
					try {
						if (!chatMessage.isSelf()) {
							Logger.printError("收到升级消息:" + chatMessage.getDesc());
							if (AppStateManager.getInstance().getTopActivity() instanceof AppCompatActivity) {
								UserUpgradeEntity upgradeEntity = JsonUtils.fromJson(chatMessage.getDesc(), UserUpgradeEntity.class);
								if (upgradeEntity != null) {
									if (!TextUtils.isEmpty(upgradeEntity.hintContent)) {
										UiHelper.showUpgradeDialog(((AppCompatActivity) AppStateManager.getInstance().getTopActivity()).getSupportFragmentManager(),
												upgradeEntity);
									} else {
										ToastUtils.show(upgradeEntity.hintTitle);
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.printError("收到升级消息,错误信息:" + chatMessage.getDesc());
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 20016) {
					// Queues popup type 17 for scene "me" at priority 3, with no payload.
					PopNotificationEntity popEntity = new PopNotificationEntity();
					popEntity.setNotiFicationType(17);
					popEntity.setNotiFicationScen("me");
					popEntity.setPriority(3);
					PopNotificationManager.getInstance().addNotification(popEntity);
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 20003) {
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 20013) {
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 20010) {
					if (!chatMessage.isSelf()) {
						EventBus.getDefault().post(new ActionEvent("feed_back_message", chatMessage.getDesc()));
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 20004) {
					EventBus.getDefault().post(new ExtraMessageEvent(chatMessage.getDesc()));
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 20005) {
					EventBus.getDefault().post(new ActionEvent("rec_private_chat"));
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8899) {
					if (!chatMessage.isSelf()) {
						EventBus.getDefault().post(new ActionEvent("receive_mic_request", chatMessage.getDesc()));
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 20006) {
					// Stores "text.anchor_type". When "text.status" is "1", it also posts
					// live_start_status. If "text" is not an object, getJSONObject throws and the
					// catch skips the update.
					try {
						JSONObject jsonObject = new JSONObject(chatMessage.getDesc());
						if (jsonObject.has("text")) {
							JSONObject textObject = jsonObject.getJSONObject("text");
							if (textObject.has("anchor_type")) {
								String anchorType = textObject.getString("anchor_type");
								UserSession.getInstance().setAnchorType(anchorType);
								if (textObject.has("status") && "1".equals(textObject.getString("status"))) {
									EventBus.getDefault().post(new LiveRoomEvent("live_start_status"));
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8998) {
					ImCallTimeBean imCallTimeBean = JsonUtils.fromJson(chatMessage.getDesc(), ImCallTimeBean.class);
					if (imCallTimeBean != null) {
						EventBus.getDefault().post(new ImCallTimeEvent(imCallTimeBean));
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8999) {
					// Updates the application-wide call count and tip text only for keys that are
					// present; parse errors are silently ignored.
					try {
						if(!StringUtils.isEmpty(chatMessage.getDesc())) {
							JsonParser parser = new JsonParser();
							JsonElement e = parser.parse(chatMessage.getDesc());
							if(e != null && e.isJsonObject()) {
								JsonObject msgObject = parser.parse(chatMessage.getDesc()).getAsJsonObject();
								if (msgObject.has("call_num")) {
									MiChatApplication.callNum = msgObject.get("call_num").getAsInt();
								}
								if (msgObject.has("call_time_tips")) {
									MiChatApplication.callTimeTips = msgObject.get("call_time_tips").getAsString();
								}
							}
						}
					} catch (Exception e1) {

					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8997) {
					try {
						// Clears the stored "message_new" value under the current user's key
						// prefix, then asks for the gift time to be queried.
						new KeyValueStore(MessageCache.STORE_NAME).putString(AppConfig.UserKeys.keyPrefix + "message_new", "");
						UiHelper.notifyAction("query_gift_time", "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 20014) {
					EventBus.getDefault().post(new ActionEvent("force_kick_guest", chatMessage.getDesc()));
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8930) {
					EventBus.getDefault().post(new LiveRoomEvent("hour_rank_tip", chatMessage.getDesc()));
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 9002) {
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 9003) {
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 9004) {
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 9005) {
					// Unlike its neighbours, this branch posts a refresh and returns without
					// queueing deletion.
					EventBus.getDefault().post(new RefreshEvent());
					return;
				}
				else if (filter == 9000) {
					Message m = new Message();
					m.obj = chatMessage.getDesc();
					m.what = 12;
					messageHandler.sendMessage(m);
					addToDeleteQueue(chatMessage);
					return;
				}
				else if (filter == 8931) {
					// Queues popup type 10 for the "first|trends" scenes at priority 3, and it
					// cannot be covered.
					PopNotificationEntity popEntity = new PopNotificationEntity();
					popEntity.setNotiFicationType(10);
					popEntity.setNotiFicationScen("first|trends");
					popEntity.setPriority(3);
					popEntity.setCanCover(false);
					PopNotificationManager.getInstance().addNotification(popEntity);

					addToDeleteQueue(chatMessage);
					return;
				}
				else {

					// Branches from here may fall through to the MESSAGE_TYPES check: 808 always
					// does, 1000 and 1001 do after queueing deletion, and any unmatched code does.
					if (filter == 808) {
						// Stamps the message with the current time in whole seconds as text; for
						// example, 12345678 ms becomes "12345".
						String read_local_custom_data = String.valueOf(System.currentTimeMillis() / 1000);
						chatMessage.getTimMessage().setLocalCustomData(read_local_custom_data);
					}
					else if (filter == 8932) {
						// The current user's own 8932 messages return without being deleted. The
						// custom payload bytes are decoded as UTF-8 and parsed into a
						// RevokeMessage; a null result also returns without deletion.
						if (v2TIMMessage.isSelf()) return;

						V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
						byte[] data;
						String customData;
						data = v2TIMCustomElem.getData();
						customData = new String(data, "UTF-8");
						RevokeMessage revokeMsg = MessageContentParser.parseRevokeMessage(customData);
						if (revokeMsg == null) return;

						String receiverId = v2TIMMessage.getUserID();
						long currCallTime = revokeMsg.getTimestamp();
						revokeMsg.setUserId(receiverId);

						// The call time is updated only for a non-empty receiver and a positive
						// timestamp.
						if(!StringUtils.isEmpty(receiverId) && currCallTime > 0) {
							CloudMessageManager.updateCallTime(receiverId,currCallTime);
						}
						addToDeleteQueue(chatMessage);
						return;
					} else if (filter == 20018||filter == 20020) {
						// Stamps the parsed live-video message with the TIM timestamp before
						// handing it to the registered adapter.
						V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
						byte[] data;
						String customData;
						data = v2TIMCustomElem.getData();
						customData = new String(data, "UTF-8");
						LiveVideoRoomMsgEntity liveVideoRoomMsg = MessageContentParser.parseLiveVideoMsg(customData);
						Logger.verbose("LiveVideoChatUserAdapter","getTimestamp= " +v2TIMMessage.getTimestamp());
						liveVideoRoomMsg.setTime(v2TIMMessage.getTimestamp());
						onLiveVideoMsg(liveVideoRoomMsg);
						addToDeleteQueue(chatMessage);
						return;
					}else if (filter == 1001||filter == 1000) {
						// When the description contains "AVRoomID", the message is marked as not
						// self. Invalid JSON throws into the outer catch, which skips both
						// deletion and storage.
						if(!TextUtils.isEmpty(chatMessage.getDesc())) {
							JSONObject room = new JSONObject(chatMessage.getDesc());
							if(room.has("AVRoomID")) {
								chatMessage.setSelf(false);
							}
						}
						addToDeleteQueue(chatMessage);
					}  else if (filter == 10201) {
						updateFriendInfo(chatMessage.getDesc());
						addToDeleteQueue(chatMessage);
						return;
					}else if (filter == 20019) {
 						// Closes the disabled-user screen if it is open.
 						Activity activity = AppStateManager.getInstance().findActivity(MiChatApplication.getInstance(), UserDisabledActivity.class.getName());
						if(activity != null) {
							activity.finish();
						}
						addToDeleteQueue(chatMessage);
						return;
					}
				}
				// Only codes listed in MESSAGE_TYPES are stored and announced. isSpecialMessage
				// also sets msgOper on the message, and the special copy is passed both to
				// NewChatMessage and as the flag to the reporter.
				if (Arrays.asList(MessageTypes.MESSAGE_TYPES).contains(filter)) {
					// for monitor
					logMessage(chatMessage, filter);
					ChatMessage specialMsg = null;
					if (isSpecialMessage(chatMessage)) { // filter special message
						specialMsg = chatMessage;
					}
					new NewChatMessage(chatMessage, specialMsg, null, sessionId, filter);
					MessageReporter.getInstance().reportMessage(v2TIMMessage, specialMsg == null ? false : true, chatMessage == null ? "" : chatMessage.getDesc());
					notifyNewMessage(chatMessage);
				}
			} catch (Exception e) {
				// An exception anywhere above ends handling with only a log entry: the message is
				// neither stored nor queued for deletion.
				Logger.error(TAG, "custom_message_dispose  e= " + e.getMessage());
			}
		}
	}


	/**
	 * 发送消息分发器
	 * @param sendMessage
	 */
	public static synchronized void disposeSendCustomMessage(ChatMessage sendMessage, V2TIMMessage v2TIMMessage, String sessionId, String peerId){
		// On the send side, only code 800 gets special handling, and nothing is queued for
		// deletion. The call-info steps match the receive path.
		try {
			int filter = MessageConverter.getFilterCode(sendMessage.getTimMessage());
			Log.i("cs5", "disposeSendCustomMessage = " + filter);
			//call message
			if (filter == 800) {
				CallInfo mCallInfo = MessageContentParser.parseCallInfo(sendMessage.getDesc());
				if (mCallInfo != null) {
                    callInfo = mCallInfo;
                    isSelfCall = sendMessage.isSelf();
                    if (TextUtils.equals(mCallInfo.getStatus(),"0")) {
                    	if (!TextUtils.isEmpty(mCallInfo.hintText)) {
							EventBus.getDefault().post(new CallEvents.CallEvent(mCallInfo.roomId, mCallInfo.hintText, mCallInfo.userId));
						} else {
							if (isSelfCall){
								messageHandler.sendEmptyMessage(1);
							}else {
								messageHandler.sendEmptyMessage(2);
							}
						}
                    } else {
						if (isSelfCall) {
							callInfo.setSenderId(UserSession.getInstance().getUserId());
						} else {
							callInfo.setSenderId(sendMessage.getTimMessage().getUserID());
						}
						messageHandler.sendEmptyMessage(4);
                    }
                }
			}
			// Stored codes use the constructor that takes the raw V2TIM message and peer id.
			// notifyNewMessage stays silent for messages that report isSelf.
			if (Arrays.asList(MessageTypes.MESSAGE_TYPES).contains(filter)) {
				// for monitor
				logMessage(sendMessage,filter);
				Logger.error(TAG, "发出的消息入库 = " + filter);
				NewChatMessage newChatMessage = new NewChatMessage(v2TIMMessage, sessionId, peerId, filter);
				notifyNewMessage(sendMessage);
			}
		} catch (Exception e) {
			Logger.error(TAG, "custom_message_dispose  e= " + e.getMessage());
		}
	}

	/**
	 * 接收到消息
	 * @param v2TIMMessage 消息实体对象
	 * @param context       任意上下文
	 */
	public static synchronized void onRecvNewMessage(V2TIMMessage v2TIMMessage,Context context, String sessionId) {
		try {
			Logger.debug("MSGRECEIVERTEST","onRecvNewMessage currentThread= " + Thread.currentThread().getName());
			// Null and group messages are ignored.
			if (null ==  v2TIMMessage) {
				return;
			}

			if (v2TIMMessage.getGroupID() != null) {
				return;
			}

			// The session id falls back to the message's user id; for example, sessionId "" and
			// user "u1" give "u1". If both are empty, the message is dropped.
			String finalSessionId = TextUtils.isEmpty(sessionId) ? v2TIMMessage.getUserID(): sessionId;
			if (TextUtils.isEmpty(finalSessionId)) {
				return;
			}

			ChatMessage mainMsg =  MessageConverter.toChatMessage(v2TIMMessage);
			ChatMessage next = null;
			MessageExtra messageExtra = null;
			final int  msgType   = v2TIMMessage.getElemType();
			// Image messages get no extra; text messages get one built from the main message. For
			// both, a second chained element is converted into its own ChatMessage, which is
			// checked below.
			if (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
				V2TIMElem v2TIMTargetElem=	v2TIMMessage.getImageElem();
				if (v2TIMTargetElem == null) {
					return;
				}
				V2TIMElem nextTarget=	v2TIMTargetElem.getNextElem();
				next = null;
				if (nextTarget!= null) {
					next =  MessageConverter.toChatMessageWithElem(v2TIMMessage, v2TIMTargetElem.getNextElem());
				}
				messageExtra =  null;
			}
			else if (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
				V2TIMElem v2TIMTargetElem=	v2TIMMessage.getTextElem();
				if (v2TIMTargetElem == null) {
					return;
				}
				V2TIMElem nextTarget=	v2TIMTargetElem.getNextElem();
				if (mainMsg != null) {
					messageExtra = MessageExtraFactory.createExtra(mainMsg);
				}
				next = null;
				if (nextTarget!= null) {
					next =  MessageConverter.toChatMessageWithElem(v2TIMMessage, v2TIMTargetElem.getNextElem());
				}
			}
			else if (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
				V2TIMCustomElem v2TIMTargetElem=	v2TIMMessage.getCustomElem();
				if (v2TIMTargetElem == null) {
					return;
				}

				// Custom messages leave here for the filter dispatcher. The message id is passed
				// in the peerId parameter, which that method does not read.
				disposeReceiveCustomMessage(mainMsg, v2TIMMessage, context, finalSessionId, v2TIMMessage.getMsgID());
				return;
			}
			else {
				// Other element types are deleted without being stored.
				passThrough(mainMsg);
				return;
			}

			boolean secondLop = false;
			// A follow-up marked MsgLose drops the whole message: it is neither stored nor
			// deleted. Otherwise the follow-up is kept only if it is a paid, voice-recognition or
			// special message; any other follow-up is discarded.
			if (next != null) {
				if(isMsgLose(next.getDesc())) {
					// 丢弃的消息
					return;
				}

				secondLop = isSpecialMessage(next);
				if (!isMsgPay(next.getDesc()) && !isVoiceRecog(next.getDesc()) && !secondLop) {
					next = null;
				}
			}



			ChatMessage chatMessage = mainMsg;
			if (chatMessage == null) {
				return;
			}

			// Stored with filter -1, logged with filter 0, and reported with the follow-up's
			// special flag.
			new NewChatMessage(chatMessage, next, messageExtra, finalSessionId, -1);

			logMessage(chatMessage,0);
			notifyNewMessage(chatMessage);
			MessageReporter.getInstance().reportMessage(v2TIMMessage, secondLop, mainMsg == null ? "" : mainMsg.getDesc());
		}catch (Exception e) {
			e.printStackTrace();
			DebugLog.error(TAG, "fillterAllMessage excepton = " + e.toString());
			AnalyticsReporter.getInstance().reportImMessageError("接受消息错误："+e.getMessage());
		}

	}

	/**
	 * 发送成功后的消息过滤
	 * @param v2TIMMessage 消息实体对象
	 */

	public static synchronized void onSendMessageFilter(V2TIMMessage v2TIMMessage, String sessionId, String peerId) {
		try {

			Logger.debug("MSGRECEIVERTEST","fillterAllSendMessage====currentThread= " + Thread.currentThread().getName());
			if (null ==  v2TIMMessage) {
				return;
			}

			if (v2TIMMessage.getGroupID() != null) {
				return;
			}

			// An explicit session id wins over the message's user id; if both are empty, the
			// message is dropped.
			String finalSessionId = v2TIMMessage.getUserID();
			if (!TextUtils.isEmpty(sessionId)) {
				finalSessionId = sessionId;
			}

			if (TextUtils.isEmpty(finalSessionId)) {
				return;
			}

			ChatMessage mainMsg =  MessageConverter.toChatMessage(v2TIMMessage);
			final int  msgType   = v2TIMMessage.getElemType();
			// Image and text messages only need their element to be present. Custom messages go to
			// disposeSendCustomMessage, and any other type is ignored without deletion, unlike the
			// receive path.
			if (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
				V2TIMElem v2TIMTargetElem=	v2TIMMessage.getImageElem();
				if (v2TIMTargetElem == null) {
					return;
				}

			}
			else if (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
				V2TIMElem v2TIMTargetElem=	v2TIMMessage.getTextElem();
				if (v2TIMTargetElem == null) {
					return;
				}

			}
			else if (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
				V2TIMCustomElem v2TIMTargetElem=	v2TIMMessage.getCustomElem();
				if (v2TIMTargetElem == null) {
					return;
				}

				disposeSendCustomMessage(mainMsg, v2TIMMessage,finalSessionId,peerId);
				return;
			}
			else {
				return;
			}

			ChatMessage chatMessage = mainMsg;
			if (chatMessage == null) {
				return;
			}

			// Sent text and image messages are stored through the raw-message constructor with
			// filter -1.
			new NewChatMessage(v2TIMMessage, finalSessionId, peerId, -1);
			logMessage(chatMessage,0);
			notifyNewMessage(chatMessage);

		}catch (Exception e) {
			e.printStackTrace();
			Log.e("MSGRECEIVERTEST", "fillterAllMessage excepton = " + e.toString());
			DebugLog.error(TAG, "fillterAllMessage excepton = " + e.toString());
			AnalyticsReporter.getInstance().reportImMessageError("发送消息错误："+e.getMessage());
		}
	}

	/// rand send user list.
	private static void fetchRandSendUsers() {
		// On success, the result is queued as popup type 7 for the "first|trends" scenes at
		// priority 3. On failure, only a log entry and an analytics event with the error code and
		// message are produced.
		new RandSendUserApi().requestRandSendUsers(new HttpCallback2<RandSendUserBean>() {
			@Override
			public void onSuccess(RandSendUserBean result) {
				Logger.printLog("getRandSendUserList onSuccess");

				PopNotificationEntity popEntity = new PopNotificationEntity();
				popEntity.setNotiFicationType(7);
				popEntity.setNotiFicationScen("first|trends");
				popEntity.setPriority(3);
				popEntity.setRandSendUserBean(result);
				PopNotificationManager.getInstance().addNotification(popEntity);
			}

			@Override
			public void onFail(int error, String message) {
				Logger.printLog("getRandSendUserList onFail");
				AnalyticsReporter.getInstance().reportEvent("umeng_" + "recommendfailed", "请求失败error=" + error + "---message" + message);
			}
		}, 0);
	}

	/**
	 * Received messages whose element type has no handler are deleted without being stored.
	 */
	public static void passThrough(ChatMessage chatMessage) {
		addToDeleteQueue(chatMessage);
	}


	/**
	 * 是否是通话心跳消息
	 * @param chatMessage
	 * @return
	 */
	private static boolean isCallHeartBeat(ChatMessage chatMessage) {
		//过滤掉  心跳
		if (chatMessage != null && chatMessage instanceof CustomMessage) {
			// A CustomMessage counts as a heartbeat only when its call entity exists and has
			// userAction 136. Any other message, including null, returns false.
			CustomMessage customMessage = (CustomMessage)chatMessage;
			CallEntity callEntity = customMessage.getCallEntity();
			if (callEntity == null) {
				return false;
			}

			if (callEntity.userAction == 136) {
				Log.i("cs5", "receive call heartBeat");
				return true;
			}
		}

		return false;
	}


	/**
	 * 消息是否丢弃
	 * @param audioContent 消息内容
	 * @return 是否丢弃
	 */
	public static  boolean isMsgLose(String audioContent) {
		// True only for JSON whose "Ext" equals "MsgLose"; for example, {"Ext":"MsgLose"} gives
		// true. Null, non-JSON text or any other Ext value gives false.
		if (audioContent != null) {
			try {
				JSONObject audioJ= new JSONObject(audioContent);
				if (audioJ.has("Ext") && audioJ.getString("Ext").equals("MsgLose")) {
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;

	}

	/**
	 * 付费消息
	 * @param msgContent
	 * @return    是否是付费消息
	 */
	public static  boolean isMsgPay(String msgContent) {
		// Same check as isMsgLose, but it matches an "Ext" value of "MsgPay".
		if (msgContent != null) {
			try {
				JSONObject audioJ= new JSONObject(msgContent);
				if (audioJ.has("Ext") && audioJ.getString("Ext").equals("MsgPay")) {
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;

	}

	public static boolean isSpecialMessage(ChatMessage chatMessage) {
		try {
			 // Asks the tools helper for the operation code in the description. Codes 8, 9 and 12
			 // count as special, and the code is written onto the message, so this check also
			 // changes its argument. Empty descriptions and exceptions give false.
			 if (chatMessage != null && !TextUtils.isEmpty(chatMessage.getDesc())){
				 AppToolsHelper appToolsHelper = AppToolsHelper.getInstance();
				 int msgOper = appToolsHelper.getMsgOper(chatMessage.getDesc());
				 if (msgOper == 8 || msgOper == 9 || msgOper == 12) {
				 	chatMessage.setMsgOper(msgOper);
					 return true;
				 }
			 }
		} catch (Exception e) {
		 	e.printStackTrace();
		}
		return false;
	}

	/**
	 * 语音识别后的提示消息
	 * @param msgContent 消息内容
	 * @return
	 */
	public static  boolean isVoiceRecog(String msgContent) {
		// Same check as isMsgLose, but it matches an "Ext" value of "voice_recog".
		if (msgContent != null) {
			try {
				JSONObject audioJ= new JSONObject(msgContent);
				if (audioJ.has("Ext") && audioJ.getString("Ext").equals("voice_recog")) {
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;

	}

	/**
	 * loadHintImage takes its image URL from this field, not from its argument, and does nothing
	 * while the field is null.
	 */
	public static HintInfo hintInfo = null;
	/**
	 * 下载提示图片
	 */
	public static void loadHintImage(final String hintContent) {
		try {
			if (hintInfo != null) {
				// When the bitmap is ready, it is saved under hintContent as the key; a cleared or
				// failed load saves nothing.
				Glide.with(MiChatApplication.getInstance())
						.asBitmap()
						.load(hintInfo.getHintUrl())
						.into(new CustomTarget<Bitmap>() {
							@Override
							public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								LoginErrorHandler.saveHintBitmap(hintContent, resource);
							}

							@Override
							public void onLoadCleared(@Nullable Drawable placeholder) {

							}

						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 根据提示信息生成CommonHintBean
	private static CommonHintBean buildHintBean(HintInfo mHintInfo) {
		CommonHintBean result = new CommonHintBean();
		// The main content takes precedence. The image URL is used only when the main content is
		// empty, and then needClose is set to "0".
		if (!TextUtils.isEmpty(mHintInfo.getMainContent())) {
			result.mainContent = mHintInfo.getMainContent();
		} else if (!TextUtils.isEmpty(mHintInfo.getHintUrl())) {
			result.hintUrl = mHintInfo.getHintUrl();
			result.needClose = "0";
		}

		// Exactly one button fills the positive slot; exactly two fill the positive slot and then
		// the negative slot. Any other count leaves both empty. getButtons must be non-null, or
		// the 802 branch's catch ends its handling.
		if (mHintInfo.getButtons().size() == 1) {
			result.positiveName = mHintInfo.getButtons().get(0).getName();
			result.positiveShortLink = mHintInfo.getButtons().get(0).getShortLink();
		}

		if (mHintInfo.getButtons().size() == 2) {
			result.positiveName = mHintInfo.getButtons().get(0).getName();
			result.positiveShortLink = mHintInfo.getButtons().get(0).getShortLink();
			result.negativeName = mHintInfo.getButtons().get(1).getName();
			result.negativeShortLink = mHintInfo.getButtons().get(1).getShortLink();
		}

		// Empty or zero values keep the bean's defaults; popCancover is copied as is.
		if (!TextUtils.isEmpty(mHintInfo.getSpecifyPage())) {
			result.specifyPage = mHintInfo.getSpecifyPage();
		}

		if (mHintInfo.getPopType() != 0) {
			result.popType = mHintInfo.getPopType();
		}

		if (mHintInfo.getPopPriority() != 0) {
			result.popPriority = mHintInfo.getPopPriority();
		}

		if (mHintInfo.getCallId() != 0) {
			result.callId = mHintInfo.getCallId();
		}

		result.popCancover = mHintInfo.getPopCancover();
		return result;
	}

	/**
	 * Runs on DeleteMessageThread. Request 0 drains the queue by removing and deleting each
	 * message, then sleeping one second, so deletions happen about once per second; five queued
	 * messages take roughly five seconds.
	 */
	public static class DeleteMessageHandler extends Handler {

		public DeleteMessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				try {
					for (ChatMessage chatMessage : (CopyOnWriteArrayList<ChatMessage>) CustomMessageDispatcher.getDeleteMessages()) {
						CustomMessageDispatcher.getDeleteMessages().remove(chatMessage);
						CloudMessageManager.getInstance().deleteMessage(chatMessage);
						Logger.debug("deletemessage", "deletemessage");
						Thread.sleep(1000);
					}
				} catch (InterruptedException e){
					Logger.debug("deletemessage", "error" + e.getMessage());
				}catch (Exception e) {
					Logger.debug("deletemessage", "error" + e.getMessage());
				}
			}
		}
	}

	private static void onLiveVideoMsg(LiveVideoRoomMsgEntity liveVideoRoomMsg) {
		// Live-video messages are dropped while no adapter has been assigned to liveUserAdapter.
		if (liveUserAdapter != null && liveVideoRoomMsg != null) {
			Logger.verbose("LiveVideoChatUserAdapter","msgEntity getTime " + liveVideoRoomMsg.getTime());
			liveUserAdapter.addMessage(liveVideoRoomMsg);
		}

	}

	/**
	 * Public static field that other code sets to receive live-video messages for codes 20018 and
	 * 20020.
	 */
	public static LiveUserAdapter liveUserAdapter;


	public static void handleBindInfo(String bindInfo)
	{

		if (StringUtils.isEmpty(bindInfo)) {
			return;
		}

		try {
			JSONObject mainJson = new JSONObject(bindInfo);
			// Reads the "text" object. "bindmobile" is stored with its spaces stripped if anything
			// remains; "loginmode" changes the login mode only when it equals "1". A missing or
			// non-object "text" throws into the catch blocks, which only log.
			if (mainJson.has("text")) {
				JSONObject textJson = mainJson.getJSONObject("text");
				if (textJson != null) {
					if (textJson.has("bindmobile")) {
						String phoneNumber = textJson.optString("bindmobile");
						if (!StringUtils.isEmpty(phoneNumber)) {
							phoneNumber = phoneNumber.replace(" ", "");
							if (phoneNumber.length() > 0) {
								Logger.debug("MESSAGETEST", "phone =  " + phoneNumber);
								UserSession.getInstance().setBindPhoneNumber(phoneNumber);
								UserSession.getInstance().setBindPhoneNumber(phoneNumber);
							}
						}
					}
					if (textJson.has("loginmode")) {
						String loginInfo = textJson.optString("loginmode");
						if (!StringUtils.isEmpty(loginInfo)) {
							if (loginInfo.equals("1")) {
								Logger.debug("MESSAGETEST", "loginmode =  " + loginInfo);
								UserSession.getInstance().setUserLoginMode("1");
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			Logger.debug("MESSAGETEST", "error =  " + e.getMessage());
		} catch (Exception e) {
			Logger.debug("MESSAGETEST", "error =  " + e.getMessage());
		}

	}

	/**
	 * @param livesetjson
	 *            直播域名切换配置
	 */
	public static void applyLiveSwitch(String livesetjson) {

		try {
			Log.i(TAG, "parseLiveSwitch");
			if (TextUtils.isEmpty(livesetjson)) {
				return;
			}

			// Maps "text" to LiveSystemParamBean. Unlike applyTestHost, the host is not matched
			// against a URL pattern, and it is persisted under "currentHost" in the
			// system-settings store rather than the "common" store.
			JSONObject mainJson = new JSONObject(livesetjson);
			if (mainJson.has("text")) {
				JSONObject textJson = mainJson.getJSONObject("text");
				if (textJson == null) {
					return;
				}
				LiveSystemParamBean mLiveSystemParamBean = JsonUtils.fromJson(textJson.toString(), LiveSystemParamBean.class);
				if (mLiveSystemParamBean != null) {
					if (StringUtils.isEmpty(mLiveSystemParamBean.getHost())) {
						return;
					}

					String testUrl = mLiveSystemParamBean.getHost().replace(" ", "");
					if (testUrl.length() > 0) {
						MiChatApplication.currentHost = testUrl;
						KeyValueStore keyValueStore = new KeyValueStore(KeyValueStore.SYS_SETTING);
						keyValueStore.putString("currentHost", testUrl);
					} else {
						Log.i(TAG, "parseLiveSwitch invalid url ");
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void dispatchMatchCallLog(String content)
	{
		try {
			if (TextUtils.isEmpty(content)) {
				return;
			}

			// The "text" object is mapped to MatchCallLog, which is posted itself as the event.
			// Parse errors are silently ignored, and the other two match parsers follow the same
			// pattern.
			JSONObject mainJson = new JSONObject(content);
			if (mainJson.has("text")) {
				JSONObject textJson = mainJson.getJSONObject("text");
				if (textJson == null) {
					return;
				}
				MatchCallLog matchCallLog = JsonUtils.fromJson(textJson.toString(), MatchCallLog.class);
				if (matchCallLog != null) {
					EventBus.getDefault().post(matchCallLog);
				}
			}
		} catch (Exception e) {

		}

	}

	private static void dispatchQuitMatchEvent(String content)
	{
		try {
			if (TextUtils.isEmpty(content)) {
				return;
			}

			JSONObject mainJson = new JSONObject(content);
			if (mainJson.has("text")) {
				JSONObject textJson = mainJson.getJSONObject("text");
				if (textJson == null) {
					return;
				}
				// Posts the parsed "text" object itself as the quit-match event.
				QuitMatchCallVideoEvent quitMatchCallVideoEvent = JsonUtils.fromJson(textJson.toString(), QuitMatchCallVideoEvent.class);
				if (quitMatchCallVideoEvent != null) {
					EventBus.getDefault().post(quitMatchCallVideoEvent);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	*匹配的消息
	 */
	private static void dispatchMatchingInfo(String matchingContent)
	{
		try {
			if (TextUtils.isEmpty(matchingContent)) {
				return;
			}

			JSONObject mainJson = new JSONObject(matchingContent);
			if (mainJson.has("text")) {
				JSONObject textJson = mainJson.getJSONObject("text");
				if (textJson == null) {
					return;
				}
				// Posts the parsed "text" object itself as the matching event.
				MatchingCallInfo matchingCallInfo = JsonUtils.fromJson(textJson.toString(), MatchingCallInfo.class);
				if (matchingCallInfo != null) {
					EventBus.getDefault().post(matchingCallInfo);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 邀请通话消息
	 */
	public static void handleInviteCall(String inviteCallResult)
	{
		try {
			if (TextUtils.isEmpty(inviteCallResult)) {
				return;
			}

			JSONObject mainJson = new JSONObject(inviteCallResult);
			if (mainJson.has("text")) {
				JSONObject textJson = mainJson.getJSONObject("text");
				if (textJson == null) {
					return;
				}

				InviteCalledUserInfo inviteCalledUserInfo = JsonUtils.fromJson(textJson.toString(), InviteCalledUserInfo.class);
				// Only type 0 invites are handled. The first notification fires before any check.
				// A call mode other than 0 or a running live session answers with result "3", and
				// an ongoing call makes the invite be ignored without a reply.
				if (inviteCalledUserInfo != null && inviteCalledUserInfo.getType() == 0) {

					PopNotificationManager.getInstance().showNotification(101, "1");

					if (MiChatApplication.callMode != 0 || LiveConstants.isLiveRunning) {
						CallStateManager.getInstance().sendCallResult(inviteCalledUserInfo.callid, inviteCalledUserInfo.userId, "3");
						return;
					}

					if (CallStateManager.getInstance().isCalling()) {
						return;
					}

					long currTimeSeconds = System.currentTimeMillis() / 1000;
					long msgTimeSecond = inviteCalledUserInfo.getTimestamp();
					int timeOutSecond = inviteCalledUserInfo.getTimeout();
					Logger.printLog("currtime= " + currTimeSeconds + "----msgtime= " + msgTimeSecond + "---timeout= " + timeOutSecond);
					// Times are compared in seconds. For example, current time 1000, message time
					// 970 and timeout 20 give a gap of 30, which is above 20, so result "5" is
					// sent; a gap of exactly 20 still shows the dialog.
					if (currTimeSeconds - msgTimeSecond > timeOutSecond) {

						CallStateManager.getInstance().sendCallResult(inviteCalledUserInfo.callid, inviteCalledUserInfo.userId,"5");
						return;
					}

					// The dialog is shown on the top activity, and the invite is kept as pending
					// in CallStateManager.
					Context context = AppStateManager.getInstance().getTopActivity();
					PopNotificationManager.getInstance().showNotification(101,"2");
					CallDialogHelper.showCallDialog(context, inviteCalledUserInfo);
					CallStateManager.pendingInvite = inviteCalledUserInfo;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void showInviteDialog(String dialogContent)
	{
		try {
			Logger.printError("H5邀请弹框:" + dialogContent);

			// While a dialog is marked as showing, a new invite only produces a toast and is
			// dropped.
			if (MiChatApplication.hasInviteDialog) {
				Logger.printError("H5邀请弹框:有新的邀请... ...");
				ToastUtils.show("新的邀请... ...");
				return;
			}
			InviteInfo inviteInfo = JsonUtils.fromJson(dialogContent, InviteInfo.class);
			long serverTime = V2TIMManager.getInstance().getServerTime();

			if (inviteInfo != null && inviteInfo.getInviteDetail() != null) {
				// Expiry is measured against the IM server time, not the device clock. For
				// example, expire time 100 and server time 100 give a gap of 0, so the invite
				// counts as expired.
				long gapTime = inviteInfo.getInviteDetail().getExpireTime() - serverTime;
				if (gapTime <= 0) {
					Logger.printError("H5邀请弹框:邀请已过有效期");
					ToastUtils.show("邀请已过有效期");
					return;
				}

				InviteDialogHelper.create(AppStateManager.getInstance().getTopActivity(), R.style.CustomDialog,inviteInfo)
						.setLeftColor("#9a9a9a")
						.setRightColor("#FF2E55").show();
				// After showing the dialog, the current dialog instance is updated with the same
				// invite.
				if (InviteDialogHelper.getCurrent() != null) {
					InviteDialogHelper.getCurrent().updateInvite(inviteInfo);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
