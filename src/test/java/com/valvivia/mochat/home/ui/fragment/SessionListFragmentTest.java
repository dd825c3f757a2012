/*
 * Robolectric tests that sign a user in, start FastActivity2, push incoming messages through
 * V2TIMManager's message manager, and check what the conversation list in the fragment tagged
 * "tab0" shows. Each delivery is followed by idling the main looper, so the posted handling runs
 * before the next step. The first test also drives the delete confirmation dialog and checks that
 * ConversationManager and the list adapter both shrink by one. The second checks which custom
 * payloads become conversations, and that no shown AlertDialog carries the call title.
 */
package com.valvivia.mochat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.home.ui.activity.FastActivity2;
import com.valvivia.mochat.new_message_db.ConversionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import unnamed.ConversationManager;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SessionListFragmentTest {

    @Test
    public void showsTheConversationsThatComeThroughImAndDeletesOne() {
        UserSession.getInstance().setUserid("9001");
        UserSession.getInstance().setUsersig("sig-9001");
        // The userid and usersig are set before initServices, so the services start with a
        // signed-in session that delivered messages are addressed to.
        MiChatApplication.getInstance().initServices();
        FastActivity2 home = Robolectric.buildActivity(FastActivity2.class).setup().get();
        // A custom payload whose Ext is voice; its row must later show the voice label, not the
        // raw JSON.
        V2TIMManager.getMessageManager().deliver("8002", "小红", null, V2TIMManager.getInstance().getLoginUser(),
                "{\"Ext\":\"voice\",\"voice_duration\":3}".getBytes(StandardCharsets.UTF_8));
        // Idling between the two deliveries gives them a definite order, which the row positions
        // asserted below rely on.
        shadowOf(Looper.getMainLooper()).idle();
        V2TIMManager.getMessageManager().deliver("8003", "小兰", null, V2TIMManager.getInstance().getLoginUser(),
                V2TIMManager.getMessageManager().createTextMessage("晚上好"));
        shadowOf(Looper.getMainLooper()).idle();

        int conversations = ConversationManager.getInstance().getConversations().size();
        SessionListFragment fragment = (SessionListFragment) home.getSupportFragmentManager().findFragmentByTag("tab0");
        RecyclerView list = fragment.recyclerView.getRecyclerView();
        // The list is measured and laid out in a 720x1280 box so it binds child views; without a
        // layout, getChildAt has no rows to return.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // The adapter holds one more item than ConversationManager has conversations, so adapter
        // child p shows conversation p - 1: child 2 is conversation 1 (8002, the voice row) and
        // child 1 is conversation 0 (8003, the text row).
        assertEquals(conversations + 1, list.getAdapter().getItemCount());
        View row = list.getChildAt(2);
        assertEquals("小红", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("[语音]", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("晚上好", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());

        // Index 1 in the manager is the conversation shown in child 2, the voice message from
        // 8002.
        ConversionBean conversation = ConversationManager.getInstance().getConversations().get(1);
        assertEquals("8002", conversation.user_id);
        // confirmDeleteConversation only opens a dialog; the deletion happens when its positive
        // button is clicked, after the looper has shown it.
        fragment.confirmDeleteConversation(conversation);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive click both sides drop by one: the manager to conversations - 1, and
        // the adapter, with its extra item, to conversations.
        assertEquals(conversations - 1, ConversationManager.getInstance().getConversations().size());
        assertEquals(conversations, list.getAdapter().getItemCount());
    }

    @Test
    public void aGiftIsListedWithoutACallDialogAndACallStateIsNotListed() {
        UserSession.getInstance().setUserid("9001");
        UserSession.getInstance().setUsersig("sig-9001");
        MiChatApplication.getInstance().initServices();
        Robolectric.buildActivity(FastActivity2.class).setup();
        // UserAction 800 with a CustomInfo carrying a giftid: it is listed for 8002 with the gift
        // label as its content.
        V2TIMManager.getMessageManager().deliver("8002", "小红", null, V2TIMManager.getInstance().getLoginUser(),
                "{\"CustomInfo\":{\"giftid\":\"7\",\"count\":1},\"UserAction\":800,\"ActionParam\":\"8002\"}".getBytes(StandardCharsets.UTF_8));
        // The same UserAction with status, hintText and roomId but no CustomInfo: this call-state
        // message must create no conversation for 8003.
        V2TIMManager.getMessageManager().deliver("8003", "小兰", null, V2TIMManager.getInstance().getLoginUser(),
                "{\"UserAction\":800,\"status\":\"0\",\"hintText\":\"对方正在忙\",\"roomId\":\"r1\"}".getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();

        // Every dialog shown so far is checked, not just the latest, so a call dialog raised by
        // either delivery fails the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof AlertDialog && "来电".contentEquals(shadowOf((AlertDialog) dialog).getTitle()));
        }
        String gift = null;
        for (ConversionBean conversation : ConversationManager.getInstance().getConversations()) {
            assertFalse("8003".equals(conversation.user_id));
            if ("8002".equals(conversation.user_id)) gift = conversation.content;
        }
        assertEquals("[礼物消息]", gift);
    }
}
