package unnamed;

import android.app.Activity;

import com.valvivia.mochat.call.entity.InviteCalledUserInfo;

/**
 * Whether a call runs, the call invitation waiting for the user, and the answers to call
 * invitations ("1" answered, "2" refused, "3" busy, "5" timed out).
 */
public class CallStateManager {
    private static final CallStateManager instance = new CallStateManager();
    public static InviteCalledUserInfo pendingInvite;
    public boolean calling;
    public String lastResult;

    public static CallStateManager getInstance() {
        return instance;
    }

    public boolean isCalling() {
        return calling;
    }

    /** Records the answer; "1" (接听) answers with a video call to the user who invited ("simulater" scene). */
    public void sendCallResult(String callId, String userId, String result) {
        Logger.info("CallStateManager", "call " + callId + " of " + userId + ": " + result);
        lastResult = result;
        Activity top = AppStateManager.getInstance().getTopActivity();
        if ("1".equals(result) && top != null) {
            pendingInvite = null;
            CallHelper.callAudioOrVideo(top, 1000, userId, "simulater", 0, "simulater", null, null);
        }
    }
}
