/*
 * Finds the photo row's round image view in the source when constructed and clears it on unbind.
 */
package unnamed;

import com.valvivia.mochat.R;
import com.valvivia.mochat.chat.adapter.UserinfoCardViewHolder;
import com.valvivia.mochat.home.ui.widget.RoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds a user-info card's photo row; unbind clears it. */
public class PhotoViewHolderBinding<T extends UserinfoCardViewHolder.PhotoViewHolder> implements Unbinder {
  public T target;

  public PhotoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;

    // With target null, another unbind throws instead of clearing twice, and the holder is no
    // longer referenced.
    this.target = null;
  }
}
