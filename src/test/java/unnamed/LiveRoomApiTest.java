package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valvivia.mochat.zego.model.LiveActivityEntity;
import com.valvivia.mochat.zego.model.RedEnvelopesEntity;
import com.valvivia.mochat.zego.model.SendRedEnvelopesEntity;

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

    /** Stores an item on the backend, as another user or the server would. */
    private static void seed(String path, String... pairs) throws InterruptedException {
        ApiRequest request = ApiHost.post().url(path);
        for (int i = 0; i < pairs.length; i += 2) request.addParam(pairs[i], pairs[i + 1]);
        Reply<ApiResult2> reply = new Reply<>();
        request.execute(new HttpCallback() {
            @Override
            public void onResponse(String response, long id) {
                reply.onSuccess(ApiBase.parseResult(response));
            }
        });
        reply.await();
    }

    @Test
    public void liveListPagesRoomsAndClearsTheUrlAuth() throws Exception {
        seed("/live/add", "anchor", "a1", "room_id", "r1");
        new KeyValueStore(KeyValueStore.SYS_SETTING).putString("url_auth", "old");
        LiveListPage page = new LiveListPage();
        Reply<LiveListPage> reply = new Reply<>();
        api.fetchLiveListPage("1", page, 0, reply);
        assertSame(page, reply.await().data);
        assertEquals("r1", page.list.get(page.list.size() - 1).room_id);
        assertEquals("", new KeyValueStore(KeyValueStore.SYS_SETTING).getString("url_auth"));
    }

    @Test
    public void enteringARoomAnswersTheServersWords() throws Exception {
        Reply<String> join = new Reply<>();
        api.reportJoin("r2", "s2", "a2", join);
        assertTrue(join.await().data.contains("\"room_id\":\"r2\""));
    }

    @Test
    public void roomActivityIsKeptAndRoomTimeCarriesTheUser() throws Exception {
        Reply<LiveActivityEntity> activity = new Reply<>();
        api.queryLiveActivity("r11", "a11", "1", activity);
        assertTrue(activity.await().data.isSuccess());
        assertTrue(new KeyValueStore("local_store").getString("query_activity_time").contains("r11"));
        UserSession.getInstance().setUserid("u11");
        Reply<String> time = new Reply<>();
        api.queryRoomTime("r11", "0", time);
        assertTrue(time.await().data.contains("\"userId\":\"u11\""));
    }

    @Test
    public void removedMembersListAndComeBack() throws Exception {
        seed("/rank/add", "room_id", "r5", "userId", "u5", "nickname", "Kai", "endTime", "12:00");
        LiveMemberPage page = new LiveMemberPage();
        Reply<LiveMemberPage> list = new Reply<>();
        api.fetchRankList(page, "a5", "r5", "2", list);
        assertEquals("u5", list.await().data.list.get(0).userId);
        Reply<String> revoke = new Reply<>();
        api.revokeUser("a5", "r5", "2", "u5", revoke);
        assertEquals("操作成功", revoke.await().data);
    }

    @Test
    public void redEnvelopesSendAndFillTheirDetail() throws Exception {
        SendRedEnvelopesEntity send = new SendRedEnvelopesEntity();
        send.total = "100";
        send.room_id = "r7";
        Reply<SendRedEnvelopesEntity> sent = new Reply<>();
        api.sendRedEnvelopes(send, sent);
        assertEquals("100", sent.await().data.getData().getAsJsonObject().get("total").getAsString());

        RedEnvelopesEntity envelope = new RedEnvelopesEntity();
        envelope.room_id = "r7";
        Reply<RedEnvelopesEntity> detail = new Reply<>();
        api.fetchRedEnvelopeDetail(envelope, detail);
        assertSame(envelope, detail.await().data);
        assertNotNull(envelope.getData());
    }

    @Test
    public void linkMicInviteCancelAndEnd() throws Exception {
        Reply<String> invite = new Reply<>();
        api.sendInvite("r9", "s9", "r10", "s10", "u10", 1, invite);
        assertTrue(invite.await().data.contains("\"beInvite\":\"u10\""));
        Reply<String> end = new Reply<>();
        api.endInvite("r9", "s9", "r10", "s10", "u9", "u10", 2, end);
        assertTrue(end.await().data.contains("\"overType\":\"2\""));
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
