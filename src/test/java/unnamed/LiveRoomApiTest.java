package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valvivia.mochat.zego.model.LiveActivityEntity;
import com.valvivia.mochat.zego.model.RedEnvelopesEntity;
import com.valvivia.mochat.zego.model.SendRedEnvelopesEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each call group of LiveRoomApi against the backend stand-in, seeded with what the test sends. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomApiTest {
    private final LiveRoomApi api = LiveRoomApi.getInstance();
    private String base;

    @Before
    public void startBackend() throws Exception {
        base = backend.Backend.start();
    }

    /** The cursor comes back as the page answered, so stepping it, as the room's lists do, gives the next page. */
    @Test
    public void theLiveListPagesOnAndItsHeadComesBesideThePage() throws Exception {
        // Twenty-one rooms are seeded, and the second page is non-empty and shares no room with
        // the first, so the first page held at most twenty.
        for (int i = 0; i < 21; i++) BackendSeed.post("/live/add", "anchor", "a1", "room_id", "r-" + i);
        BackendSeed.post("/live/head", "url_auth", "auth1");
        LiveListPage page = new LiveListPage();
        Reply<LiveListPage> first = new Reply<>();
        api.fetchLiveListPage("1", page, 0, first);
        // The page object passed in is filled and handed back, not replaced, and its cursor stays
        // as sent.
        assertSame(page, first.await().data);
        assertEquals(0, page.lastTime);
        // The head request's url_auth is stored in the system settings store alongside the page.
        assertEquals("auth1", new KeyValueStore(KeyValueStore.SYS_SETTING).getString("url_auth"));
        List<String> rooms = new ArrayList<>();
        page.list.forEach(room -> rooms.add(room.room_id));
        page.lastTime++;
        Reply<LiveListPage> second = new Reply<>();
        api.fetchLiveListPage("1", page, 0, second);
        second.await();
        assertEquals(1, page.lastTime);
        assertFalse(page.list.isEmpty());
        page.list.forEach(room -> assertFalse(rooms.contains(room.room_id)));
    }

    @Test
    public void roomActivityIsKeptAndRoomTimeCarriesTheUser() throws Exception {
        Reply<LiveActivityEntity> activity = new Reply<>();
        api.queryLiveActivity("r11", "a11", "1", activity);
        assertTrue(activity.await().data.isSuccess());
        assertTrue(new KeyValueStore("local_store").getString("query_activity_time").contains("r11"));
        // The id is set after the api was obtained, so the call must read it at the moment it is
        // made for the answer to carry it.
        UserSession.getInstance().setUserid("u11");
        Reply<String> time = new Reply<>();
        api.queryRoomTime("r11", "0", time);
        assertTrue(time.await().data.contains("\"userId\":\"u11\""));
    }

    @Test
    public void redEnvelopesSendAndFillTheirDetail() throws Exception {
        SendRedEnvelopesEntity send = new SendRedEnvelopesEntity();
        send.total = "100";
        send.room_id = "r7";
        Reply<SendRedEnvelopesEntity> sent = new Reply<>();
        api.sendRedEnvelopes(send, sent);
        // The total that was sent comes back inside the answer's data object.
        assertEquals("100", sent.await().data.getData().getAsJsonObject().get("total").getAsString());

        RedEnvelopesEntity envelope = new RedEnvelopesEntity();
        envelope.room_id = "r7";
        Reply<RedEnvelopesEntity> detail = new Reply<>();
        api.fetchRedEnvelopeDetail(envelope, detail);
        // The detail call fills in the envelope that was passed in.
        assertSame(envelope, detail.await().data);
        assertNotNull(envelope.getData());
    }

    @Test
    public void aServerFailureReachesOnFailWithItsCode() throws Exception {
        System.setProperty("api.host", base + "/nothing/del");
        try {
            Reply<String> invite = new Reply<>();
            api.cancelInvite("r9", "s9", "r10", "s10", "u10", invite);
            assertEquals(404, (int) invite.await().code);
            Reply<LiveListPage> list = new Reply<>();
            api.fetchLiveListPage("1", new LiveListPage(), 0, list);
            assertEquals(404, (int) list.await().code);
        } finally {
            backend.Backend.start();
        }
    }
}
