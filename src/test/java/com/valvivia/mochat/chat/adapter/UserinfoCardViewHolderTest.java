/*
 * Binds a user-info card built from a custom IM message whose data is JSON, then checks each part
 * of the card view against the fields present.
 */
package com.valvivia.mochat.chat.adapter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.valvivia.mochat.R;
import com.valvivia.mochat.chat.entity.CustomMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UserinfoCardViewHolderTest {

    @Test
    public void theCardShowsTheUsersFactsVerificationAndPhotos() {
        // Only age, real-name status and text, match rate and two photos are set; views for the
        // missing fields are expected hidden.
        String card = "{\"age\":\"25\",\"realNameStatus\":\"1\",\"realNameDesc\":\"已实名\",\"matchingRate\":\"匹配度90%\","
                + "\"photos\":[{\"url\":\"http://127.0.0.1/1.png\"},{\"url\":\"http://127.0.0.1/2.png\"}]}";
        CustomMessage message = new CustomMessage(V2TIMManager.getMessageManager().createCustomMessage(card.getBytes(StandardCharsets.UTF_8)));
        View item = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_userinfo_card, null);
        UserinfoCardViewHolder<CustomMessage> holder = new UserinfoCardViewHolder<>(item, false);

        holder.bindData(message);

        // The age gets a 岁 suffix; with no second fact, that view is hidden.
        assertEquals("25岁", holder.firstInfoView.getText().toString());
        assertEquals(View.GONE, holder.secondInfoView.getVisibility());
        // realNameStatus 1 shows the real-name badge with realNameDesc as its text, while the
        // real-person badge stays hidden.
        assertEquals(View.VISIBLE, holder.realNameStatusView.getVisibility());
        assertEquals("已实名", holder.realNameStatusView.verifyText.getText().toString());
        assertEquals(View.GONE, holder.realPersonStatusView.getVisibility());
        assertEquals(2, holder.photoRecyclerView.getAdapter().getItemCount());
        assertEquals("匹配度90%", holder.matchingRateView.getText().toString());
        assertEquals(View.GONE, holder.recommendLayout.getVisibility());
    }
}
