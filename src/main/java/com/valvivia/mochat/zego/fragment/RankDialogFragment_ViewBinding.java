/*
 * Links the rank fragment's public view fields to their layout ids and connects the rush-rank
 * button to onViewClick. The constructor runs each lookup against source through the finder, and
 * each lookup demands that the view exists with the expected type. unbind undoes this: it nulls
 * every field, detaches the click listener and then refuses a second call. The binding keeps
 * target and the raw button view until then, because unbind needs both.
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

public class RankDialogFragment_ViewBinding<T extends RankDialogFragment> implements Unbinder {
  public T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View rbUserRushRankView;

  public RankDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails when the id is missing from source or the view has another type;
    // the text names the field for that failure.
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.cir_head_mask = finder.findRequiredViewAsType(source, R.id.cir_head_mask, "field 'cir_head_mask'", SVGAImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);

    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.ll_rush_rank = finder.findRequiredViewAsType(source, R.id.ll_rush_rank, "field 'll_rush_rank'", LinearLayout.class);
    // The button is looked up as a plain View first so the same reference can be stored for the
    // listener, then cast to RoundButton for the field.
    target.rb_user_rush_rank = finder.castView(
            (rbUserRushRankView = finder.findRequiredView(source, R.id.rb_user_rush_rank, "field 'rb_user_rush_rank' and method 'onViewClick'")),
            R.id.rb_user_rush_rank, "field 'rb_user_rush_rank'", RoundButton.class);
    // A debouncing listener, so rapid repeated taps do not each reach onViewClick.
    rbUserRushRankView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    target.tv_user_disparity_text = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_text, "field 'tv_user_disparity_text'", TextView.class);
    target.tv_user_disparity_value = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_value, "field 'tv_user_disparity_value'", TextView.class);


    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

    target.txt_devote = finder.findRequiredViewAsType(source, R.id.txt_devote, "field 'txt_devote'", TextView.class);

    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_ranking = null;
    target.tv_ranking = null;
    target.cir_head = null;
    target.cir_head_mask = null;
    target.nickname = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;

    target.tv_value = null;
    target.ll_rush_rank = null;
    target.rb_user_rush_rank = null;
    target.tv_user_disparity_text = null;
    target.tv_user_disparity_value = null;


    target.tv_title = null;

    target.txt_devote = null;
    target.recycler_view = null;


    // Removing the listener ensures the button no longer calls back into the fragment after
    // unbinding.
    rbUserRushRankView.setOnClickListener(null);
    rbUserRushRankView = null;

    this.target = null;
  }
}
