/*
 * Shows one level-privilege entry. The constructor binds the icon, title and round button through
 * ButterKnife. setData loads the privilege icon, writes its title, and labels the button with the
 * level at which the privilege unlocks.
 */
package com.valvivia.mochat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.zego.model.MineGradeEntity;

import unnamed.LocalStore;
import unnamed.BaseViewHolder2;

public class MyGradePrivilegeViewHolder extends BaseViewHolder2<MineGradeEntity.DataBeanX.LevelPrivilegeBean> {

    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.tv_privilege_name)
    public TextView tv_privilege_name;
    @BindView(R.id.rb_guard)
    public RoundButton rb_guard;

    public MyGradePrivilegeViewHolder(View itemView) {
        super(itemView);
        //绑定ButterKnife
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final MineGradeEntity.DataBeanX.LevelPrivilegeBean data) {
        LocalStore.loadImage(data.getIcon(), iv_img);
        tv_privilege_name.setText(data.getTitle());
        // The level is joined into the badge text; for example, level 5 gives "LV5开启".
        rb_guard.setText("LV"+data.getLevel()+"开启");
    }
}
