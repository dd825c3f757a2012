/*
 * Looks up each of RankDialogAnchorFragment's bound views by id, stores them in its public fields
 * and connects the rush-rank button to onViewClick through a debouncing click listener. The
 * constructor does all the binding, and unbind later clears the fields, removes the listener and
 * drops the target. A second unbind throws.
 */
package com.valvivia.mochat.zego.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.opensource.svgaplayer.SVGAImageView;

public class RankDialogAnchorFragment_ViewBinding<T extends RankDialogAnchorFragment> implements Unbinder {
  public T target;

  /**
   * Keeps the rush-rank button so that unbind can remove its click listener after the target's
   * field has been cleared.
   */
  private View view2131364149;

  public RankDialogAnchorFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has a different type, so the layout must contain all of these views.
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.cir_headpho_mask = finder.findRequiredViewAsType(source, R.id.cir_headpho_mask, "field 'cir_headpho_mask'", SVGAImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.ll_rush_rank = finder.findRequiredViewAsType(source, R.id.ll_rush_rank, "field 'll_rush_rank'", LinearLayout.class);
    // This view is looked up once and then used twice: it is cast into the field and it receives
    // the click listener.
    View view = finder.findRequiredView(source, R.id.rb_rush_rank, "field 'rb_rush_rank' and method 'onViewClick'");
    target.rb_rush_rank = finder.castView(view, R.id.rb_rush_rank, "field 'rb_rush_rank'", RoundButton.class);
    view2131364149 = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly one after another before they
    // reach onViewClick, so repeated taps don't post repeated rush_rank events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_anchor_disparity_value = finder.findRequiredViewAsType(source, R.id.tv_anchor_disparity_value, "field 'tv_anchor_disparity_value'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txt_devote = finder.findRequiredViewAsType(source, R.id.txt_devote, "field 'txt_devote'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_ranking = null;
    target.tv_ranking = null;
    target.cir_head = null;
    target.cir_headpho_mask = null;
    target.nickname = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.tv_value = null;
    target.ll_rush_rank = null;
    target.rb_rush_rank = null;
    target.tv_anchor_disparity_value = null;
    target.tv_title = null;
    target.txt_devote = null;
    target.recycler_view = null;

    // Removing the listener first means the button no longer refers to the fragment through this
    // binding once the references are dropped.
    view2131364149.setOnClickListener(null);
    view2131364149 = null;

    this.target = null;
  }
}
