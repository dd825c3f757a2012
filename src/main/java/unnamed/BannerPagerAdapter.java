/*
 * Builds the pages of a ViewPager banner carousel from a BannerData item list, using one
 * pre-inflated view per item. A caller fills viewList through addPageView, one call per item in
 * item order. The pager then calls instantiateItem, which attaches the stored view and runs
 * bindPage to fill it according to the item's layout type and sub-type. Views stay in viewList
 * after destroyItem, so a page that comes back reattaches and rebinds the same view. Click
 * handlers read the data field when tapped, and clearViews together with getItemPosition makes the
 * pager rebuild its pages.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.mmliao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The page count is the size of viewList, not of the item list, so an item gets a page only after
 * addPageView has inflated a view for it.
 */
public class BannerPagerAdapter extends PagerAdapter {
    /**
     * These four holder classes are public groups of view fields; bindPage looks up its views with
     * findViewById on every bind and does not go through them.
     */
    public static class DoubleHeadHolder {
        public RelativeLayout leftLayout;
        public RelativeLayout rightLayout;
        public CircleImageView avatarTo;
        public CircleImageView avatarFrom;
        public TextView nicknameTo;
        public TextView nicknameFrom;
        public ImageView bannerBackground;
    }

    public static class SingleHeadHolder {
        public CircleImageView avatarFrom;
        public TextView nicknameFrom;
        public ImageView backgroundImage;
        public TextView titleText;
        public ImageView iconTitle;
        public TextView subTitleText;
        public TextView descText;
        public ImageView iconNavigate;
    }

    public static class GiftHolder {
        public CircleImageView avatarFrom;
        public CircleImageView avatarTo;
        public ImageView iconFrom;
        public TextView nameText;
        public TextView subText;
    }

    public static class BannerHolder {
        public ImageView backgroundImage;
    }

    /**
     * Layout type codes that bindPage and addPageView compare with equals against an item's
     * getLayoutType. For example, an item whose type is "3" is inflated from ad_layout3 and filled
     * by the head-grade branch. The fields are not final, so reassigning one changes which items
     * match.
     */
    public static String TYPE_HEADS_PAIR = "1";
    public static String TYPE_DOUBLE_HEAD = "2";
    public static String TYPE_HEAD_GRADE = "3";
    public static String TYPE_BANNER_IMAGE = "4";
    /**
     * Set in the constructor, so addPageView can make the first pages, and again in
     * instantiateItem.
     */
    private LayoutInflater inflater;
    /**
     * Tag for this class's Log.i calls; the double-head branch logs under its own literal tag
     * instead.
     */
    public String logTag = BannerPagerAdapter.class.getSimpleName();
    /**
     * Holds one inflated view per item, and index i must belong to data item i, because bindPage
     * and instantiateItem look both up by the same position. The constructor replaces this initial
     * list with the caller's list object, so the caller and the adapter share one list.
     */
    public List<View> viewList = new ArrayList<>();
    public Context context;
    /**
     * Set to true in the constructor and never reset in this class, so isLoaded returns true for
     * any constructed adapter.
     */
    public boolean loaded = false;
    /**
     * Read on every bind and on every click, so a replacement made through setData is seen by
     * handlers already attached to existing views.
     */
    private BannerData data;

    /**
     * Receives the clicked item and a tag; only the heads-pair layout calls it, passing
     * "fromImage" or "toImage".
     */
    public interface OnItemClickListener {
        void onItemClick(Object data, String tag);
    }

    /**
     * When null, the heads-pair taps skip the callback but still dispatch through ActionRouter.
     */
    public OnItemClickListener listener;

    /**
     * Keeps a reference to the given list rather than a copy. It also obtains an inflater, so
     * addPageView can inflate pages before the pager instantiates any.
     */
    public BannerPagerAdapter(Context context, BannerData data, List<View> viewList) {
        this.data = data;
        this.viewList = viewList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        loaded = true;
    }

    /**
     * Loads the item's background URL into the given view through ImageLoader, passing two zeros
     * and 4dp converted to pixels; each of the four layout types calls this.
     */
    private void loadBanner(final int position, ImageView img_banner_bg) {
        ImageLoader.loadImage(context, data.getItems().get(position).getBackgroundUrl(), 0, 0, img_banner_bg, DensityUtil.dp2px(context, 4));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fills viewList[position] from data item position, choosing a branch by layout type; a type
     * that matches none of the four constants leaves the view untouched. Both lists need an entry
     * at position, and a null layout type or sub-type throws on equals, which instantiateItem
     * catches and logs. Views are reused across binds and each branch sets only what it changes,
     * so a view hidden on one bind stays hidden on the next unless that branch shows it again.
     */
    public void bindPage(final int position) {
        Log.i(logTag, "viewList size =" + viewList.size() + " |data size =" + data.getItems().size());
        String typeId = data.getItems().get(position).getLayoutType();
        // Read once here to choose the sub-branches; the double-head background handler reads the
        // sub-type again from data at tap time.
        String subType= data.getItems().get(position).getSubType();
        if (typeId.equals(TYPE_HEADS_PAIR)) {
            // These view handles are local and are looked up again on each bind.
            View view_left = viewList.get(position).findViewById(R.id.view_left);
            View view_right = viewList.get(position).findViewById(R.id.view_right);
            ImageView img_banner_bg = viewList.get(position).findViewById(R.id.img_banner_bg);
            CircleImageView riv_headpho_from = viewList.get(position).findViewById(R.id.riv_headpho_from);
            CircleImageView riv_headpho_to = viewList.get(position).findViewById(R.id.riv_headpho_to);
            TextView txt_nickname_from = viewList.get(position).findViewById(R.id.txt_nickname_from);
            TextView txt_nickname_to = viewList.get(position).findViewById(R.id.txt_nickname_to);
            txt_nickname_from.setText(data.getItems().get(position).getUserPair().getFromUser().getNickname());
            txt_nickname_to.setText(data.getItems().get(position).getUserPair().getToUser().getNickname());


            //load banner
            loadBanner(position, img_banner_bg);

            //load avatar
            LocalStore.loadAvatar(data.getItems().get(position).getUserPair().getFromUser().getAvatarUrl(), riv_headpho_from, data.getItems().get(position).getUserPair().getFromUser().getAvatarStyle());
            LocalStore.loadAvatar(data.getItems().get(position).getUserPair().getToUser().getAvatarUrl(), riv_headpho_to, data.getItems().get(position).getUserPair().getToUser().getAvatarStyle());

            //listen to click event
            view_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first, with the item and a side tag, and then
                    // ActionRouter dispatches in every case, with 1 for the from side here and 2
                    // for the to side below.
                    if (listener != null) {
                        listener.onItemClick(data.getItems().get(position), "fromImage");
                    }
                    ActionRouter.dispatch(context, data.getItems().get(position), 1);
                }
            });

            view_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(data.getItems().get(position), "toImage");
                    }
                    ActionRouter.dispatch(context, data.getItems().get(position), 2);
                }
            });
        } else if (typeId.equals(TYPE_DOUBLE_HEAD)) {
            Log.i("MyPageAdapter", "LAYOUT_TYPE_DOUBLE_HEAD  = " + typeId);

            RelativeLayout rl_left= viewList.get(position).findViewById(R.id.rl_left);
            RelativeLayout rl_right= viewList.get(position).findViewById(R.id.rl_right);
            ImageView img_banner_bg = viewList.get(position).findViewById(R.id.img_banner_bg);
            CircleImageView riv_headpho_from = viewList.get(position).findViewById(R.id.riv_headpho_from);
            CircleImageView riv_headpho_to = viewList.get(position).findViewById(R.id.riv_headpho_to);

            RelativeLayout layout_guard= viewList.get(position).findViewById(R.id.layout_guard);
            RelativeLayout layout_gift= viewList.get(position).findViewById(R.id.layout_gift);

            TextView txt_nickname_from = viewList.get(position).findViewById(R.id.txt_nickname_from);
            TextView txt_nickname_to = viewList.get(position).findViewById(R.id.txt_nickname_to);

            txt_nickname_from.setText(data.getItems().get(position).getUserPair().getFromUser().getNickname());
            txt_nickname_to.setText(data.getItems().get(position).getUserPair().getToUser().getNickname());

            // A background tap routes only when the item's sub-type is "1" at tap time,
            // dispatching with 2; with any other sub-type the tap does nothing.
            img_banner_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getItems().get(position).getSubType().equals("1")){
                        ActionRouter.dispatch(context, data.getItems().get(position), 2);
                    }
                }
            });

            // The left and right avatar areas dispatch with 1 and 2 respectively and do not notify
            // the listener.
            rl_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionRouter.dispatch(context, data.getItems().get(position), 1);
                }
            });

            rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionRouter.dispatch(context, data.getItems().get(position), 2);
                }
            });

            //礼物或者守护
            if (subType.equals("1")){
                //守护
                layout_guard.setVisibility(View.VISIBLE);
                layout_gift.setVisibility(View.GONE);

                ImageView img_guard_icon= viewList.get(position).findViewById(R.id.img_guard_icon);
                ImageView img_guard_indicator_icon= viewList.get(position).findViewById(R.id.img_guard_indicator_icon);

                loadBanner(position, img_banner_bg);

                // Guard icons load through Glide with the memory cache skipped, every form cached
                // on disk, high priority and no animation. The same option chain is used for every
                // Glide call in this method.
                Glide.with(context).load(data.getItems().get(position).getIconUrl()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(img_guard_icon);
                Glide.with(context).load(data.getItems().get(position).getIndicatorIconUrl()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(img_guard_indicator_icon);

                TextView txt_guard_title= viewList.get(position).findViewById(R.id.txt_guard_title);
                txt_guard_title.setText(data.getItems().get(position).getTitle());

                TextView txt_guard_sub_title= viewList.get(position).findViewById(R.id.txt_guard_sub_title);
                txt_guard_sub_title.setText(data.getItems().get(position).getSubTitle());



            }else if (subType.equals("2")){
                //礼物

                String giftType = data.getItems().get(position).getJumpType();

                // The jump type decides which extra images may show. "0" hides both, "1" allows
                // only the center image, "2" allows only the TV image, and anything else allows
                // both, including null, since TextUtils.equals accepts null. An image shows only
                // when its URL is non-empty, and its tap opens a link only when that link is also
                // non-empty.
                ImageView img_gift_icon= viewList.get(position).findViewById(R.id.img_gift_icon);
                TextView gift_name_and_num= viewList.get(position).findViewById(R.id.gift_name_and_num);
                ImageView iv_nickname_from = viewList.get(position).findViewById(R.id.iv_nickname_from);
                ImageView iv_goontv = viewList.get(position).findViewById(R.id.iv_goontv);
                ImageView img_gocenter = viewList.get(position).findViewById(R.id.img_gocenter);
                if (TextUtils.equals(giftType,"0")) {
                    //默认
                    iv_goontv.setVisibility(View.GONE);
                    img_gocenter.setVisibility(View.GONE);
                } else if (TextUtils.equals(giftType,"1")) {
                    //goto center
                    iv_goontv.setVisibility(View.GONE);
                    // If the center URL is set but the link is empty, the image is shown and this
                    // bind attaches no click listener.
                    if (!StringUtils.isEmpty(data.getItems().get(position).getCenterImageUrl())){
                        BitmapUtils.loadImage(context,data.getItems().get(position).getCenterImageUrl(),img_gocenter);
                        if (!StringUtils.isEmpty(data.getItems().get(position).getCenterLink())){
                            img_gocenter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.open(data.getItems().get(position).getCenterLink(),context);
                                }
                            });
                        }
                        img_gocenter.setVisibility(View.VISIBLE);
                    }else {
                        img_gocenter.setVisibility(View.GONE);
                    }

                } else if (TextUtils.equals(giftType,"2")) {
                    //goto tv
                    img_gocenter.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(data.getItems().get(position).getTvImageUrl())){
                        BitmapUtils.loadImage(context,data.getItems().get(position).getTvImageUrl(),iv_goontv);
                        iv_goontv.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(data.getItems().get(position).getTvLink())){
                            iv_goontv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.open(data.getItems().get(position).getTvLink(),context);
                                }
                            });
                        }
                    }else {
                        iv_goontv.setVisibility(View.GONE);
                    }
                } else {
                    //默认,两个都显示
                    if (!StringUtils.isEmpty(data.getItems().get(position).getTvImageUrl())){
                        BitmapUtils.loadImage(context,data.getItems().get(position).getTvImageUrl(),iv_goontv);
                        iv_goontv.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(data.getItems().get(position).getTvLink())){
                            iv_goontv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.open(data.getItems().get(position).getTvLink(),context);
                                }
                            });
                        }
                    }else {
                        iv_goontv.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isEmpty(data.getItems().get(position).getCenterImageUrl())){
                        BitmapUtils.loadImage(context,data.getItems().get(position).getCenterImageUrl(),img_gocenter);
                        if (!StringUtils.isEmpty(data.getItems().get(position).getCenterLink())){
                            img_gocenter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.open(data.getItems().get(position).getCenterLink(),context);
                                }
                            });
                        }
                        img_gocenter.setVisibility(View.VISIBLE);
                    }else {
                        img_gocenter.setVisibility(View.GONE);
                    }
                }

                // The nickname image is shown only when its URL is non-empty, for every jump type.
                if (!StringUtils.isEmpty(data.getItems().get(position).getNicknameImageUrl())){
                    BitmapUtils.loadImage(context,data.getItems().get(position).getNicknameImageUrl(),iv_nickname_from);
                    iv_nickname_from.setVisibility(View.VISIBLE);
                }else {
                    iv_nickname_from.setVisibility(View.GONE);
                }

                BitmapUtils.loadImage(context,data.getItems().get(position).getIconUrl(),img_gift_icon);
                gift_name_and_num.setText(data.getItems().get(position).getContent());

                // The gift sub-type shows the gift block and hides the guard block; any sub-type
                // other than "1" and "2" hides both, leaving only the avatars, names and
                // background.
                layout_gift.setVisibility(View.VISIBLE);
                layout_guard.setVisibility(View.GONE);
            }else {
                layout_gift.setVisibility(View.GONE);
                layout_guard.setVisibility(View.GONE);
            }

            // Runs after every double-head sub-type, so the background and both avatars load even
            // when neither block shows; with sub-type "1" the background is requested a second
            // time here.
            loadBanner(position, img_banner_bg);
            LocalStore.loadAvatar(data.getItems().get(position).getUserPair().getFromUser().getAvatarUrl(), riv_headpho_from, data.getItems().get(position).getUserPair().getFromUser().getAvatarStyle());
            LocalStore.loadAvatar(data.getItems().get(position).getUserPair().getToUser().getAvatarUrl(), riv_headpho_to, data.getItems().get(position).getUserPair().getToUser().getAvatarStyle());


        } else if (typeId.equals(TYPE_HEAD_GRADE)) {

            RelativeLayout rl_left= viewList.get(position).findViewById(R.id.rl_left);
            ImageView img_banner_bg = viewList.get(position).findViewById(R.id.img_banner_bg);
            CircleImageView riv_headpho = viewList.get(position).findViewById(R.id.riv_headpho);
            ImageView iv_headtitle = viewList.get(position).findViewById(R.id.iv_headtitle);
            ImageView img_icon = viewList.get(position).findViewById(R.id.sub_img_icon);
            TextView txt_nickname = viewList.get(position).findViewById(R.id.txt_nickname);
            RelativeLayout ad_layout_grade = viewList.get(position).findViewById(R.id.ad_layout_grade);
            TextView txt_title = viewList.get(position).findViewById(R.id.txt_title);
            TextView txt_sub_title = viewList.get(position).findViewById(R.id.txt_sub_title);
            TextView txt_desrc = viewList.get(position).findViewById(R.id.txt_desrc);
            ImageView img_navto = viewList.get(position).findViewById(R.id.img_navto);
            ImageView img_indicator_icon= viewList.get(position).findViewById(R.id.img_indicator_icon);

            // A background tap dispatches with 1 when the current item has layout type "3" and
            // sub-type "2", and with 2 otherwise; for example, sub-type "1" dispatches with 2. A
            // null entry at position makes the tap do nothing.
            img_banner_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BannerData.BannerItem bannerItem = data.getItems().get(position);
                    if (bannerItem!=null){
                        if ("3".equals(bannerItem.getLayoutType())&&"2".equals(bannerItem.getSubType())){
                            ActionRouter.dispatch(context, data.getItems().get(position), 1);
                        }else {
                            ActionRouter.dispatch(context, data.getItems().get(position), 2);
                        }
                    }
                }
            });

            // The left area dispatches with 1 whatever the sub-type.
            rl_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionRouter.dispatch(context, data.getItems().get(position), 1);
                }
            });

            //用户名称
            txt_nickname.setText(data.getItems().get(position).getUserPair().getFromUser().getNickname());

            loadBanner(position, img_banner_bg);
            LocalStore.loadAvatar(data.getItems().get(position).getUserPair().getFromUser().getAvatarUrl(), riv_headpho, data.getItems().get(position).getUserPair().getFromUser().getAvatarStyle());

            // The head-title image loads only for a non-empty URL; otherwise the view keeps
            // whatever image it already had.
            if (!StringUtils.isEmpty(data.getItems().get(position).getUserPair().getFromUser().getHeadTitleUrl())) {
                Glide.with(context).load(data.getItems().get(position).getUserPair().getFromUser().getHeadTitleUrl()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(iv_headtitle);
            }

            // Sub-type "1" shows the content as HTML in the title and the gift count in white in
            // the description, so a count of 5 reads "X5". It hides the sub-title and the
            // indicator icon.
            if (subType.equals("1")) {
                txt_title.setText(Html.fromHtml(data.getItems().get(position).getContent()));
                Glide.with(context).load(data.getItems().get(position).getSubIconUrl()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(img_icon);
                Glide.with(context).load(data.getItems().get(position).getNavImageUrl()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(img_navto);

                txt_sub_title.setVisibility(View.GONE);
                img_indicator_icon.setVisibility(View.GONE);

                txt_desrc.setTextColor(Color.parseColor("#ffffff"));
                txt_desrc.setText("X" + data.getItems().get(position).getGiftCount());

            } else if (subType.equals("4")){
                // Sub-type "4" hides the icon and description, shows the title and sub-title as
                // HTML, and loads the navigation image and the indicator icon.
                img_icon.setVisibility(View.GONE);
                txt_desrc.setVisibility(View.GONE);

                Glide.with(context).load(data.getItems().get(position).getNavImageUrl()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(img_navto);

                txt_title.setText(Html.fromHtml(data.getItems().get(position).getTitle()));
                txt_sub_title.setText(Html.fromHtml(data.getItems().get(position).getSubTitle()));

                Glide.with(context).load(data.getItems().get(position).getIndicatorIconUrl()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(img_indicator_icon);

            } else if (subType.equals("2")) {
                // Sub-type "2" loads the item's main icon rather than the sub-icon. Its
                // description shows the sub-title as HTML in #FED790, while the separate sub-title
                // and the indicator stay hidden.
                txt_title.setText(Html.fromHtml(data.getItems().get(position).getTitle()));
                Glide.with(context).load(data.getItems().get(position).getIconUrl()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(img_icon);
                Glide.with(context).load(data.getItems().get(position).getNavImageUrl()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(img_navto);

                txt_sub_title.setVisibility(View.GONE);
                img_indicator_icon.setVisibility(View.GONE);

                txt_desrc.setTextColor(Color.parseColor("#FED790"));
                txt_desrc.setText(Html.fromHtml(data.getItems().get(position).getSubTitle()));
            } else if (subType.equals("3")) {

                // Sub-type "3" matches "4" except that no navigation image is loaded.
                img_icon.setVisibility(View.GONE);
                txt_desrc.setVisibility(View.GONE);

                txt_title.setText(Html.fromHtml(data.getItems().get(position).getTitle()));
                txt_sub_title.setText(Html.fromHtml(data.getItems().get(position).getSubTitle()));
                Glide.with(context).load(data.getItems().get(position).getIndicatorIconUrl()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(img_indicator_icon);

            }else if (subType.equals("5")){
                //带跳转按钮
                img_icon.setVisibility(View.GONE);
                txt_desrc.setVisibility(View.GONE);
                txt_title.setText(Html.fromHtml(data.getItems().get(position).getTitle()));
                txt_sub_title.setText(Html.fromHtml(data.getItems().get(position).getSubTitle()));
                // Sub-type "5" loads the button image into the navigation view only for a
                // non-empty URL, and attaches the link only when that link is also non-empty.
                if (!StringUtils.isEmpty(data.getItems().get(position).getButtonImageUrl())){
                    Glide.with(context).load(data.getItems().get(position).getButtonImageUrl()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(img_navto);
                    if (!StringUtils.isEmpty(data.getItems().get(position).getButtonLink())){
                        img_navto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.open(data.getItems().get(position).getButtonLink(),context);
                            }
                        });
                    }
                }
            }

            // Sub-types "3" and "4" give the grade block an 80dp left margin and the title 5dp
            // above it; all others get 90dp and 0. The change applies only when both views'
            // parameters are RelativeLayout ones. setLayoutParams requests a new layout pass so
            // the margins take effect.
            ViewGroup.LayoutParams lpLayout = ad_layout_grade.getLayoutParams();//获取当前布局的布局方式。
            ViewGroup.LayoutParams lpTitle = txt_title.getLayoutParams();//获取当前布局的布局方式。
            if (lpLayout instanceof RelativeLayout.LayoutParams) {
                if (lpTitle instanceof RelativeLayout.LayoutParams) {
                    if (subType.equals("3")||subType.equals("4")) {
                        ((RelativeLayout.LayoutParams) lpLayout).leftMargin = DensityUtil.dp2px(context, 80.0F);
                        ((RelativeLayout.LayoutParams) lpTitle).topMargin = DensityUtil.dp2px(context, 5.0F);
                    } else {
                        ((RelativeLayout.LayoutParams) lpLayout).leftMargin = DensityUtil.dp2px(context, 90.0F);
                        ((RelativeLayout.LayoutParams) lpTitle).topMargin = 0;

                    }
                    ad_layout_grade.setLayoutParams(lpLayout);
                    txt_title.setLayoutParams(lpTitle);
                }
            }

        } else if (typeId.equals(TYPE_BANNER_IMAGE)) {

            // The plain image type loads only the background, and a tap on it opens the item's
            // link through Router.
            ImageView img_banner_bg = viewList.get(position).findViewById(R.id.img_banner_bg);

            loadBanner(position, img_banner_bg);

            img_banner_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.open(data.getItems().get(position).getLink(),context);
                }
            });
        }
    }

    /**
     * Detaches the page view from the pager but keeps it in viewList, so instantiateItem can
     * attach and rebind the same view when the page returns. The container is cast to ViewPager,
     * so it has to be one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.i(logTag, "destroyItem");
        ((ViewPager) container).removeView((View) object);
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    /**
     * instantiateItem returns the page view itself as the key, so an identity comparison matches a
     * page to its view.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Appends a newly inflated view for item position, choosing ad_layout1 to ad_layout4 by layout
     * type, and does not attach it; instantiateItem adds it later. The view is appended rather
     * than placed at position, so calls must go in item order 0, 1, 2 for the indexes to line up.
     * An unknown layout type adds nothing and shifts every later view down by one. Calls stop
     * adding once the view count equals the item count; with 3 items and 3 views, a fourth call
     * returns at once.
     */
    public void addPageView(ViewGroup container, int position) {

        if (data.getItems().size() == viewList.size()) {
            return;
        }

        if (data.getItems().get(position).getLayoutType().equals(TYPE_HEADS_PAIR)) {
            View pagerView = inflater.inflate(R.layout.ad_layout1, container, false);
            viewList.add(pagerView);
        } else if (data.getItems().get(position).getLayoutType().equals(TYPE_DOUBLE_HEAD)) {
            View pagerView = inflater.inflate(R.layout.ad_layout2, container, false);
            viewList.add(pagerView);
        } else if (data.getItems().get(position).getLayoutType().equals(TYPE_HEAD_GRADE)) {
            View pagerView = inflater.inflate(R.layout.ad_layout3, container, false);
            viewList.add(pagerView);
        }else if (data.getItems().get(position).getLayoutType().equals(TYPE_BANNER_IMAGE)) {
            View pagerView = inflater.inflate(R.layout.ad_layout4, container, false);
            viewList.add(pagerView);
        }

    }

    @Override
    public int getItemPosition(Object object) {
        // Force pages to be recreated whenever views are present
        if (viewList.size() > 0) {
            return POSITION_NONE;
        } else {
            // Only an empty list reaches this line, for example after clearViews; here the
            // PagerAdapter default, which reports the position as unchanged, is returned.
            return super.getItemPosition(object);
        }
    }

    /**
     * Empties the shared view list, which is also the caller's list, and then notifies the pager,
     * which now sees a count of zero. No pages appear again until addPageView adds views. The null
     * check covers a null list passed to the constructor.
     */
    public void clearViews() {
        if (viewList != null) {
            viewList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the item list without notifying the pager or touching viewList. Existing views keep
     * their old content until they are rebound, while their click handlers already read the new
     * data.
     */
    public void setData(BannerData data) {
        this.data = data;
    }

    /**
     * Fetches a new inflater from the system service on every call, then attaches the stored view
     * for position and binds it. Any exception is logged and not rethrown, for example a missing
     * index, a view that already has a parent, or a null field in the item. Depending on where it
     * fails, the page is left unattached or only partly bound. Returns null when no views exist,
     * and otherwise the view at position, which is the key isViewFromObject compares.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.i(logTag, "viewList size = " + viewList.size() + " position = " + position);
        try {
            View view = viewList.get(position);
            container.addView(view);
            bindPage(position);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(logTag, "instantiateItem exception  = " + e.toString());
        }
        if (viewList.size() == 0) {
            return null;
        } else {
            return viewList.get(position);
        }
    }
}
