/*
 * Copies the caller's call parameters into a new CallModel and passes it to CallLauncher.open,
 * with TRTCMatchVideoCallActivity as the screen to open from the given activity. The method keeps
 * no state, so each call builds and hands over a fresh model.
 */
package unnamed;

import android.app.Activity;

import com.valvivia.mochat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.valvivia.mochat.trtc.model.CallModel;

/** Opens the matched video call's screen for the caller, once the called user has answered. */
public class MatchCallLauncher {

    public static void start(Activity activity, int trtcAppId, String trtcInitiativeUserid, String trtcInitiativeUsersign, String trtcPassivityUserid,
                             String trtcPassivityUsersign, String userId, String customParam, int roomId, int callTimeout, String callScene,
                             String calledTips, String callPrice, String callFrom, String callExtra) {
        // The model's sender is the userId argument and its callType is fixed at 2 for every call
        // made here; the other fields take their arguments unchanged.
        CallModel model = new CallModel();
        model.trtcappid = trtcAppId;
        model.trtcInitiativeUserid = trtcInitiativeUserid;
        model.trtcInitiativeUsersign = trtcInitiativeUsersign;
        model.trtcPassivityUserid = trtcPassivityUserid;
        model.trtcPassivityUsersign = trtcPassivityUsersign;
        model.sender = userId;
        model.CustomParam = customParam;
        model.aVRoomID = roomId;
        model.callType = 2;
        model.callScene = callScene;
        model.calledTips = calledTips;
        model.callPrice = callPrice;
        model.callFrom = callFrom;
        CallLauncher.open(activity, TRTCMatchVideoCallActivity.class, model, 1);
    }
}
