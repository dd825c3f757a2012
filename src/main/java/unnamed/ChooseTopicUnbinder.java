/*
 * Butter Knife binding for ChooseTopicActivity: the constructor looks up its recycler view and
 * stores it on the target. unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.ChooseTopicActivity;

/** Binds ChooseTopicActivity's views; unbind clears them. */
public class ChooseTopicUnbinder<T extends ChooseTopicActivity> implements Unbinder {
  public T target;

  public ChooseTopicUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // The view is required: the lookup fails if the id is absent or the view has another type.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    this.target = null;
  }
}
