/*
 * Binds a RoomRankViewHolder's eleven view fields in the constructor and nulls the same eleven in
 * unbind. Each view is found by id through the Finder and cast to the stated class, with a field
 * description for error messages. After unbind the target is null, so a repeated call is refused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.widget.HorizontalRecyclerView;
import com.valvivia.mochat.liveroom.adapters.RoomRankViewHolder;

/** Binds a rank row's views (item_dialog_rank); unbind clears them. */
public class RoomRankViewHolderUnbinder<T extends RoomRankViewHolder> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  public T target;

  /**
   * Each lookup is required: a view missing from the row, or of another class, makes the Finder
   * throw with the described field's name.
   */
  public RoomRankViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // These ids must exist in the row layout; removing one from the XML fails at bind time, not at
    // compile time.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.cir_headpho_mask = finder.findRequiredViewAsType(source, R.id.cir_headpho_mask, "field 'cir_headpho_mask'", SVGAImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.ivRankupdown = finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.horizontal_list = finder.findRequiredViewAsType(source, R.id.horizontal_list, "field 'horizontal_list'", HorizontalRecyclerView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
  }

  @Override
  public void unbind() {
    // Gives a clear error on a repeated unbind rather than a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.cirheadpho = null;
    target.cir_headpho_mask = null;
    target.nickname = null;
    target.ivRankupdown = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.horizontal_list = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.tv_value = null;
    // Releasing the holder lets it be collected even if this binder is kept.
    target = null;
  }
}
