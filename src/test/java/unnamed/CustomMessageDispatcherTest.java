/*
 * Delivers custom IM messages as if another user sent them, and checks that each reaches its
 * handler: events on the default EventBus, chat notices, the pop-up queue and friend remarks. The
 * test object registers itself on the bus, so its two subscribers record in arrival order what
 * gets posted. The shared stores are emptied first, so indexes 0 and 1 belong to this test. A
 * second test checks that notices merge per user.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.home.entity.PopNotificationEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomMessageDispatcherTest {
    public final List<Object> events = new ArrayList<>();

    /**
     * EventBus chooses between the two on methods by their parameter type, and subscriber methods
     * must be public to be found.
     */
    @Subscribe
    public void on(CallEvents.CallEvent event) {
        events.add(event.hintText);
    }

    @Subscribe
    public void on(ActionEvent event) {
        events.add(event.action);
    }

    /**
     * Idling the main looper lets whatever the delivery posts to the main thread run before the
     * next message or assertion.
     */
    private static void receive(String json) {
        V2TIMManager.getMessageManager().deliver("8001", "小美", null, V2TIMManager.getInstance().getLoginUser(), json.getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customMessagesFromImReachTheHandlerOfTheirType() {
        MiChatApplication.getInstance().initServices();
        // The login must finish, hence the idle, because receive addresses each message to the
        // logged-in user.
        ImLoginManager.getInstance().login("9001", "sig-9001");
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().register(this);
        ChatNoticeManager.chatNotices.clear();
        PopNotificationManager.getInstance().queue.clear();
        PopNotificationManager.getInstance().setScene(null, null);

        receive("{\"UserAction\":800,\"status\":\"0\",\"hintText\":\"对方正忙\",\"roomId\":\"r1\"}");
        receive("{\"UserAction\":8997}");
        receive("{\"UserAction\":131,\"ActionParam\":\"未接来电\"}");
        receive("{\"UserAction\":821,\"mainContent\":\"系统维护\",\"specifyPage\":\"message\",\"popType\":3,\"popPriority\":5}");
        receive("{\"UserAction\":10201,\"user_id\":\"9201\",\"friendly\":\"老同学\"}");
        EventBus.getDefault().unregister(this);

        // Only the busy-hint message carries hintText; query_gift_time appears in none of the
        // messages, so the app supplies it.
        assertEquals(Arrays.asList("对方正忙", "query_gift_time"), events);
        assertEquals("未接来电", ChatNoticeManager.chatNotices.get(0).getContent());
        List<PopNotificationEntity> pops = PopNotificationManager.getInstance().queue;
        assertEquals("系统维护", pops.get(0).commonHintBean.mainContent);
        // The first pop entry comes from the message with mainContent; the second, of type 8,
        // comes from one of the others.
        assertEquals(8, pops.get(1).notiFicationType);
        assertEquals("老同学", FriendDatabase.getInstance().getRemark("9201"));
    }

    private static NoticeItem notice(String userId, long timestamp) {
        NoticeItem item = new NoticeItem();
        item.setUserId(userId);
        item.setTimestamp(timestamp);
        return item;
    }

    @Test
    public void noticesMergeByUserKeepingTheLatestFirst() {
        // Traced: a@1 and a@3 fold into one entry with timestamp 3 and count 2, placed before b@2
        // with count 1.
        List<NoticeItem> notices = new ArrayList<>(Arrays.asList(notice("a", 1), notice("b", 2), notice("a", 3)));
        ChatNoticeManager.mergeNotices(notices);
        assertEquals(2, notices.size());
        assertEquals("a", notices.get(0).getUserId());
        assertEquals(3, notices.get(0).getTimestamp());
        assertEquals(2, notices.get(0).getCount());
        assertEquals(1, notices.get(1).getCount());
    }
}
