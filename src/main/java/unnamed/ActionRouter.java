package unnamed;

import android.content.Context;

/** Opens what a banner page leads to when one of its sides (1 the left, 2 the right) is tapped. */
public class ActionRouter {
    public static void dispatch(Context context, BannerData.BannerItem item, int side) {
        Router.open(item.getLink(), context);
    }
}
