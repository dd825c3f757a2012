/*
 * Looks up the course row's three required views in the source by id through the Finder and stores
 * them in the holder's fields. unbind nulls those fields and then the target, so calling it twice
 * throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valvivia.mochat.R;
import com.valvivia.mochat.liveroom.adapters.MyGradeCourseViewHolder;

/** Binds a grade course row's picture, title and explanation; unbind clears them. */
public class MyGradeCourseViewHolderUnbinder<T extends MyGradeCourseViewHolder> implements Unbinder {
  public T target;

  public MyGradeCourseViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // A missing or wrongly typed view fails at once with a message that names the field it was
    // meant for.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_course_name = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is null only after an earlier unbind, which is why a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_img = null;
    target.tv_course_name = null;
    target.tv_detail = null;
    target = null;
  }
}
