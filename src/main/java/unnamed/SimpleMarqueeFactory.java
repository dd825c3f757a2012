/*
 * Makes the marquee's view for each item: a centred, single-line, white TextView showing the item
 * as text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A marquee line of text for each item. */
public class SimpleMarqueeFactory<E> extends MarqueeFactory<E> {

    public SimpleMarqueeFactory(Context context) {
        super(context);
    }

    @Override
    protected View generateView(E data) {
        TextView view = new TextView(context);
        // String.valueOf makes a null item show as "null" instead of throwing.
        view.setText(String.valueOf(data));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        return view;
    }
}
