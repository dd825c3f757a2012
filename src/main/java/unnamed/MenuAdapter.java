/*
 * Shows AnchorInfo.MenuItem rows in a RecyclerView. Each row is inflated from item_anchor_menu and
 * gets its title and subtitle when bound. A click on a row reports the holder's current position
 * to the listener set through setOnItemClickListener. The adapter keeps its own copy of the items,
 * and addList replaces that copy wholesale.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.mochat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor settings menu: each row shows its title and subtitle, and a tap tells the listener
 * its position.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<AnchorInfo.MenuItem> items;
    private final Context context;
    private ItemClickListener listener;

    public MenuAdapter(List<AnchorInfo.MenuItem> items, Context context) {
        // Copying into a new list lets addList clear and refill it without changing the caller's
        // list.
        this.items = new ArrayList<>(items);
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows list in place of the rows shown before. */
    public void addList(List<AnchorInfo.MenuItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_anchor_menu, parent, false);
        // The click handler is attached once per created holder, not on every bind, and it reads
        // the position only when the click happens, so it stays right after rows are rebound or
        // moved.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        // The listener is read at tap time, so one set after the rows exist still works, and taps
        // are ignored while it is null. getAdapterPosition can return RecyclerView.NO_POSITION
        // (-1) while the data is being updated.
        row.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(items.get(position).title);
        ((TextView) holder.itemView.findViewById(R.id.tv_subtitle)).setText(items.get(position).subtitle);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
