package unnamed;

import com.valvivia.mochat.call.entity.InviteCalledUserInfo;

/**
 * Whether a call runs, the call invitation waiting for the user, and the answers sent to call
 * invitations ("3" busy, "5" timed out).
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

    public void sendCallResult(String callId, String userId, String result) {
        Logger.info("CallStateManager", "call " + callId + " of " + userId + ": " + result);
        lastResult = result;
    }
}
