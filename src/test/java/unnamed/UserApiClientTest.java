/*
 * Calls client methods through Reply.await against the server that api.host names, and checks that
 * what one call stores comes back through another. Two tests point api.host at a closed port or at
 * an empty Backend store to see failure codes and empty data reach the callback. Both restore the
 * setting in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Reply.await;

import com.valvivia.mochat.home.entity.FriendInfo;
import com.valvivia.mochat.login.event.VerifyPhonenumberEvent;
import com.valvivia.mochat.personal.entity.BindInfoBean;
import com.valvivia.mochat.personal.entity.UserConfigInfo;
import com.valvivia.mochat.personal.model.PersonalInfo;
import com.valvivia.mochat.personal.model.PhotoModel;
import com.valvivia.mochat.personal.model.TrendsModel;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserApiClientTest {
    private final UserApiClient client = UserApiClient.getInstance();

    @Test
    public void savedProfileComesBackAsMyInfo() throws Exception {
        PersonalInfo info = new PersonalInfo();
        info.nickname = "小安";
        info.area = "上海";
        // The profile is read back through updateMyInfo with a null first argument, and its area
        // and nickname must match the saved ones.
        await(new Reply<String>(), r -> client.saveProfile(info, r));
        Reply<PersonalInfo> mine = await(new Reply<PersonalInfo>(), r -> client.updateMyInfo(null, r));
        assertEquals("上海", mine.data.area);
        assertEquals("小安", mine.data.nickname);
    }

    @Test
    public void userConfigReadsBackTheSettingsAndKeepsThem() throws Exception {
        await(new Reply<String>(), r -> client.setNotDisturbTime("23:00", "07:00", r));
        assertNotNull(await(new Reply<UserConfigInfo>(), client::getUserConfig).data);
        // getUserConfig is expected to keep the answered config as JSON in the user store, where
        // the start time set above must appear.
        String kept = new KeyValueStore(AppContext.USER_STORE).getString(AppConfig.UserConfig.KEY);
        assertTrue(kept, kept.contains("\"not_disturb_starttime\":\"23:00\""));
    }

    @Test
    public void uploadedPhotoIsListedAndAnUnknownOneFails() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        assertEquals(0, (int) await(new Reply<PhotoUploadResult>(), r -> client.uploadPhoto("0", file, r)).code);
        List<PhotoModel> photos = await(new Reply<List<PhotoModel>>(), client::getMyPhotoList).data;
        // Reading from the listed photo's URL must give back the three bytes written, so the
        // uploaded file is served where the list points.
        assertArrayEquals(new byte[]{1, 2, 3}, new URL(photos.get(0).url).openStream().readAllBytes());
        Reply<String> unknown = await(new Reply<String>(), r -> client.setPhotoCmd("no-such-photo", "del", r));
        // A cmd for an id that no photo has is answered with errno 404 and the not-found message,
        // and both must reach onFail unchanged.
        assertEquals(404, (int) unknown.code);
        assertEquals("没有这项内容", unknown.message);
    }

    @Test
    public void publishedTrendIsListed() throws Exception {
        Reply<TrendPublishResult> published = await(new Reply<TrendPublishResult>(), r -> client.publishTrend("徐汇", "121,31", "1", "上海", "上海", "2", "", "海边", "0", "0", null, null, null, null, r));
        Reply<List<TrendsModel>> trends = await(new Reply<List<TrendsModel>>(), r -> client.getTrendsList("7", 1, r));
        // The newly published trend must head page 1 of the list.
        assertEquals(published.data.trendid, trends.data.get(0).trendid);
    }

    @Test
    public void accountFoundAgainByTheOpenIdItSignedInWith() throws Exception {
        Reply<VerifyPhonenumberEvent> login = await(new Reply<VerifyPhonenumberEvent>(), r -> client.loginWithToken("3", "oid-9", "token", r));
        assertNotNull(login.data);
        Reply<String> found = await(new Reply<String>(), r -> client.getUserInfoByOpenId("3", "oid-9", r));
        // The lookup by the open id used at sign-in must answer with this device's info in
        // URL-encoded form.
        assertEquals(UrlUtils.encode(PhoneInfo.getDeviceInfo().getBytes()), found.data);
    }

    @Test
    public void callInviteShowsInTheCallRecords() throws Exception {
        assertEquals(0, (int) await(new Reply<String>(), r -> client.sendCallInvite("1", "2", "chat", 0, "1", "", 0, r)).code);
        RecordPage page = new RecordPage();
        page.type = "call";
        assertFalse(await(new Reply<RecordPage>(), r -> client.getPagedVipList(page, r)).data.list.isEmpty());
    }

    @Test
    public void unreachableHostFailsWithMinusOne() throws Exception {
        // Nothing is expected to answer on port 1 of the loopback address, so the request fails
        // and the client reports code -1.
        System.setProperty("api.host", "http://127.0.0.1:1");
        try {
            assertEquals(-1, (int) await(new Reply<UserConfigInfo>(), client::getUserConfig).code);
        } finally {
            Backend.start();
        }
    }

    @Test
    public void failureCodeAndEmptyDataReachTheCaller() throws Exception {
        String base = Backend.start();
        try {
            // Backend reads the first two path parts as store and op, so calls go first to the
            // empty "nothing" store as del, which matches no item and answers errno 404, and then
            // as get.
            System.setProperty("api.host", base + "/nothing/del");
            assertEquals(404, (int) await(new Reply<BindInfoBean>(), client::getBindInfo).code);
            System.setProperty("api.host", base + "/nothing/get");
            Reply<FriendInfo> friend = await(new Reply<FriendInfo>(), r -> client.getFriendInfo("8001", "1", r));
            assertEquals(0, (int) friend.code);
            // A get answered with errno 0 but no data must reach onSuccess with null data.
            assertNull(friend.data);
        } finally {
            Backend.start();
        }
    }
}
