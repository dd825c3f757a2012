package unnamed;

import com.valvivia.mochat.trtc.model.CallModel;

import java.util.List;
import java.util.Map;

/**
 * 通话内部事件监听
 */
public interface CallEventListener {

    /**
     * 音量回调
     */
    void onVolumeUpdate(Map<String, Integer> volume);

    /**
     * 计时
     */
    void onTimeTick(long time);

    /**
     * 成员加入
     */
    void onUserJoined(String userId, int role);

    /**
     * 状态改变
     */
    void onStateChanged(int state);

    /**
     * 成员离开
     */
    void onUserLeft(String userId);

    /**
     * 成员静音状态改变
     */
    void onAudioMuted(String userId, boolean mute);

    /**
     * 踢出
     */
    void onKickedOut(int reason, String msg);

    /**
     * 收到邀请
     */
    void onCallInvite(String inviter, List<String> userIds, int callType, CallModel model);

    /**
     * 通话接通
     */
    void onCallAccepted(String inviter);

    /**
     * 用户进行房间操作
     */
    void onUserStatusChanged(String userId, int operateType);

    /**
     * 角色改变
     */
    void onRoleChanged(String userId, int role);

    /**
     * 远端事件
     */
    void onRemoteEvent(int eventType, int failedCode, String failedMsg);

    /**
     * 视频状态改变
     */
    void onVideoChanged(String userId, int videoAvailable);

    /**
     * 麦克风状态改变
     */
    void onMicChanged(String userId, int enable);

    /**
     * 摄像头状态改变
     */
    void onCameraChanged(String userId, int enable);

    /**
     * 其他错误
     */
    void onError(final int code, final String msg);
}
