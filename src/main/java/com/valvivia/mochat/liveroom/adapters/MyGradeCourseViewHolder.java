/*
 * Shows one course entry from the grade data's level-promotion list. After the constructor binds
 * the image and two text views through ButterKnife, setData loads the course image and writes its
 * title and explanation into them.
 */
package com.valvivia.mochat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvivia.mochat.R;
import com.valvivia.mochat.zego.model.MineGradeEntity;

import unnamed.LocalStore;
import unnamed.BaseViewHolder2;

public class MyGradeCourseViewHolder extends BaseViewHolder2<MineGradeEntity.DataBeanX.LevelPromoteBean.DataBean> {
    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.tv_course_name)
    public TextView tv_course_name;
    @BindView(R.id.tv_detail)
    public TextView tv_detail;


    /**
     * ButterKnife.bind has to run before setData, because the annotated fields are not filled from
     * itemView until it does.
     */
    public MyGradeCourseViewHolder(View itemView) {
        super(itemView);
        //绑定ButterKnife
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final MineGradeEntity.DataBeanX.LevelPromoteBean.DataBean data) {
        LocalStore.loadImage(data.getImg(), iv_img);
        tv_course_name.setText(data.getTitle());
        tv_detail.setText(data.getExplain());
    }
}
