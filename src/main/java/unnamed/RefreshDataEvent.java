package unnamed;

/** Data of a type ("message"...) changed. */
public class RefreshDataEvent {
    private final String type;

    public RefreshDataEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
