/*
 * Holds one pending call's details. Setters fill it field by field as the call comes in, and reset
 * puts every field back to false, 0 or null so the same object can take the next call.
 */
package unnamed;

import com.valvivia.mochat.trtc.model.CallModel;

/**
 * The pending incoming call that CallNotifier holds: whether one is held, its channel ("TRTC"),
 * type, room, sender, scene (its tag), the screen and foreground state when it came, and the call.
 */
public class CallRecord {
    /**
     * active says whether a call is held. foreground and screenOn record the app's and the
     * screen's state when the call arrived.
     */
    private boolean active, foreground;
    private int count, callType, roomId, screenOn;
    private long startTime, endTime, callDate;
    private String channel, callScene, sender, customParam;
    private CallModel callModel;

    /**
     * After this, isActive is false and every getter returns 0, false or null until the setters
     * run again.
     */
    public void reset() {
        // Chained assignments: both booleans become false, then the ints and longs 0, then the
        // strings and the model null.
        active = foreground = false;
        count = callType = roomId = screenOn = 0;
        startTime = endTime = callDate = 0;
        channel = callScene = sender = customParam = null;
        callModel = null;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getCount() {
        return count;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** The call's scene, such as "matchvideo". */
    public String getCallTag() {
        // Reads the same field as getCallScene, so setCallScene changes what both return.
        return callScene;
    }

    public String getCallScene() {
        return callScene;
    }

    public void setCallScene(String callScene) {
        this.callScene = callScene;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public CallModel getCallModel() {
        return callModel;
    }

    public void setCallModel(CallModel callModel) {
        this.callModel = callModel;
    }

    public void setCallDate(long callDate) {
        this.callDate = callDate;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }

    public void setScreenOn(int screenOn) {
        this.screenOn = screenOn;
    }
}
