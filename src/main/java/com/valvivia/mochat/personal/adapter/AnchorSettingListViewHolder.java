package com.valvivia.mochat.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.model.SettingListBean;

import unnamed.BaseViewHolder2;
import unnamed.Router;

/**
 * A row of a settings menu: the group heading above its first row, its title and hint; a tap
 * opens its link. source names the list that shows it.
 */
public class AnchorSettingListViewHolder extends BaseViewHolder2<SettingListBean.SettingMenuBean> {
    private final TextView heading = $(R.id.tv_tophint), title = $(R.id.tv_title), hint = $(R.id.tv_hint);
    private final Context context;

    public AnchorSettingListViewHolder(ViewGroup parent, Context context, String source) {
        super(parent, R.layout.item_setting_menu);
        this.context = context;
    }

    @Override
    public void setData(SettingListBean.SettingMenuBean menu) {
        heading.setText(menu.tophint);
        heading.setVisibility(TextUtils.isEmpty(menu.tophint) ? View.GONE : View.VISIBLE);
        title.setText(menu.title);
        hint.setText(menu.hint);
        itemView.setOnClickListener(v -> Router.open(menu.link, context));
    }
}
