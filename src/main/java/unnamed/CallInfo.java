package unnamed;

/**
 * The state of a call that the server tells (status "0" while it is being set up), with the room,
 * the other user, the hint to show and the users waiting and connecting.
 */
public class CallInfo {
    public String status, roomId, userId, hintText, waitingCount, connectingCount, extra;
    private String callId, imageUrl, senderId;

    public String getStatus() {
        return status;
    }

    public String getCallId() {
        return callId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderId() {
        return senderId;
    }
}
