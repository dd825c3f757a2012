/*
 * Looks up the mount row's four required views in the source by id through the Finder and stores
 * them in the holder's fields. unbind nulls those fields and then the target, so calling it a
 * second time throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valvivia.mochat.R;
import com.valvivia.mochat.liveroom.adapters.MountsShopViewHolder;

/** Binds a mount shop row's picture, name, price and buy button; unbind clears them. */
public class MountsShopViewHolderUnbinder<T extends MountsShopViewHolder> implements Unbinder {
  public T target;

  public MountsShopViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup passes a description of its field, so a missing or wrongly typed view fails with
    // a message that names that field.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_buy = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is null only after an earlier unbind, which is why a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_img = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_buy = null;
    target = null;
  }
}
