/*
 * Looks up the privilege row's icon, name text and RoundButton badge in the source by id through
 * the Finder and stores them in the holder's fields. unbind nulls them and then the target, so
 * calling it twice throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.liveroom.adapters.MyGradePrivilegeViewHolder;

/** Binds a grade privilege row's icon, title and level badge; unbind clears them. */
public class MyGradePrivilegeViewHolderUnbinder<T extends MyGradePrivilegeViewHolder> implements Unbinder {
  public T target;

  public MyGradePrivilegeViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // A missing or wrongly typed view fails at once with a message that names the field it was
    // meant for.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_privilege_name = finder.findRequiredViewAsType(source, R.id.tv_privilege_name, "field 'tv_privilege_name'", TextView.class);
    target.rb_guard = finder.findRequiredViewAsType(source, R.id.rb_guard, "field 'rb_guard'", RoundButton.class);
  }

  @Override
  public void unbind() {
    // The target is null only after an earlier unbind, which is why a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_img = null;
    target.tv_privilege_name = null;
    target.rb_guard = null;
    target = null;
  }
}
