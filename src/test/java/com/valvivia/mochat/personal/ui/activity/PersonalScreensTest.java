/*
 * Robolectric tests that open screens by their Router links and drive them through clicks,
 * Activity results and backend data seeded with BackendSeed.post. The screens work asynchronously,
 * so each test waits on something it can observe (finishing, toast text, view text) and then reads
 * back what the backend stored. WestLakeGeocoder fixes the place returned for any location, so the
 * location fields of a trend can be checked exactly. The pay test covers the product listing, an
 * unpaid order, the agreement link, and a backend hint that still shows after recreation.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.chat.ui.activity.GetLocationDescActivity;
import com.valvivia.mochat.personal.ui.activity.verifynew.AnchorCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import unnamed.AddTrendsGridBean;
import unnamed.AppConstants;
import unnamed.KeyValueStore;
import unnamed.PhoneMasker;
import unnamed.Router;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BackendSeed.post;
import static unnamed.Await.waitFor;

/** The greeting, trend, topic, anchor and pay screens, opened by their links, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    /**
     * Idles the main looper so a posted toast is shown before the latest one is read; waitFor
     * calls it repeatedly.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Follows an in-app link as the me tab's menus do, and starts the screen it leads to. */
    private static <T extends Activity> T open(String link, Class<T> screen) {
        // Same as start, but returns the activity after setup.
        return start(link, screen).get();
    }

    /**
     * Returns the controller, so a caller can recreate the activity later.
     */
    private static <T extends Activity> ActivityController<T> start(String link, Class<T> screen) {
        Router.open(link, RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void greetingNeedsTextIsAddedAndListed() throws Exception {
        AddGreetingActivity screen = open("in://addgreeting", AddGreetingActivity.class);
        screen.right_1_click();
        assertEquals("请输入打招呼语", toast());
        screen.etContent.setText("你好呀");
        screen.right_1_click();
        waitFor(screen::isFinishing);
        assertEquals(87, shadowOf(screen).getResultCode());
        assertTrue(post("/message/list").contains("\"message\":\"你好呀\""));
    }

    @Test
    public void trendGoesOutWithTextPictureAndAPagedTopic() throws Exception {
        // Clears the topics, then adds 21, so they span a first page of 20 and a second page of
        // one.
        post("/topic/del");
        for (int i = 1; i <= 21; i++) post("/topic/add", "topicname", "话题" + i);
        // An empty topic_id opens the screen with no preset topic.
        AddTrendsActivity screen = open("in://addtrends?topic_id=", AddTrendsActivity.class);
        screen.findViewById(R.id.ll_topic).performClick();
        // The topic row starts ChooseTopicActivity; the test builds it from the recorded Intent.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ChooseTopicActivity topics = Robolectric.buildActivity(ChooseTopicActivity.class, pick).setup().get();
        // The first page loads 20 topics; scrolling far down loads the 21st.
        waitFor(() -> topics.topics.size() == 20);
        RecyclerView list = topics.recyclerView.getRecyclerView();
        list.scrollBy(0, 20000);
        waitFor(() -> topics.topics.size() == 21);
        // Scrolls again and idles, so the view holder for position 20 is bound before it is
        // clicked.
        list.scrollBy(0, 20000);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the 21st topic sets RESULT_OK, and feeding that result back to the trend screen
        // shows its name.
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(topics).getResultCode());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        assertEquals("话题21", screen.tv_topic.getText().toString());

        // The first grid cell opens a dialog; ll_manager_1 starts the picture picker.
        screen.gridview.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_manager_1).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        File picture = new File(screen.getFilesDir(), "beach.jpg");
        // Three bytes are enough for the screen to take the file as the chosen picture.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        screen.gridview.getChildAt(0).performClick(); // its preview gets the picture through the app's provider
        // The preview Intent carries a content Uri, not the file Uri it was given.
        assertEquals("content", shadowOf(screen).getNextStartedActivity().getData().getScheme());
        screen.etTitle.setText("海边的周末");
        screen.tvRight.performClick();
        waitFor(screen::isFinishing);
        // The success toast confirms publishing; the trend stored under the chosen topic's id
        // names the file and has viewmode public.
        assertEquals("发布成功，等待审核", toast());
        String sent = post("/trend/list", "theme_id", topics.topics.get(20).getTopicId());
        assertTrue(sent, sent.contains("beach.jpg") && sent.contains("\"viewmode\":\"public\""));
    }

    @Test
    public void aVideoTrendWhoseFileCouldNotBeReadCanBePublishedAgain() throws Exception {
        AddTrendsActivity screen = open("in://addtrends?topic_id=", AddTrendsActivity.class);
        screen.gridview.getChildAt(0).performClick();
        // ll_manager_2 picks a video this time.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_manager_2).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        File video = new File(screen.getFilesDir(), "sea.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The first item of getMediaList holds the path of the screen's own copy of the video;
        // deleting it makes reading fail on publish.
        File copy = new File(((AddTrendsGridBean) AddTrendsActivity.getMediaList(screen).get(0)).videoUrl);
        copy.delete();
        screen.etTitle.setText("海边的视频");
        screen.tvRight.performClick();
        // The failure is reported by a toast, and the screen stays open.
        assertEquals("读取视频文件异常", toast());
        // The copy is written again, and the main looper clock moves on a second so pending
        // delayed work runs; the next publish must then succeed without picking the video again.
        Files.write(copy.toPath(), new byte[]{1, 2, 3});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.tvRight.performClick();
        waitFor(screen::isFinishing);
        assertTrue(post("/trend/list").contains("sea.mp4"));
    }

    /** The system geocoder, naming every fix's place as Hangzhou's West Lake district. */
    @Implements(Geocoder.class)
    public static class WestLakeGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address place = new Address(Locale.CHINA);
            place.setAdminArea("浙江省");
            place.setLocality("杭州市");
            place.setSubLocality("西湖区");
            return List.of(place);
        }
    }

    @Test
    @Config(shadows = WestLakeGeocoder.class)
    public void trendCarriesTheFixsPlaceAndAllItsPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions and sets a last known GPS fix at 30.25,120.125, which
        // the screen reads when the area switch is turned on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.125);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Opens with topic 22070 preset, so the trend is filed under that theme_id.
        AddTrendsActivity screen = open("in://addtrends?topic_id=22070&topic_name=西湖", AddTrendsActivity.class);
        // Turning the area switch on shows the city from the shadow geocoder.
        screen.sb_switch_area.performClick();
        assertEquals("杭州市", screen.tv_area.getText().toString());
        screen.tv_area.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The place picker shows province, city and district joined together; clicking it returns
        // that place as its result.
        GetLocationDescActivity picker = Robolectric.buildActivity(GetLocationDescActivity.class, pick).setup().get();
        TextView place = picker.findViewById(R.id.tv_place);
        assertEquals("浙江省杭州市西湖区", place.getText().toString());
        place.performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        screen.gridview.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_manager_1).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        // Builds one ClipData with three items, as a gallery returns for a multiple selection.
        ClipData chosen = null;
        for (String name : new String[]{"lake.jpg", "tower.jpg", "bridge.jpg"}) {
            File picture = new File(screen.getFilesDir(), name);
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            Uri uri = Uri.fromFile(picture);
            if (name.equals("bridge.jpg")) { // from the Files app, whose document id names its folder
                // This documents Uri cannot be opened as a file, so it is registered on the
                // content resolver with the picture's bytes.
                uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3APictures%2Fbridge.jpg");
                shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
            }
            ClipData.Item item = new ClipData.Item(uri);
            // The first item creates the ClipData; later ones are added to it.
            if (chosen == null) chosen = new ClipData("pictures", new String[]{"image/jpeg"}, item);
            else chosen.addItem(item);
        }
        Intent result = new Intent();
        result.setClipData(chosen);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, result);
        screen.etTitle.setText("西湖边");
        screen.tvRight.performClick();
        waitFor(screen::isFinishing);

        JsonObject trend = null;
        // Keeps the last entry in data that has a theme_id, which is the trend just published.
        for (JsonElement item : JsonParser.parseString(post("/trend/list", "theme_id", "22070")).getAsJsonObject().getAsJsonArray("data")) {
            if (item.getAsJsonObject().has("theme_id")) trend = item.getAsJsonObject();
        }
        // All three pictures are attached, including the one from the documents Uri.
        assertEquals(3, trend.getAsJsonArray("attachment").size());
        // Pairs of field name and expected plain value; each stored field is read through
        // PhoneMasker.decrypt with the app's key and salt.
        String[] sent = {"lonandlat", "30.25,120.125", "address", "杭州市", "Province", "浙江省", "City", "杭州市", "district", "西湖区"};
        for (int i = 0; i < sent.length; i += 2) {
            assertEquals(sent[i + 1], PhoneMasker.decrypt(trend.get(sent[i]).getAsString(), MiChatApplication.encodeKey, AppConstants.ENCODE_SALT));
        }
    }

    @Test
    public void anchorSettingsShowPricesAndSwitchAndLeadToTheVerificationCentre() throws Exception {
        String user = "anchor";
        UserSession.getInstance().setUserid(user);
        // Audio is on at 20 and video is off at 50, so the video price row starts hidden.
        post("/user/add", "userid", user, "nickname", "小雨", "certifiedFlag", "1", "verifyFlag", "1", "voiceShow", "1", "themeColor", "#FF5C8D",
                "audioPrice", "20", "audioSwitchOn", "1", "videoPrice", "50", "videoSwitchOn", "0");
        AnchorSettingActivity screen = open("in://anchorsetting", AnchorSettingActivity.class);
        waitFor(() -> "20金币".contentEquals(screen.btnAudioprice.getText()));
        assertTrue(screen.sbAudioswitch.isChecked());
        assertEquals(View.GONE, screen.llVideopricesetting.getVisibility());
        // Turning video on shows the price row and stores canvideo "1" on the user.
        screen.sbVideoswitch.setChecked(true);
        waitFor(() -> "视频上线成功".equals(toast()));
        assertEquals(View.VISIBLE, screen.llVideopricesetting.getVisibility());
        assertTrue(post("/user/get", "userid", user).contains("\"canvideo\":\"1\""));

        // Clears the verification centre data, then seeds a verified avatar and the real-name text
        // that the centre page shows.
        post("/authcenter/del");
        post("/authcenter/add", "nickname", "小雨", "headVerify", "1", "realnameText", "已实名认证");
        screen.btnVerify.performClick();
        // btnVerify starts AnchorCenterActivity, which is built here from the recorded Intent.
        AnchorCenterActivity centre = Robolectric.buildActivity(AnchorCenterActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        waitFor(() -> "头像已认证".contentEquals(centre.tv_headstate_small.getText()));
        assertEquals("已实名认证", centre.tv_state_realname.getText().toString());
    }

    @Test
    public void payScreenAndCashierDesksListProductsAndAPaymentStaysUnpaid() throws Exception {
        // Clears pay config and products, then seeds a user with 120 gold, a pay config with an
        // agreement URL, an ad URL and a hint, and one product.
        post("/paylist/del");
        post("/payproduct/del");
        UserSession.getInstance().setUserid("7201");
        post("/user/add", "userid", "7201", "goldBalance", "120");
        post("/paylist/add", "adheight", "0", "pay_agreement_url", "https://mochat.example/payagreement", "mainadurl", "https://ads.example/pay",
                "payCommonHintBean{}", "{\"hintTitle\":\"温馨提示\",\"mainContent\":\"首充有礼\",\"negativeName\":\"离开\",\"positiveName\":\"去充值\"}");
        // A password is set so the test can check that it is not sent to the ad page as a header.
        UserSession.getInstance().setPassword("pw-7201");
        post("/payproduct/add", "productid", "p1", "maintitle", "60金币", "subtitle", "约1分钟", "money", "¥6");
        // The recharge agreement box starts unchecked; it must be checked after the payment
        // dialog.
        new KeyValueStore("common").putBoolean("KEY_RECHAREGE_CHECKED", false);
        // The fast cashier desk is opened only to check that its link resolves; the call-task desk
        // is a PayMoneyActivity and is checked together with the pay screen.
        open("in://fastpay", FastCashierDeskActivity.class);
        PayMoneyActivity desk = open("in://fastpaycalltask", FastCashierDeskActivityForCallTask.class);
        // Kept as a controller so the pay screen can be recreated at the end.
        ActivityController<PayMoneyActivity> payScreen = start("in://pay", PayMoneyActivity.class);
        PayMoneyActivity screen = payScreen.get();
        for (PayMoneyActivity shown : new PayMoneyActivity[]{desk, screen}) {
            // Both screens must list the single product and show the balance of 120.
            waitFor(() -> shown.adapter.getCount() == 1 && "120".contentEquals(shown.moneyText.getText()));
        }
        assertEquals("https://ads.example/pay", shadowOf(screen.mainadurl).getLastLoadedUrl());
        // The ad page is loaded without the X-API-PASSWORD header.
        assertFalse(shadowOf(screen.mainadurl).getLastAdditionalHttpHeaders().containsKey("X-API-PASSWORD"));
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking recycler position 1 opens the PaySelectDialog fragment.
        screen.easyrectclerview.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment agreement = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PaySelectDialog");
        // Confirming starts a payment that does not complete: the toast reports it unpaid, while
        // the order is recorded with product p1 and its price.
        agreement.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "支付未完成".equals(toast()));
        String order = post("/purchase/list", "productid", "p1");
        assertTrue(order, order.contains("\"productid\":\"p1\"") && order.contains("\"pricesid\":\"¥6\""));
        // After the confirm, the recharge box is checked.
        assertTrue(screen.rechargeChecked);
        screen.tv_charge_protocol.performClick();
        // The agreement link opens the URL the backend gave.
        assertEquals("https://mochat.example/payagreement", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.onBackPressed(); // the backend's hint shows, and still shows once the screen is made again
        // Recreating and idling shows the common_hint dialog fragment again, with the backend's
        // main content.
        payScreen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment hint = payScreen.get().getSupportFragmentManager().findFragmentByTag("common_hint");
        assertEquals("首充有礼", shadowOf((AlertDialog) ((DialogFragment) hint).getDialog()).getMessage().toString());
    }
}
