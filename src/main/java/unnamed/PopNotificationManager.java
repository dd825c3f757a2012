package unnamed;

import com.valvivia.mochat.home.entity.PopNotificationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pop-ups waiting to show, highest priority first; show puts one in front of all.
 */
public class PopNotificationManager {
    private static final PopNotificationManager instance = new PopNotificationManager();
    public final List<PopNotificationEntity> queue = new ArrayList<>();

    public static PopNotificationManager getInstance() {
        return instance;
    }

    public synchronized void addNotification(PopNotificationEntity entity) {
        int i = 0;
        while (i < queue.size() && queue.get(i).priority >= entity.priority) i++;
        queue.add(i, entity);
    }

    public synchronized void show(PopNotificationEntity entity) {
        queue.add(0, entity);
    }

    /** Records a step (such as "1" received, "2" shown) of a system notification of type. */
    public void showNotification(int type, String step) {
        Logger.info("PopNotificationManager", "notification " + type + " step " + step);
    }
}
