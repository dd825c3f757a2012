/*
 * Exercises the list adapter without a screen. A helper binds one row as a RecyclerView would,
 * then idles the main looper so that callbacks posted during binding have run before counters are
 * read. The tests follow the trailing state row through paging states, check how a header shifts
 * click positions on a laid-out RecyclerView, and check the per-key window of ClickFilter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.mochat.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    private final int[] loads = new int[1], errorsShown = new int[1], errorClicks = new int[1];
    private final RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(parent.getContext()) {
        @Override
        public BaseViewHolder2 OnCreateViewHolder(ViewGroup group, int viewType) {
            return new BaseViewHolder2<String>(new TextView(group.getContext()));
        }
    };

    /** Binds the row at position as a RecyclerView would, then runs what it posted. */
    private BaseViewHolder2 bind(int position) {
        BaseViewHolder2 holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        shadowOf(Looper.getMainLooper()).idle();
        return holder;
    }

    @Test
    public void stateRowLoadsMoreOnceThenShowsNoMoreOrError() {
        adapter.setMore(R.layout.view_more, () -> loads[0]++);
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                errorsShown[0]++;
            }

            @Override
            public void onErrorClick() {
                errorClicks[0]++;
            }
        });
        assertEquals("no state row without data", 0, adapter.getItemCount());

        adapter.addAll(Arrays.asList("a", "b"));
        // Two data rows plus the trailing state row give 3, so position 2 is the more row.
        assertEquals(3, adapter.getItemCount());
        bind(2);
        bind(2);
        assertEquals("a shown more row asks once per page", 1, loads[0]);
        // New data moves the more row to position 3 and opens a new page, so binding it asks for a
        // load once more.
        adapter.addAll(Arrays.asList("c"));
        bind(3);
        assertEquals(2, loads[0]);

        adapter.stopMore();
        // With no no-more layout set, stopping drops the state row, leaving the three data rows
        // alone.
        assertEquals("stopped without a no-more row", 3, adapter.getItemCount());
        adapter.setError(R.layout.view_adaptererror);
        // After setError the row bound at 3 uses the error layout; showing it and clicking it each
        // reach the error listener once, and no load is asked for.
        BaseViewHolder2 error = bind(3);
        error.itemView.performClick();
        assertEquals(1, errorsShown[0]);
        assertEquals(1, errorClicks[0]);
        assertEquals(2, loads[0]);

        adapter.setNoMore(R.layout.view_nomore);
        // A no-more layout brings the state row back at position 3, showing that layout's text.
        assertEquals(4, adapter.getItemCount());
        assertEquals("没有更多了", ((TextView) bind(3).itemView).getText().toString());
        adapter.resumeMore();
        bind(3);
        assertEquals(3, loads[0]);

        adapter.clear();
        adapter.addAll(Arrays.asList("d"));
        // After clear and one new item, the row at 1 shows the more layout's loading text again.
        assertEquals("clear starts paging over", "正在加载…", ((TextView) bind(1).itemView).getText().toString());
    }

    @Test
    public void headersComeFirstAndClicksGiveDataPositions() {
        int[] clicked = {-1};
        adapter.addAll(Arrays.asList("a", "b"));
        adapter.addHeader(new RecyclerAdapter.HeaderView() {
            @Override
            public android.view.View onCreateView(ViewGroup group) {
                return new TextView(group.getContext());
            }

            @Override
            public void onBindView(android.view.View headerView) {
                ((TextView) headerView).setText("header");
            }
        });
        adapter.setOnItemClickListener(position -> clicked[0] = position);
        // Measuring and laying out a real RecyclerView creates the rows as children 0, 1 and 2;
        // the raw 1000 specs carry the unspecified mode.
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        list.setAdapter(adapter);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        assertEquals("header", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(2).performClick();
        // Child 2 is "b": adapter position 2, less one header, gives data position 1.
        assertEquals(1, clicked[0]);
        adapter.remove(0);
        // No new layout runs, so the same child is clicked; with "a" gone, it is expected to
        // report data position 0.
        list.getChildAt(2).performClick();
        assertEquals("b", adapter.getItem(0));
        assertEquals(0, clicked[0]);
        adapter.setNoMore(R.layout.view_nomore);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        adapter.remove(0);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        assertEquals("removing the last row takes the no-more row too", 1, adapter.getItemCount());
    }

    @Test
    public void clickFilterDropsRepeatsWithinTheWindowPerKey() {
        // With a 1000 ms window, a key's first call is not a fast click and a repeat 500 ms later
        // is; after 1100 ms in all, the window has passed.
        assertFalse(ClickFilter.isFastClick(7, 1000));
        SystemClock.sleep(500);
        assertTrue(ClickFilter.isFastClick(7, 1000));
        assertFalse("another key has its own window", ClickFilter.isFastClick(8, 1000));
        SystemClock.sleep(600);
        assertFalse(ClickFilter.isFastClick(7, 1000));
    }
}
