/*
 * Binds a list of label icon URLs to a RecyclerView and hides the list when there are no labels.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.mochat.R;

import java.util.List;

/** Shows a user's labels (their icon URLs) in a one-row list. */
public class HorizontalListBinder {
    public static void bind(Context context, RecyclerView list, List<String> labels) {
        // With no labels the list is GONE and takes no space; a new adapter is still set, with no
        // rows.
        list.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
        list.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_horizontal_label, labels) {
            @Override
            protected void convert(BaseViewHolder holder, String url) {
                // Each row loads its URL into the row's iv_label image.
                LocalStore.loadImage(url, holder.getView(R.id.iv_label));
            }
        });
    }
}
