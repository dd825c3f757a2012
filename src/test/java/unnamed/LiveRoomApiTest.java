package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valvivia.mochat.common.entity.luckwheel.LuckWheelLotteryEntity;
import com.valvivia.mochat.common.entity.luckwheel.LuckWheelLotteryMyListEntity;
import com.valvivia.mochat.zego.model.LiveActivityEntity;
import com.valvivia.mochat.zego.model.MineGradeEntity;
import com.valvivia.mochat.zego.model.MineMedalEntity;
import com.valvivia.mochat.zego.model.MountShopEntity;
import com.valvivia.mochat.zego.model.OpenGuardEntity;
import com.valvivia.mochat.zego.model.RedEnvelopesEntity;
import com.valvivia.mochat.zego.model.SendRedEnvelopesEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each call group of LiveRoomApi against the backend stand-in, seeded with what the test sends. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomApiTest {
    private final LiveRoomApi api = LiveRoomApi.getInstance();
    private String base;
    private LuckWheelLotteryEvent event;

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

    /** The cursor comes back as the page answered, so stepping it, as the room's lists do, gives the next page. */
    @Test
    public void theLiveListPagesOnAndItsHeadComesBesideThePage() throws Exception {
        String run = "" + System.nanoTime();
        for (int i = 0; i < 21; i++) seed("/live/add", "anchor", "a" + run, "room_id", run + "-" + i);
        seed("/live/head", "url_auth", "auth" + run);
        LiveListPage page = new LiveListPage();
        Reply<LiveListPage> first = new Reply<>();
        api.fetchLiveListPage("1", page, 0, first);
        assertSame(page, first.await().data);
        assertEquals(0, page.lastTime);
        assertEquals("auth" + run, new KeyValueStore(KeyValueStore.SYS_SETTING).getString("url_auth"));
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
    public void aRankAnswersItsHighestValueFirst() throws Exception {
        String room = "rank" + System.nanoTime();
        seed("/record/add", "room_id", room, "nickname", "Five", "value", "500");
        seed("/record/add", "room_id", room, "nickname", "Twelve", "value", "1200");
        seed("/record/add", "room_id", room, "nickname", "Seven", "value", "700");
        RankListData request = new RankListData();
        request.setRoomId(room);
        Reply<RankListData> rank = new Reply<>();
        api.fetchRecordPage(request, rank);
        List<String> names = new ArrayList<>();
        rank.await().data.getList().forEach(row -> names.add(row.getNickname()));
        assertEquals(List.of("Twelve", "Seven", "Five"), names);
    }

    @Test
    public void enteringAndLeavingARoomAnswersTheServersWords() throws Exception {
        Reply<String> join = new Reply<>();
        api.reportJoin("r2", "s2", "a2", join);
        assertTrue(join.await().data.contains("\"room_id\":\"r2\""));
        Reply<String> end = new Reply<>();
        api.endLive("a2", "r2", end);
        assertEquals("操作成功", end.await().data);
    }

    @Test
    public void onlineMembersListTheRoomsUsers() throws Exception {
        seed("/onlinemember/add", "room_id", "r3", "nickname", "Lin", "headpho", "h.png", "sex", "1");
        seed("/onlinemember/add", "room_id", "other", "nickname", "Elsewhere");
        OnlineMemberData page = new OnlineMemberData();
        Reply<OnlineMemberData> reply = new Reply<>();
        api.fetchOnlineMemberList(page, "1", "a3", "r3", reply);
        assertSame(page, reply.await().data);
        assertEquals(1, page.list.size());
        assertEquals("Lin", page.list.get(0).nickname);
        assertEquals("", page.liveLabel);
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
    public void ranksListTheirRows() throws Exception {
        seed("/record/add", "room_id", "r4", "nickname", "Top", "value", "99");
        RankListData request = new RankListData();
        request.setRoomId("r4");
        Reply<RankListData> record = new Reply<>();
        api.fetchRecordPage(request, record);
        assertEquals("Top", record.await().data.getList().get(0).getNickname());

        seed("/pagedrecord/add", "room_id", "r4", "nickname", "Star");
        Reply<RankListData> ranking = new Reply<>();
        api.fetchRankingPage(request, ranking);
        assertSame(request, ranking.await().data);
        assertEquals("Star", request.list.get(0).getNickname());
        assertNull(request.myRanking);
    }

    @Test
    public void mountsShopAndPurchase() throws Exception {
        Reply<MountShopEntity> shop = new Reply<>();
        api.fetchMountShop("m1", shop);
        assertTrue(shop.await().data.isSuccess());
        Reply<PurchaseResult> buy = new Reply<>();
        api.buyMounts("m1", "p1", "0", buy);
        assertEquals(0, buy.await().data.errno);
    }

    @Test
    public void gradeAndMedalsParseTheirReplies() throws Exception {
        Reply<MineGradeEntity> grade = new Reply<>();
        api.fetchMineGrade(grade);
        assertNotNull(grade.await().data.data);
        Reply<MineMedalEntity> medal = new Reply<>();
        api.fetchMineMedal(medal);
        assertTrue(medal.await().data.isSuccess());
    }

    @Test
    public void guardProductsCarryTheServersErrno() throws Exception {
        Reply<OpenGuardEntity> guard = new Reply<>();
        api.fetchGuardProducts("a6", "u6", "room", guard);
        assertEquals(0, guard.await().data.errno);
        assertNotNull(guard.data.data);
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

    @Subscribe
    public void onLottery(LuckWheelLotteryEvent event) {
        this.event = event;
    }

    @Test
    public void luckWheelSourcesGiveTheirTypesAndADrawIsPosted() throws Exception {
        EventBus.getDefault().register(this);
        Reply<Object> draw = new Reply<>();
        api.fetchLuckWheelDefault("a8", "r8", "lottery_draw", "1", "1", draw);
        assertTrue(draw.await().data instanceof LuckWheelLotteryEntity);
        assertSame(draw.data, event.lottery);
        EventBus.getDefault().unregister(this);
        Reply<Object> mine = new Reply<>();
        api.fetchLuckWheel("a8", "r8", 2, "my_list", "1", "1", mine);
        assertTrue(mine.await().data instanceof LuckWheelLotteryMyListEntity);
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
