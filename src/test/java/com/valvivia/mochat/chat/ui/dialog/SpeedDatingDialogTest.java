/*
 * Tests the same-city speed dating dialog opened from the conversation list, and the countdown of
 * speed dating tips. The first test seeds the backend, loads the system parameters and opens home,
 * then checks the dialog's figures and the start of a match. The second test drives
 * SpeedDatingTipsAdapter directly with one live and one expired tip.
 */
package com.valvivia.mochat.chat.ui.dialog;

import static org.junit.Assert.assertEquals;
import static unnamed.BackendSeed.post;
import static unnamed.Await.settle;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valvivia.mochat.R;
import com.valvivia.mochat.chat.adapter.SpeedDatingTipsAdapter;

import com.valvivia.mochat.home.ui.activity.FastActivity2;
import com.valvivia.mochat.home.ui.fragment.SessionListFragment;
import com.valvivia.mochat.personal.model.SysParamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.Reply;
import unnamed.SettingApi;
import unnamed.SpeedDatingTip;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SpeedDatingDialogTest {

    @Test
    public void theSameCityEntryOpensTheDialogWhichShowsItsTagsAndStartsAMatch() throws Exception {
        String me = "sd1";
        UserSession.getInstance().setUserid(me);
        // Seeds 8 remaining people, plus system parameters whose quick_message holds four
        // head-count options, two inclination tags and the age range 20,50.
        post("/speeddating/add", "userid", me, "user_num", "8", "speed_help", "每次最多10人");
        post("/sysparam/add", "userid", me, "quick_message{}", "{\"user_num\":{\"3\":\"3人\",\"5\":\"5人\","
                + "\"10\":\"10人\",\"20\":\"20人\"},\"inclination\":{\"a\":\"爱笑\",\"b\":\"温柔\"},\"age_range\":\"20,50\"}");
        Reply<SysParamBean> params = new Reply<>();
        // The system parameters are fetched and awaited before home is built, so the dialog can
        // read them.
        new SettingApi().getSysParam(params);
        params.await();

        FastActivity2 home = Robolectric.buildActivity(FastActivity2.class).setup().get();
        RecyclerView list = ((SessionListFragment) home.getSupportFragmentManager().findFragmentByTag("tab0")).recyclerView.getRecyclerView();
        // A RecyclerView creates no children until measured and laid out, so it is given a size
        // first; its first child is the same-city entry.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        settle();

        SpeedDatingDialog dialog = (SpeedDatingDialog) home.getSupportFragmentManager().findFragmentByTag("speed_dating");
        assertEquals("剩余8人", dialog.tv_last_people.getText().toString());
        // Four options, one per key in user_num. The lower bound of age_range, 20, is the minimum
        // shown.
        assertEquals(4, dialog.recycle_view_people.getAdapter().getItemCount());
        assertEquals("20岁", dialog.tvMin.getText().toString());

        dialog.getView().findViewById(R.id.rb_sure).performClick();
        settle();
        assertEquals("同城速配发起成功，请等待缘分的到来~", ShadowToast.getTextOfLatestToast());
        // Confirming stores the age range as sent, 20,50, in the session.
        assertEquals("20,50", UserSession.getInstance().getSpeedDatingAgeRange());
    }

    @Test
    public void tipsCountDownAndFinishWhenTheirTimeIsUp() {
        long now = System.currentTimeMillis();
        // One tip expires 5000 ms from now and is shown as 5s. The other expired 1000 ms ago and
        // fires the countdown listener once.
        SpeedDatingTip waiting = new Gson().fromJson("{\"nickname\":\"小美\",\"sex\":\"2\",\"message\":\"你好[em1]\",\"expireTime\":" + (now + 5000) + "}", SpeedDatingTip.class);
        SpeedDatingTip expired = new Gson().fromJson("{\"nickname\":\"小王\",\"message\":\"hi\",\"expireTime\":" + (now - 1000) + "}", SpeedDatingTip.class);
        SpeedDatingTipsAdapter adapter = new SpeedDatingTipsAdapter(R.layout.item_speed_dating_tip, new ArrayList<>(Arrays.asList(waiting, expired)));
        int[] finished = {0};
        adapter.setCountdownListener(() -> finished[0]++);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The countdown is started on the list before the adapter is attached; stopCountdown at
        // the end halts it.
        adapter.startCountdown(list);
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);

        assertEquals("5s后自动拒绝", ((TextView) list.getChildAt(0).findViewById(R.id.tv_speed_time)).getText().toString());
        assertEquals(1, finished[0]);
        adapter.stopCountdown();
    }
}
