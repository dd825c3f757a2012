package unnamed;

/** The home screen switched to the named tab ("message" or "me"). */
public class MainTabEvent {
    private final String tabName;

    public MainTabEvent(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }
}
