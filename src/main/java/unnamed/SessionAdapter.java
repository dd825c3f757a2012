/*
 * Fills the session list and turns its gestures into callbacks. refresh builds a fresh list, with
 * an optional same-city entry first and then the conversations from ConversationManager, and swaps
 * it in whole, telling LoadingListener before and after. Each row is bound from a ConversionBean
 * into the item_session layout. A tap goes through the base adapter's item click to
 * OnMessageClickListener, and a long press goes to OnItemLongClickListener. delete removes a row
 * found by equality with the given item.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.mmliao.R;
import com.valvivia.mochat.chat.entity.CustomMessage;
import com.valvivia.mochat.new_message_db.ConversionBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The session list's rows: the same-city match entry (until the user deletes it), then the
 * conversations of ConversationManager. A tap and a long press go to the listeners.
 */
public class SessionAdapter<T extends ConversionBean> extends RecyclerAdapter<ConversionBean> {
    /**
     * Each listener may be null; every call site checks before calling, so a missing one just
     * drops the event.
     */
    private LoadingListener loadingListener;
    private OnMessageClickListener messageClickListener;
    private OnItemLongClickListener longClickListener;

    /** Told when a load starts and ends. */
    public interface LoadingListener {
        void onLoadingStateChanged(boolean isRefreshing);
    }

    public SessionAdapter(Context context) {
        super(context);
        // The listener field is read at tap time, so setOnMessageClickListener works whether it is
        // called before or after construction.
        setOnItemClickListener(position -> {
            if (messageClickListener != null) messageClickListener.onMessageClick(getItem(position));
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        messageClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    /** Loads the rows again. */
    public void refresh() {
        // Gets true before the rows are built and false after, both on the calling thread.
        if (loadingListener != null) loadingListener.onLoadingStateChanged(true);
        List<ConversionBean> rows = new ArrayList<>();
        // The entry is shown until the stored flag same_city_match_deleted becomes true.
        if (!UserSession.getInstance().getBoolean("same_city_match_deleted")) {
            ConversionBean match = new ConversionBean();
            // item_type 1 marks this made-up entry, which has an empty user_id and fixed text
            // instead of a real conversation.
            match.item_type = 1;
            match.user_id = "";
            match.nickname = CustomMessage.sameCityQuickMatchLabel;
            match.content = "附近好友，我们一起聊聊吧~";
            rows.add(match);
        }
        rows.addAll(ConversationManager.getInstance().getConversations());
        // The full list is built first and then replaces the old rows, so the adapter never shows
        // a half-built list.
        clear();
        addAll(rows);
        if (loadingListener != null) loadingListener.onLoadingStateChanged(false);
    }

    public void delete(ConversionBean item) {
        // indexOf uses the item's equals; an item not in the list gives -1 and nothing is removed.
        int position = getAllData().indexOf(item);
        if (position >= 0) remove(position);
    }

    @Override
    public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2<ConversionBean> holder = new BaseViewHolder2<ConversionBean>(parent, R.layout.item_session) {
            @Override
            public void setData(ConversionBean item) {
                ((TextView) $(R.id.tv_nickname)).setText(item.nickname);
                ((TextView) $(R.id.tv_content)).setText(item.content);
                ((TextView) $(R.id.tv_time)).setText(item.time == 0 ? "" : new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(item.time * 1000)));
                TextView unread = $(R.id.tv_unread);
                unread.setText(String.valueOf(item.unread));
                // An unread count of 0 hides the badge; a positive count shows its number.
                unread.setVisibility(item.unread > 0 ? TextView.VISIBLE : TextView.GONE);
                ImageHelper.loadImage(item.headpho, (ImageView) $(R.id.iv_head), "");
            }
        };
        // The listener is set once per holder, and the row's position is read at press time, so a
        // recycled holder reports its current item.
        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) longClickListener.onItemLongClick(getItem(holder.getAdapterPosition()));
            // Returning true consumes the long press, so no tap is delivered for it.
            return true;
        });
        return holder;
    }
}
