package unnamed;

/** An action for the live room, with the data that goes with it. */
public class LiveRoomEvent {
    private String action;
    private String data;

    public LiveRoomEvent() {
    }

    public LiveRoomEvent(String action) {
        this.action = action;
    }

    public LiveRoomEvent(String action, String data) {
        this.action = action;
        this.data = data;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(String data) {
        this.data = data;
    }
}
