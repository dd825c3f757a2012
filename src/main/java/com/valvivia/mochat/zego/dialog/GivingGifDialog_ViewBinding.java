/*
 * Binds a gift-giving dialog's views to its fields and sends clicks to its handler. The
 * constructor asks the Finder for each required id under source, casts the view to the field's
 * type and assigns it to the target. Seven views also get a debouncing click listener that
 * forwards to the target's single onViewClick. unbind reverses all of this: it nulls the target's
 * fields, detaches each listener and drops the target, and it throws if it is called again.
 */
package com.valvivia.mochat.zego.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.opensource.svgaplayer.SVGAImageView;

public class GivingGifDialog_ViewBinding<T extends GivingGifDialog> implements Unbinder {
  /**
   * Set to null at the end of unbind. A null target marks the binding as cleared, which is why a
   * second unbind throws.
   */
  public T target;

  /**
   * Views that carry a click listener are kept here, apart from the target's fields, so unbind can
   * detach their listeners later.
   */
  private View btnGiftSendView;

  private View llChargeView;

  private View llChargeTotalView;

  private View layoutGiftShowInfoView;

  /**
   * This view and the one below have no field on the target, so these references are the only way
   * unbind can reach them.
   */
  private View laytouLiveGiftView;

  private View laytouLiveGiftInfoTotalView;

  private View llChooseCountView;

  /**
   * Every lookup is required. A layout that lacks any of these ids fails here, with the quoted
   * description, instead of leaving a null field on the dialog.
   */
  public GivingGifDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The view is found untyped first so the same View can be cast for the field and also kept for
    // its listener. The description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.btn_gift_send, "field 'btn_gift_send' and method 'onViewClick'");
    target.btn_gift_send = finder.castView(view, R.id.btn_gift_send, "field 'btn_gift_send'", RoundButton.class);
    btnGiftSendView = view;
    // Every listener in this class calls the one onViewClick, which must tell the sources apart by
    // view id. DebouncingOnClickListener drops repeat clicks until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.ll_charge, "field 'll_charge' and method 'onViewClick'");
    target.ll_charge = finder.castView(view, R.id.ll_charge, "field 'll_charge'", LinearLayout.class);
    llChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_charge_total, "field 'll_charge_total' and method 'onViewClick'");
    target.ll_charge_total = finder.castView(view, R.id.ll_charge_total, "field 'll_charge_total'", RelativeLayout.class);
    llChargeTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gift_show_info, "field 'layout_gift_show_info' and method 'onViewClick'");
    target.layout_gift_show_info = finder.castView(view, R.id.layout_gift_show_info, "field 'layout_gift_show_info'", LinearLayout.class);
    layoutGiftShowInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.bg_gift_show_info = finder.findRequiredViewAsType(source, R.id.bg_gift_show_info, "field 'bg_gift_show_info'", ImageView.class);
    target.layout_data_total = finder.findRequiredViewAsType(source, R.id.layout_data_total, "field 'layout_data_total'", LinearLayout.class);
    target.layout_gift_top_name = finder.findRequiredViewAsType(source, R.id.layout_gift_top_name, "field 'layout_gift_top_name'", TextView.class);
    target.svga_head_top = finder.findRequiredViewAsType(source, R.id.svga_head_top, "field 'svga_head_top'", SVGAImageView.class);
    target.tv_gift_nickname_top = finder.findRequiredViewAsType(source, R.id.tv_gift_nickname_top, "field 'tv_gift_nickname_top'", TextView.class);
    target.svga_head_down = finder.findRequiredViewAsType(source, R.id.svga_head_down, "field 'svga_head_down'", SVGAImageView.class);
    target.tv_gift_nickname_down = finder.findRequiredViewAsType(source, R.id.tv_gift_nickname_down, "field 'tv_gift_nickname_down'", TextView.class);
    target.layout_gift_info_total = finder.findRequiredViewAsType(source, R.id.layout_gift_info_total, "field 'layout_gift_info_total'", ConstraintLayout.class);
    target.svga_gift_img = finder.findRequiredViewAsType(source, R.id.svga_gift_img, "field 'svga_gift_img'", SVGAImageView.class);
    target.tv_gift_name = finder.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_gift_info_down = finder.findRequiredViewAsType(source, R.id.tv_gift_info_down, "field 'tv_gift_info_down'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_choose_count, "field 'll_choose_count' and method 'onViewClick'");
    target.ll_choose_count = finder.castView(view, R.id.ll_choose_count, "field 'll_choose_count'", LinearLayout.class);
    llChooseCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_gift_count = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
    // Only a listener is attached here. The target gets no field for this view.
    view = finder.findRequiredView(source, R.id.laytou_live_gift, "method 'onViewClick'");
    laytouLiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.laytou_live_gift_info_total, "method 'onViewClick'");
    laytouLiveGiftInfoTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local so the null check and all the clears act on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the dialog's references to the bound views once the binding ends.
    target.tv_money = null;
    target.btn_gift_send = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.ll_charge = null;
    target.ll_charge_total = null;
    target.layout_gift_show_info = null;
    target.bg_gift_show_info = null;
    target.layout_data_total = null;
    target.layout_gift_top_name = null;
    target.svga_head_top = null;
    target.tv_gift_nickname_top = null;
    target.svga_head_down = null;
    target.tv_gift_nickname_down = null;
    target.layout_gift_info_total = null;
    target.svga_gift_img = null;
    target.tv_gift_name = null;
    target.tv_gift_info_down = null;
    target.ll_choose_count = null;
    target.tv_gift_count = null;

    // Each anonymous listener captures target. Removing it stops a view that outlives the dialog
    // from keeping the dialog reachable.
    btnGiftSendView.setOnClickListener(null);
    btnGiftSendView = null;
    llChargeView.setOnClickListener(null);
    llChargeView = null;
    llChargeTotalView.setOnClickListener(null);
    llChargeTotalView = null;
    layoutGiftShowInfoView.setOnClickListener(null);
    layoutGiftShowInfoView = null;
    llChooseCountView.setOnClickListener(null);
    llChooseCountView = null;
    laytouLiveGiftView.setOnClickListener(null);
    laytouLiveGiftView = null;
    laytouLiveGiftInfoTotalView.setOnClickListener(null);
    laytouLiveGiftInfoTotalView = null;

    // Cleared last, so a later unbind call hits the guard above.
    this.target = null;
  }
}
