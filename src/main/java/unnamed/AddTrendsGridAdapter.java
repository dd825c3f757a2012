/*
 * Shows the chosen media in a grid. data is the caller's own list: the delete button changes it in
 * place, then posts it in an EventBus event. Taps on a media cell or on the add cell go to the
 * listeners set on the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvivia.mochat.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The trend editor's grid: the chosen pictures (or the video's cover), each with a delete button,
 * then an add cell while fewer than maxCount are chosen. Deleting posts the list that is left.
 */
public class AddTrendsGridAdapter extends BaseAdapter {
    private List<AddTrendsGridBean> data;
    private final Context context;
    /**
     * Nine unless setMaxCount changes it; the add cell shows only while fewer items than this are
     * chosen.
     */
    private int maxCount = 9;
    private OnAddClickListener addListener;
    private OnGridItemClickListener itemListener;

    public AddTrendsGridAdapter(List<AddTrendsGridBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public void setData(List<AddTrendsGridBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        addListener = listener;
    }

    public void setOnItemClickListener(OnGridItemClickListener listener) {
        itemListener = listener;
    }

    @Override
    public int getCount() {
        // One more cell than items while below maxCount. With maxCount 9 and 3 items there are 4
        // cells, the last being the add cell; with 9 items there are 9 cells and no add cell.
        return data.size() < maxCount ? data.size() + 1 : data.size();
    }

    @Override
    public AddTrendsGridBean getItem(int position) {
        // Null marks the add cell, the position just past the items.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled cell keeps the last item's visibility, image and listeners, so all of them
        // are set again below for both kinds of cell.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_addtrends_grid, parent, false);
        }
        AddTrendsGridBean bean = getItem(position);
        ImageView media = view.findViewById(R.id.iv_media);
        view.findViewById(R.id.tv_add).setVisibility(bean == null ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_delete).setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean == null) {
            media.setImageDrawable(null);
            // The add listener must be set before this cell is tapped, or the tap throws.
            view.setOnClickListener(v -> addListener.onAddClick());
            return view;
        }
        Glide.with(context).load(bean.coverUrl).into(media);
        view.setOnClickListener(v -> itemListener.onItemClick(bean, position));
        view.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // Removes by the bean's identity, since equals is not overridden, from the list the
            // adapter shares with its caller.
            data.remove(bean);
            notifyDataSetChanged();
            EventBus.getDefault().post(new TrendEvents.SelectedMediaEvent(data));
        });
        return view;
    }
}
