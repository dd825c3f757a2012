package unnamed;

import android.content.Context;

/**
 * Paths of the gift endpoints on the backend (see ApiHost for its address).
 */
public class GiftApiFactory {
    private static final GiftApiFactory INSTANCE = new GiftApiFactory();

    public static GiftApiFactory getInstance() {
        return INSTANCE;
    }

    /** A custom gift joins the gift list. */
    public String customGiftUrl(Context context) {
        return "/gift/add";
    }

    public String giftListUrl(Context context) {
        return "/gift/list";
    }

    public String giftsByIdsUrl(Context context) {
        return "/giftsbyids/get";
    }

    public String giftsInfoUrl(Context context) {
        return "/giftsinfo/get";
    }

    /** A sent gift is kept under the receiver's userid, where their gift list reads it. */
    public String sendGiftUrl(Context context) {
        return "/sentgift/add";
    }

    public String userGiftsUrl(Context context) {
        return "/sentgift/list";
    }
}
