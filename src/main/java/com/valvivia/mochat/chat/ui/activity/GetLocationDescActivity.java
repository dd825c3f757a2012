/*
 * Shows the user's stored place as one line and returns it as a PoiItem when tapped. The text is
 * read from MiChatApplication when initView runs, but the tap reads those static fields again when
 * it happens.
 */
package com.valvivia.mochat.chat.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.common.base.MichatBaseActivity;

/**
 * Picks the place a trend shows: the user's own place as the app knows it. Picking it answers
 * result code 8885 with the place under "poiItem".
 */
public class GetLocationDescActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_get_location;
    }

    @Override
    public void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("所在位置", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        TextView place = findViewById(R.id.tv_place);
        // An empty or null city leaves the text unset and adds no click listener, so no result is
        // ever set from this screen.
        if (TextUtils.isEmpty(MiChatApplication.city)) {
            return;
        }
        // The parts are joined with no separators; an empty province or district simply drops out
        // of the text.
        place.setText(MiChatApplication.province + MiChatApplication.city + MiChatApplication.district);
        place.setOnClickListener(v -> {
            // The city also serves as the PoiItem's first argument, and the coordinates are those
            // stored at the moment of the tap.
            PoiItem poi = new PoiItem(MiChatApplication.city, new LatLonPoint(MiChatApplication.latitude, MiChatApplication.longitude),
                    MiChatApplication.province, MiChatApplication.city, MiChatApplication.district);
            setResult(8885, new Intent().putExtra("poiItem", poi));
            finish();
        });
    }
}
