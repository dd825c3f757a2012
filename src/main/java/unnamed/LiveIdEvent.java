package unnamed;

/** Posted with the live id a room shows, or with none and exit set when the user leaves. */
public class LiveIdEvent {
    public final String liveId;
    public final boolean exit;

    public LiveIdEvent(String liveId, boolean exit) {
        this.liveId = liveId;
        this.exit = exit;
    }
}
