package unnamed;

import android.content.Context;
import android.view.View;

/** One page of an MZBannerView: makes its view, then shows the page's item in it. */
public interface BannerHolder<T> {
    View createView(Context context);

    void bindView(Context context, int position, T data);
}
