package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hands events to the EventBus subscribers in the order they were posted: on the main thread soon
 * after, or at once when flush is called.
 */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();
    private final Queue<Object> pending = new ConcurrentLinkedQueue<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventDispatcher getInstance() {
        return instance;
    }

    public static EventDispatcher getDefault() {
        return instance;
    }

    public EventDispatcher post(Object event) {
        pending.add(event);
        mainHandler.post(this::flush);
        return this;
    }

    public void flush() {
        Object event;
        while ((event = pending.poll()) != null) {
            EventBus.getDefault().post(event);
        }
    }
}
