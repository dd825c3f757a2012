package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Makes the views of a SimpleMarqueeView, one per item of the data it is given. */
public abstract class MarqueeFactory<E> {
    protected final Context context;
    private final List<View> views = new ArrayList<>();

    public MarqueeFactory(Context context) {
        this.context = context;
    }

    protected abstract View generateView(E data);

    public void setData(List<E> data) {
        views.clear();
        for (E item : data) {
            views.add(generateView(item));
        }
    }

    public List<View> getViews() {
        return views;
    }
}
