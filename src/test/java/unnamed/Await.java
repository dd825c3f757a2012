package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Waits for what a step changes, running the main looper as the app's main thread would. */
public final class Await {
    /** Rounds of at least 5 ms of real time each (the app's clock is Robolectric's and moves with the looper). */
    private static final int ROUNDS = 4000;

    private Await() {
    }

    /** Runs the main looper, its clock going on, until done holds; fails if it does not in time. */
    public static void waitFor(BooleanSupplier done) {
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < ROUNDS && !reached; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5); // lets the backend and the app's other threads go on
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            reached = done.getAsBoolean();
        }
        assertTrue("not reached in time", reached);
    }

    /** Runs the main looper until the app's backend calls have all answered and nothing is left to run now. */
    public static void settle() {
        Dispatcher calls = client().dispatcher();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** The HTTP client that every ApiRequest goes through. */
    private static OkHttpClient client() {
        try {
            Field client = ApiRequest.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return (OkHttpClient) client.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
