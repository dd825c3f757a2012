/*
 * A single Runnable drives the timer. start posts it on a main-looper Handler, and each run
 * computes the visible range, notifies every observer with a Tick, then reposts itself after
 * interval. The registered set mirrors the Observable's observers so that isAttached can answer,
 * since Observable offers no lookup. stop cancels the pending run and drops every observer, so
 * rows must register again before a later start.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Ticks every interval (ms) on the main thread, telling its registered rows the range of
 * positions that the attached list shows (a Tick), until stopped.
 */
public class CountdownTimer extends Observable {
    private final long interval;
    private final boolean tickAtStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A HashSet holds each observer once, matching addObserver, which also ignores duplicates.
     */
    private final Set<Observer> registered = new HashSet<>();
    private RecyclerView recyclerView;
    private boolean running;

    /** The positions that a tick is for. */
    public static class Tick {
        public final int fromPosition, toPosition;

        public Tick(int fromPosition, int toPosition) {
            this.fromPosition = fromPosition;
            this.toPosition = toPosition;
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Without an attached list, or with another kind of layout manager, the tick covers 0
            // to Integer.MAX_VALUE, so every position counts as in range.
            int from = 0, to = Integer.MAX_VALUE;
            if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // When no row is visible these calls return RecyclerView.NO_POSITION, giving
                // Tick(-1, -1).
                from = manager.findFirstVisibleItemPosition();
                to = manager.findLastVisibleItemPosition();
            }
            // Observable sends nothing unless setChanged is called first.
            setChanged();
            notifyObservers(new Tick(from, to));
            // Reposting from inside run keeps the chain going; each gap starts after this run's
            // work, so ticks drift rather than keep a fixed rate.
            handler.postDelayed(this, interval);
        }
    };

    /** tickAtStart: the first tick comes at once, else after one interval. */
    public CountdownTimer(long interval, boolean tickAtStart) {
        this.interval = interval;
        this.tickAtStart = tickAtStart;
    }

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void register(Observer observer) {
        registered.add(observer);
        addObserver(observer);
    }

    public boolean isAttached(Observer observer) {
        return registered.contains(observer);
    }

    public void start() {
        // The running flag keeps a second start from posting a second chain, which would tick
        // twice per interval.
        if (running) return;
        running = true;
        // For example, with interval 1000 and tickAtStart false, the first tick comes after about
        // 1 s and then roughly every 1 s.
        handler.postDelayed(tick, tickAtStart ? 0 : interval);
    }

    public void stop() {
        running = false;
        // Only a run that is still queued is removed here.
        handler.removeCallbacks(tick);
        deleteObservers();
        registered.clear();
    }
}
