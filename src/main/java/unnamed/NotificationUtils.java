package unnamed;

/** What is in front of the user, so that notifications do not cover it: 0 nothing, 6 an upgrade dialog. */
public class NotificationUtils {
    private static final NotificationUtils instance = new NotificationUtils();
    private int state;

    public static NotificationUtils getInstance() {
        return instance;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
