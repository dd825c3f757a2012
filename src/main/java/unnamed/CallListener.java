package unnamed;

import com.tencent.trtc.TRTCCloudDef;
import com.valvivia.mochat.trtc.model.CallModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Told by CallService how the current call goes, from the signalling and the TRTC room. */
public interface CallListener {
    void onError(int errCode, String errMsg);

    void onUserEnter(String userId);

    /** The other side answered (for the caller) or the user answered (for the called): userId is the other side. */
    void onCallReady(String userId, int callMode);

    void onCallEnd(int roomId, int reasonCode, String reason);

    void onCallingCancel(String userId, int roomId);

    void onCallingTimeout(String userId, int roomId);

    void onNoResp(String userId, int roomId);

    void onLineBusy(String userId, int roomId);

    void onReject(String userId, int roomId);

    /** A call was sent to the user (the called side). */
    void onCallSend(String roomId, List<String> userIdList, int callMode, CallModel callModel);

    void onEnterRoom(long result);

    void onExitRoom(int reason);

    void onUserLeave(String userId);

    void onUserVoiceVolume(Map<String, Integer> volumeMap);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onFirstVideoFrame(String userId, boolean enabled);

    void onWarning(int code, String msg);

    void onUserAudioAvailable(String userId, boolean available);

    void onSystemNotice(int code, String msg);
}
