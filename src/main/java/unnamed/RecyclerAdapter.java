/*
 * Rows run as headers, then data, then at most one state row, then footers. Each position is
 * mapped back to its part by subtracting the sizes of the parts before it. View types carry both
 * the part and an index, so creation and binding find the matching header, footer or state without
 * extra tables. Mutators go through changed(), so after setNotifyOnChange(false) the caller must
 * notify. Binding the state row is what fires the load-more, error and no-more callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter with headers, footers and one state row after the data: "more" (shown, it asks
 * its LoadMoreListener for the next page), "no more" or "error" (shown, it tells its
 * OnErrorListener; a tap on it too). setMore registers the load-more row; stopMore ends loading,
 * leaving the no-more row if one was set; setNoMore(layout) and setError(layout) show those rows
 * (setNoMore(layout, listener) also tells its OnNoMoreListener when that row shows or is tapped);
 * resumeMore goes back to loading more; clear starts over. Subclasses make the data rows in
 * OnCreateViewHolder. Several listener names stand for the same listener, as the screens name them.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> {
    /**
     * Headers take -1000 minus their index, footers -2000 minus theirs and the state row -3000
     * minus the state, while data rows use 0. For example, two footers get types -2000 and -2001.
     */
    private static final int TYPE_HEADER = -1000, TYPE_FOOTER = -2000, TYPE_STATE = -3000;
    private static final int NONE = 0, MORE = 1, NO_MORE = 2, ERROR = 3;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** A header or footer row. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface HeaderView extends ItemView {
    }

    public interface HeaderFactory extends ItemView {
    }

    public interface HeaderProvider extends ItemView {
    }

    public interface FooterCreator extends ItemView {
    }

    public interface ViewCreator extends ItemView {
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface NoMoreListener extends OnNoMoreListener {
    }

    public interface MoreListener extends OnNoMoreListener {
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface ErrorListener extends OnErrorListener {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final List<T> data = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private boolean notifyOnChange = true;
    private OnItemClickListener itemClickListener;
    private int state = NONE;
    private int moreLayout, noMoreLayout, errorLayout;
    /**
     * Set once onLoadMore is posted. It is cleared by addAll, clear and every state change, so
     * rebinding the more row asks for at most one page until then.
     */
    private boolean loadingMore;
    private LoadMoreListener moreListener;
    private OnErrorListener errorListener;
    private OnNoMoreListener noMoreListener;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    /**
     * A null collection adds nothing but still clears the loading flag and refreshes, so the more
     * row can ask again on its next bind.
     */
    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
        loadingMore = false;
        changed();
    }

    public void clear() {
        data.clear();
        loadingMore = false;
        // Starting over keeps load-more on if a listener was registered; with no data the row
        // stays hidden until items arrive.
        state = moreListener != null ? MORE : NONE;
        changed();
    }

    public void remove(int position) {
        // Taken before the removal because removing the last item hides the state row too.
        // Example: with 1 header, 1 item and a more row, removing item 0 notifies position 1. The
        // state row, which has moved to position 1, is then notified as removed as well.
        boolean stateShown = stateLayout() != 0;
        data.remove(position);
        if (notifyOnChange) {
            notifyItemRemoved(headers.size() + position);
            if (stateShown && stateLayout() == 0) {
                notifyItemRemoved(headers.size());
            }
        }
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getCount() {
        return data.size();
    }

    public List<T> getAllData() {
        return new ArrayList<>(data);
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public void addHeader(ItemView header) {
        headers.add(header);
        changed();
    }

    public void removeAllHeader() {
        headers.clear();
        changed();
    }

    public void addFooter(ItemView footer) {
        footers.add(footer);
        changed();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setMore(int layout, LoadMoreListener listener) {
        moreLayout = layout;
        moreListener = listener;
        setState(MORE);
    }

    public void stopMore() {
        // The no-more row appears only if a no-more layout was set earlier; otherwise the state
        // row goes away.
        setState(noMoreLayout != 0 ? NO_MORE : NONE);
    }

    public void resumeMore() {
        setState(moreListener != null ? MORE : NONE);
    }

    public void setNoMore(int layout) {
        noMoreLayout = layout;
        setState(NO_MORE);
    }

    /** Shows the no-more row; its listener hears when it shows and when it is tapped. */
    public void setNoMore(int layout, OnNoMoreListener listener) {
        noMoreListener = listener;
        setNoMore(layout);
    }

    /** Shows the error row. */
    public void setError(int layout) {
        errorLayout = layout;
        setState(ERROR);
    }

    /** Sets the error row and its listener without showing it. */
    public void setError(int layout, OnErrorListener listener) {
        errorLayout = layout;
        errorListener = listener;
    }

    private void setState(int state) {
        this.state = state;
        loadingMore = false;
        changed();
    }

    private void changed() {
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    int getHeaderCount() {
        return headers.size();
    }

    private int stateLayout() {
        // With no data the state row is never shown, so an empty list never triggers onLoadMore
        // from it.
        if (data.isEmpty()) {
            return 0;
        }
        // A state whose layout is still 0 also hides the row, for example ERROR before any
        // setError.
        return state == MORE ? moreLayout : state == NO_MORE ? noMoreLayout : state == ERROR ? errorLayout : 0;
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + (stateLayout() != 0 ? 1 : 0) + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        position -= headers.size();
        if (position < data.size()) {
            return 0;
        }
        position -= data.size();
        // The post-decrement runs whenever the state row exists, so the footer index skips it.
        // Example: with 2 headers, 3 items, a state row and 1 footer, position 5 gives the state
        // type. Position 6 leaves 1, the test fails, and the decrement makes it 0, giving footer
        // type -2000.
        if (stateLayout() != 0 && position-- == 0) {
            return TYPE_STATE - state;
        }
        return TYPE_FOOTER - position;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ranges are tested from the most negative upward, so each test only has to rule out
        // the range below it. The state view is inflated from the current state's layout.
        if (viewType <= TYPE_STATE) {
            return new BaseViewHolder2(LayoutInflater.from(parent.getContext()).inflate(stateLayout(), parent, false));
        } else if (viewType <= TYPE_FOOTER) {
            return new BaseViewHolder2(footers.get(TYPE_FOOTER - viewType).onCreateView(parent));
        } else if (viewType <= TYPE_HEADER) {
            return new BaseViewHolder2(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType <= TYPE_STATE) {
            bindState(holder.itemView);
        } else if (viewType <= TYPE_FOOTER) {
            footers.get(TYPE_FOOTER - viewType).onBindView(holder.itemView);
        } else if (viewType <= TYPE_HEADER) {
            headers.get(TYPE_HEADER - viewType).onBindView(holder.itemView);
        } else {
            holder.setData(data.get(position - headers.size()));
            if (itemClickListener != null) {
                // The position is read when tapped, so the index stays right after rows move; the
                // header count is subtracted to give a data index.
                holder.itemView.setOnClickListener(v ->
                        itemClickListener.onItemClick(holder.getAdapterPosition() - headers.size()));
            }
        }
    }

    /** The state row's listeners run after the layout pass that shows it. */
    private void bindState(View view) {
        // Cleared first so that a bind whose listener is null leaves no earlier click handler on
        // the row.
        view.setOnClickListener(null);
        if (state == MORE && moreListener != null && !loadingMore) {
            loadingMore = true;
            // Posting runs onLoadMore after the current bind, so a listener that adds data does
            // not notify the adapter while RecyclerView is laying out.
            handler.post(moreListener::onLoadMore);
        } else if (state == ERROR && errorListener != null) {
            handler.post(errorListener::onErrorShow);
            view.setOnClickListener(v -> errorListener.onErrorClick());
        } else if (state == NO_MORE && noMoreListener != null) {
            handler.post(noMoreListener::onNoMoreShow);
            view.setOnClickListener(v -> noMoreListener.onNoMoreClick());
        }
    }
}
