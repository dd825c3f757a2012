/*
 * After its view is created, the dialog starts two requests: the gift list fills a ViewPager of
 * grids, and the pay list fills the balance text. A tap on a gift stores it in chosen and redraws
 * the pages that exist, so only that gift shows as selected. onViewClick opens recharge or the
 * count sheet, or sends the chosen gift; after a successful send it posts a gift line to the room
 * chat through BusinessHelp and dismisses itself.
 */
package com.valvivia.mochat.zego.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.RoundButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.chat.entity.GiftsListsInfo;
import com.valvivia.mochat.home.entity.SendGiftBean;
import com.valvivia.mochat.personal.entity.PayListModel;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.zego.business.BusinessHelp;

import java.util.List;

import unnamed.GiftApi;
import unnamed.HttpCallback2;
import unnamed.LiveChatAdapter;
import unnamed.LocalStore;
import unnamed.PayListRequest;
import unnamed.RoomInfo;
import unnamed.Router;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * The live room's gift panel: the gifts on offer, eight a page; a tap chooses one, the count
 * chooses how many, and send gives them to the room's anchor, after which the room's chat shows the
 * gift. It shows the user's balance, and 充值 opens the pay page.
 */
public class GivingGifDialog extends BaseDialogFragment {
    /**
     * With PAGE_SIZE / 2 = 4 columns, each page is two rows of four.
     */
    private static final int PAGE_SIZE = 8;
    /**
     * The options of the count sheet; the picked text goes into tv_gift_count, and a send later
     * parses it as the count.
     */
    private static final String[] COUNTS = {"1", "10", "66", "99", "188", "520", "1314"};

    public TextView tv_money;
    public RoundButton btn_gift_send;
    public ViewPager viewPager;
    public MagicIndicator magic_indicator;
    public LinearLayout ll_charge;
    public RelativeLayout ll_charge_total;
    public LinearLayout layout_gift_show_info;
    public ImageView bg_gift_show_info;
    public LinearLayout layout_data_total;
    public TextView layout_gift_top_name;
    public SVGAImageView svga_head_top;
    public TextView tv_gift_nickname_top;
    public SVGAImageView svga_head_down;
    public TextView tv_gift_nickname_down;
    public ConstraintLayout layout_gift_info_total;
    public SVGAImageView svga_gift_img;
    public TextView tv_gift_name;
    public TextView tv_gift_info_down;
    public LinearLayout ll_choose_count;
    public TextView tv_gift_count;

    /**
     * Set when the gift list arrives; chosen points into this list and stays null until a tap,
     * which the send step checks.
     */
    private List<GiftsListsInfo.GiftBean> gifts;
    private GiftsListsInfo.GiftBean chosen;

    @Override
    public int getContentLayOut() {
        return R.layout.dialog_giving_gift;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new GiftApi().getGiftList(0, new HttpCallback2<List<GiftsListsInfo.GiftBean>>() {
            @Override
            public void onSuccess(List<GiftsListsInfo.GiftBean> data) {
                // viewPager is null before binding or after ButterKnife unbinds it in
                // onDestroyView, so a reply that comes late is dropped.
                if (viewPager != null) showGifts(data);
            }

            @Override
            public void onFail(int error, String message) {
                // -1 stands for a network failure and gets a fixed retry message; any other code
                // shows the server's message.
                ToastUtils.show(error == -1 ? "网络连接失败，请检查网络后重试" : message);
            }
        });
        new PayListRequest().loadPayList(new HttpCallback2<PayListModel>() {
            @Override
            public void onSuccess(PayListModel data) {
                // Same late-reply check as for the gift list; the balance shown is the pay list's
                // money text.
                if (tv_money != null) tv_money.setText(data.money);
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtils.show(error == -1 ? "网络连接失败，请检查网络后重试" : message);
            }
        });
    }

    private void showGifts(List<GiftsListsInfo.GiftBean> data) {
        gifts = data;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, the last holding one
                // gift, and an empty list gives 0 pages.
                return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                RecyclerView grid = new RecyclerView(container.getContext());
                grid.setLayoutManager(new GridLayoutManager(container.getContext(), PAGE_SIZE / 2));
                // Page 2 of 17 gifts takes subList(16, min(17, 24)), which is index 16 alone;
                // subList is a view of gifts, not a copy.
                grid.setAdapter(new BaseQuickAdapter<GiftsListsInfo.GiftBean, BaseViewHolder>(
                        R.layout.item_live_gift, gifts.subList(page * PAGE_SIZE, Math.min(gifts.size(), (page + 1) * PAGE_SIZE))) {
                    @Override
                    protected void convert(BaseViewHolder holder, GiftsListsInfo.GiftBean gift) {
                        holder.setText(R.id.tv_name, gift.name).setText(R.id.tv_price, gift.price);
                        LocalStore.loadImage(gift.url, holder.getView(R.id.iv_img));
                        // Selection compares each gift with chosen by identity, so after a redraw
                        // only the tapped gift is marked.
                        holder.itemView.setSelected(gift == chosen);
                        holder.itemView.setOnClickListener(v -> {
                            chosen = gift;
                            tv_gift_name.setText(gift.name);
                            // Only the pages that the ViewPager holds as children are redrawn;
                            // pages built later read chosen in convert anyway.
                            for (int i = 0; i < viewPager.getChildCount(); i++) {
                                View child = viewPager.getChildAt(i);
                                if (child instanceof RecyclerView && ((RecyclerView) child).getAdapter() != null) {
                                    ((RecyclerView) child).getAdapter().notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
                // The grid is added and also returned as the page's key, which isViewFromObject
                // compares by identity and destroyItem removes.
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.ll_charge || view.getId() == R.id.ll_charge_total) {
            Router.open("in://pay", getActivity());
        } else if (view.getId() == R.id.ll_choose_count) {
            ActionSheetDialog sheet = new ActionSheetDialog(getActivity()).builder().setCanceledOnTouchOutside(true);
            for (String count : COUNTS) {
                sheet.addSheetItem(count, ActionSheetDialog.SheetItemColor.Blue, which -> tv_gift_count.setText(count));
            }
            sheet.show();
        }
        // The recharge and count taps stop here because their ids are not the send button's; only
        // a send tap goes on.
        if (view.getId() != R.id.btn_gift_send) return;
        if (chosen == null) {
            ToastUtils.show("请选择礼物");
            return;
        }
        // An anchor sends the gift to its own user id and room id; a viewer uses the anchor and
        // room of LiveConstants.currentLive.
        String anchor = LiveConstants.isAnchor ? UserSession.getInstance().getUserid() : LiveConstants.currentLive.anchor;
        String roomId = LiveConstants.isAnchor ? "" + LiveConstants.roomId : LiveConstants.currentLive.room_id;
        // The gift and the count are captured now, so taps made while the request runs do not
        // change what the chat line shows.
        GiftsListsInfo.GiftBean gift = chosen;
        String count = tv_gift_count.getText().toString();
        new GiftApi().sendGiftToRoom(anchor, gift, count, "live", "0", roomId, "", new HttpCallback2<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                RoomInfo.GiftData giftData = new RoomInfo.GiftData();
                giftData.setGiftName(gift.name);
                // parseInt needs the count text to be a number, and every COUNTS entry is one.
                giftData.setCount(Integer.parseInt(count));
                giftData.setGifUrl(gift.url);
                RoomInfo message = new RoomInfo();
                String me = UserSession.getInstance().getDisplayName();
                String anchorName = LiveConstants.isAnchor ? me : LiveConstants.currentLive.nickname;
                // The sender's name goes in groupId and the anchor's in title; empty names fall
                // back to 我 and 主播.
                message.setGroupId(TextUtils.isEmpty(me) ? "我" : me);
                message.setTitle(TextUtils.isEmpty(anchorName) ? "主播" : anchorName);
                message.setGiftData(giftData);
                message.setKind(LiveChatAdapter.TYPE_GIFT);
                BusinessHelp.getInstance().addChatMsgToListView(message);
                // Allows state loss because the reply may arrive after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtils.show(error == -1 ? "网络连接失败，请检查网络后重试" : message);
            }
        });
    }
}
