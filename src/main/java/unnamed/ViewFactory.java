package unnamed;

import android.content.Context;
import android.view.View;

/** Makes the view for items of type T, and shows an item in it. */
public interface ViewFactory<T> {
    View makeView(Context context);

    void bindView(Context context, int functionStatus, T item);
}
