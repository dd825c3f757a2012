package unnamed;

/** Data of a target ("sessionlist", "chattingrecords") was cleared. */
public class ClearEvent {
    private final String target;

    public ClearEvent(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
