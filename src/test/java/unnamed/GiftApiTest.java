package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BackendSeed.post;
import static unnamed.Await.waitFor;
import static unnamed.Reply.await;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvivia.mochat.chat.entity.GiftsListsInfo;
import com.valvivia.mochat.home.entity.OtherUserInfoGifts;
import com.valvivia.mochat.home.ui.activity.SeparateLiveActivity;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.zego.dialog.GivingGifDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** Gifts: the catalogue that the panel lists, the gifts a user received, and custom gifts. */
@RunWith(RobolectricTestRunner.class)
public class GiftApiTest {
    private final GiftApi api = new GiftApi();

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void aGiftSentFromTheLivePanelIsTheAnchorsAndTheCatalogueStaysAsItWas() throws Exception {
        String giftid = "g" + System.nanoTime();
        post("/gift/add", "giftid", giftid, "name", "蛋糕" + giftid, "price", "66");
        post("/live/add", "anchor", "a" + giftid, "room_id", "r" + giftid);
        int catalogue = await(new Reply<List<GiftsListsInfo.GiftBean>>(), r -> api.getGiftList(0, r)).data.size();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open("in://live", home);
        ActivityController<SeparateLiveActivity> controller = Robolectric.buildActivity(SeparateLiveActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        SeparateLiveActivity room = controller.get();
        waitFor(() -> LiveConstants.currentLive != null);
        room.findViewById(com.valvivia.mochat.R.id.tv_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GivingGifDialog panel = (GivingGifDialog) room.getSupportFragmentManager().findFragmentByTag("gift");
        waitFor(() -> panel.viewPager != null && panel.viewPager.getAdapter() != null);
        panel.viewPager.setCurrentItem(panel.viewPager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int p = 0; p < panel.viewPager.getChildCount(); p++) {
            RecyclerView page = (RecyclerView) panel.viewPager.getChildAt(p);
            BaseQuickAdapter<?, ?> gifts = (BaseQuickAdapter<?, ?>) page.getAdapter();
            for (int i = 0; i < gifts.getItemCount(); i++) {
                if (("蛋糕" + giftid).equals(((GiftsListsInfo.GiftBean) gifts.getItem(i)).name)) page.getChildAt(i).performClick();
            }
        }
        assertEquals("蛋糕" + giftid, panel.tv_gift_name.getText().toString());
        panel.btn_gift_send.performClick();
        waitFor(() -> panel.getDialog() == null || !panel.getDialog().isShowing());
        controller.pause().stop().destroy();

        String anchor = LiveConstants.currentLive.anchor;
        String sent = post("/sentgift/list", "userid", anchor, "giftid", giftid);
        assertTrue(sent, sent.contains("\"giftid\":\"" + giftid + "\""));
        assertTrue(await(new Reply<List<OtherUserInfoGifts>>(), r -> api.getOtherUserGifts(anchor, 1, "", r)).data.size() > 0);
        assertEquals(0, await(new Reply<List<OtherUserInfoGifts>>(), r -> api.getOtherUserGifts("nobody" + giftid, 1, "", r)).data.size());
        assertEquals(catalogue, await(new Reply<List<GiftsListsInfo.GiftBean>>(), r -> api.getGiftList(0, r)).data.size());
    }

    @Test
    public void aCustomGiftJoinsTheGiftList() throws Exception {
        String name = "定制" + System.nanoTime();
        assertEquals(0, (int) await(new Reply<String>(), r -> api.customizeGift("live", name, 99, -1, r)).code);
        List<GiftsListsInfo.GiftBean> gifts = await(new Reply<List<GiftsListsInfo.GiftBean>>(), r -> api.getGiftList(0, r)).data;
        assertTrue(gifts.stream().anyMatch(g -> name.equals(g.name) && "99".equals(g.price) && !g.id.isEmpty()));
    }
}
