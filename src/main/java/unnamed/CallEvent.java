package unnamed;

/**
 * What happened in a call: type 3 is its end, with time the call's length in milliseconds; role 0
 * is the user's own call; callScene and inmodeType as the call was made.
 */
public class CallEvent {
    public int type, role, inmodeType;
    public long time;
    public String callScene;

    public CallEvent(int type, long time, int role, String callScene, int inmodeType) {
        this.type = type;
        this.time = time;
        this.role = role;
        this.callScene = callScene;
        this.inmodeType = inmodeType;
    }
}
