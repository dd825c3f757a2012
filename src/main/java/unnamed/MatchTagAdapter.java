/*
 * Serves a tag cloud whose positions run first over the head-picture URLs and then over the texts.
 * Positions below the number of heads become round images that Glide loads, and later positions
 * become white text views. Either list may be null and then counts as empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.CircleImageView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.widget.tagcloudlib.view.TagsAdapter;

import java.util.List;

/** The matching page's tag cloud: the head pictures of users waiting, then the matching texts. */
public class MatchTagAdapter extends TagsAdapter {
    private final List<String> heads, texts;

    public MatchTagAdapter(List<String> heads, List<String> texts) {
        this.heads = heads;
        this.texts = texts;
    }

    /**
     * A null heads list counts as zero, so getCount and getView then index the texts from 0.
     */
    private int headCount() {
        return heads == null ? 0 : heads.size();
    }

    @Override
    public int getCount() {
        return headCount() + (texts == null ? 0 : texts.size());
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        // Example: with 3 heads and 2 texts, getCount is 5; positions 0 to 2 show heads and
        // positions 3 and 4 show texts 0 and 1.
        if (position < headCount()) {
            // Each head is a 44 dp square converted to pixels; a failed load shows the default
            // picture.
            int size = DensityUtil.dp2px(context, 44);
            CircleImageView head = new CircleImageView(context);
            head.setLayoutParams(new FrameLayout.LayoutParams(size, size));
            Glide.with(context).load(heads.get(position)).error(R.drawable.shanlian_default_woman).into(head);
            return head;
        }
        TextView text = new TextView(context);
        text.setText(texts.get(position - headCount()));
        text.setTextColor(Color.WHITE);
        text.setTextSize(13);
        return text;
    }
}
