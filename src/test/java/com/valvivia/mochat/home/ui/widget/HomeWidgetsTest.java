/*
 * Robolectric tests that build the home list widgets directly on the application context and read
 * back their views and fields. One test runs the sex, verification, greeting and nickname views
 * through inputs that show or hide parts of them. The other checks which emoji placeholders
 * HtmlUtils turns into image spans.
 */
package com.valvivia.mochat.home.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Await.waitFor;

import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.valvivia.mochat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.HtmlUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void widgetsShowSexAndAgeVerificationGreetingAndNickname() throws Exception {
        UserSexView sex = new UserSexView(context);
        // An age of "25" is shown as given; with an age of "0" the age text is hidden.
        sex.setGenderAndAgeInfo("1", "25");
        assertEquals("25", sex.ageText.getText().toString());
        sex.setGenderAndAgeInfo("2", "0");
        assertEquals(View.GONE, sex.ageText.getVisibility());

        UserVerifyStatusView verify = new UserVerifyStatusView(context);
        // A non-empty third argument keeps the view visible; an empty one hides the whole view,
        // even with "1" as the first argument.
        verify.setVerifyInfo("1", "", "真人认证");
        assertEquals(View.VISIBLE, verify.getVisibility());
        verify.setVerifyInfo("1", "", "");
        assertEquals(View.GONE, verify.getVisibility());

        List<String> clicked = new ArrayList<>();
        UserHellowView hello = new UserHellowView(context);
        hello.setHellowClickListener(new UserHellowView.OnHellowClickListener() {
            @Override
            public void onHellowClicked(int clickState, int countValue, String itemTag, String innerLinkTo, String title,
                                        String subtitle, int status, String userId) {
                clicked.add(userId);
            }

            @Override
            public void onAnimationFinished(int clickState, String itemTag) {
            }
        });
        // With these arguments the view records the user-list message icon in lastIconRes, and a
        // click on ll_userhellow reports the last argument, 8001, as userId.
        hello.setHellowInfo(UserHellowView.SCENE_USER_LIST, 0, 1, 0, 2, "row1", "", "", "", "8001", "打招呼", "8001");
        assertEquals(R.drawable.v_faxiaoxi_userlist, hello.lastIconRes);
        LottieAnimationView greeting = hello.findViewById(R.id.animationview_v);
        // Lottie loads its composition asynchronously, so the test waits for it before clicking.
        waitFor(() -> greeting.getComposition() != null);
        hello.findViewById(R.id.ll_userhellow).performClick();
        assertEquals("8001", clicked.get(0));
        // Two more bindings change the third and fifth ints; the view must stay visible after
        // both.
        hello.setHellowInfo(UserHellowView.SCENE_USER_LIST, 0, 0, 0, 2, "row2", "", "", "", "8002", "打招呼", "8002");
        hello.setHellowInfo(UserHellowView.SCENE_USER_LIST, 0, 1, 0, 0, "row3", "", "", "", "8003", "喜欢", "8003");
        assertEquals(View.VISIBLE, hello.getVisibility());
        // Twenty rounds of a 10 ms sleep and an idle, about 200 ms in all, give any animation load
        // started by the rebindings time to report back before the test ends.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10); // a failed animation load reports on the main looper
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A nickname view is limited to a single line.
        assertEquals(1, new UserNicknameView(context).getMaxLines());
    }

    @Test
    public void emojiPlaceholdersTurnIntoImages() {
        TextView text = new TextView(context);
        // Only two of the three placeholders become ImageSpans; [em99] is left in the text as
        // typed.
        HtmlUtils.setText(text, "你好[em1][em86][em99]");
        ImageSpan[] emojis = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, emojis.length);
        assertTrue(text.getText().toString().endsWith("[em99]"));
    }
}
