/*
 * Renders one row of a contribution ranking from a RankListData.RankItem. The constructor inflates
 * item_dialog_rank and fills every view field with $ lookups. setData first uses the adapter
 * position to choose between a medal image and a padded number. It then fills in the nickname, the
 * avatar with its sex-based fallback, the sex and age badge, the contribution value, the avatar
 * mask and the optional horizontal list.
 */
package com.valvivia.mochat.liveroom.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.widget.HorizontalRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.AppToolsHelper;
import unnamed.RankListData;
import unnamed.StringUtils;
import unnamed.HorizontalListBinder;
import unnamed.BaseViewHolder2;

public class RoomAverageRankViewHolder extends BaseViewHolder2<RankListData.RankItem> {
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.cir_headpho_mask)
    public SVGAImageView cir_headpho_mask;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.iv_rankupdown)
    public ImageView ivRankupdown;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;//图形排名
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;//数字排名
    @BindView(R.id.horizontal_list)
    public HorizontalRecyclerView horizontal_list;

    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_value)
    public TextView tv_value;

    public boolean selected;
    public boolean enabled = false;
    public FragmentManager fragmentManager;
    public String titlePrefix;
    public String suffix;


    /**
     * The base class inflates the layout from parent. Each $ call below then looks up its view in
     * that layout, so the fields are ready before the first setData.
     */
    public RoomAverageRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String titlePrefix, String suffix) {
        super(parent, R.layout.item_dialog_rank);
        this.fragmentManager = fragmentManager;
        this.titlePrefix = titlePrefix;
        this.suffix = suffix;
        cirheadpho = (CircleImageView) $(R.id.cirheadpho);
        cir_headpho_mask = (SVGAImageView) $(R.id.cir_headpho_mask);
        nickname = (TextView) $(R.id.nickname);
        ivRankupdown = (ImageView) $(R.id.iv_rankupdown);
        iv_ranking = (ImageView) $(R.id.iv_ranking);
        tv_ranking = (TextView) $(R.id.tv_ranking);
        horizontal_list = (HorizontalRecyclerView) $(R.id.horizontal_list);
        ll_age = (LinearLayout) $(R.id.ll_age);
        iv_sex = (ImageView) $(R.id.iv_sex);
        tv_age = (TextView) $(R.id.tv_age);
        tv_value = (TextView) $(R.id.tv_value);
    }

    // 格式化成 01，02,12等
    private String formatRank(int rank) {
        // The "00" pattern pads to at least two digits: 4 becomes "04", 12 stays "12", and 123
        // stays "123".
        java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat("00");
        return decimalFormat.format(rank);
    }

    @Override
    public void setData(final RankListData.RankItem data) {
        // The rank comes from the row's adapter position, not from the item, so the first three
        // rows get medals whatever data they hold.
        int position = getAdapterPosition();
        // Positions 0 to 2 hide the numeric text and show the medal image; every later position
        // does the reverse.
        if (position < 3) {//0~2
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            iv_ranking.setImageResource(R.drawable.live_list_one);
        } else if (position == 1) {
            iv_ranking.setImageResource(R.drawable.live_list_two);
        } else if (position == 2) {
            iv_ranking.setImageResource(R.drawable.live_list_three);
        } else {
            // The zero-based position is shifted to a one-based rank, so position 3 shows "04".
            // The avatar border width is also set to 0 for these rows.
            tv_ranking.setText(formatRank(position + 1));//数字排名
            cirheadpho.setBorderWidth(0);
            cirheadpho.setBorderWidth(0);
        }

        String nickName = data.nickname;
        String headpho = data.headpho;
        String gender = data.sex;//2女
        String age = data.age;
        String value = data.value;

        // An empty nickname leaves the TextView unchanged, so a recycled row keeps whatever text
        // it had before.
        if (!StringUtils.isEmpty(nickName)) {
            nickname.setText(nickName);
        }
        // Glide loads the avatar URL with memory and disk caching. If the load fails, it shows the
        // default avatar for data.sex; an empty URL sets that same default directly.
        if (!StringUtils.isEmpty(headpho)) {
            Glide.with(cirheadpho.getContext())
                    .load(headpho)//加载url
                    .skipMemoryCache(false)// 使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL)// 使用磁盘缓存所有版本图片
                    .error(AppToolsHelper.getInstance().getDefaultAvatarBySex(data.sex))// 使用默认资源图片,加载失败时显示
                    .into(cirheadpho);
        } else {// 如果URL为空
            cirheadpho.setImageResource(AppToolsHelper.getInstance().getDefaultAvatarBySex(data.sex));
        }
        //性别和年龄
        ll_age.setVisibility(View.VISIBLE);
        // Only the exact string "2" selects the female background and icon; any other value, null
        // included, gets the male ones.
        if ("2".equals(gender)) {//女
            ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
            iv_sex.setImageResource(R.drawable.whit_icon_woman);
        } else {//默认男
            ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
            iv_sex.setImageResource(R.drawable.whit_icon_man);
        }
        tv_age.setText(age);
        //贡献值
        tv_value.setText("贡献值" + " " + (value));
        // Loads the item's headphoMask into the SVGA view layered over the avatar.
        AppToolsHelper.getInstance().loadImage(getContext(), data.headphoMask, cir_headpho_mask);
        // A non-null list is handed to HorizontalListBinder; a null list hides the row's
        // horizontal list.
        if (data.horizontalList != null) {
            HorizontalListBinder.bind(getContext(), horizontal_list, data.horizontalList);
        } else {
            horizontal_list.setVisibility(View.GONE);
        }
    }
}
