package unnamed;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus under its short name: f() is it; o posts, t registers, y unregisters. */
public class pg6 {
    private static final pg6 bus = new pg6();

    public static pg6 f() {
        return bus;
    }

    public void o(Object event) {
        EventBus.getDefault().post(event);
    }

    public void t(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void y(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
