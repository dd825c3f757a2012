package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvivia.mochat.chat.entity.GiftsListsInfo;
import com.valvivia.mochat.home.entity.OtherUserInfoGifts;
import com.valvivia.mochat.home.entity.SendGiftBean;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GiftApiTest {
    private final GiftApi api = new GiftApi();

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void sentGiftIsListedAndTheGiftListsAreKept() throws Exception {
        GiftsListsInfo.GiftBean gift = new GiftsListsInfo.GiftBean();
        gift.id = "7";
        gift.totaltimes = 3;
        assertEquals(0, (int) await(new Reply<SendGiftBean>(), r -> api.sendGiftByBean("r1", "u-gift", gift, "2", "chat", "0", r)).code);
        assertEquals(1, await(new Reply<List<OtherUserInfoGifts>>(), r -> api.getOtherUserGifts("u-gift", 1, "", r)).data.size());
        List<GiftsListsInfo.GiftBean> gifts = await(new Reply<List<GiftsListsInfo.GiftBean>>(), r -> api.getGiftList(0, r)).data;
        assertTrue(gifts.stream().anyMatch(g -> g.totaltimes == 3));

        await(new Reply<GiftsListsInfo>(), r -> api.getLiveGiftList("0", "live_new", "u-gift", r));
        assertTrue(new KeyValueStore(AppContext.giftStoreName).getString(AppConfig.cacheKeys.giftList + "live_new").contains("u-gift"));
    }

    private static <T> Reply<T> await(Reply<T> reply, Consumer<Reply<T>> call) throws InterruptedException {
        call.accept(reply);
        return reply.await();
    }
}
