/*
 * Puts the easyrectclerview EasyRecyclerView, found through the Finder, into DenialListActivity's
 * field of the same name. unbind clears that field again.
 */
package unnamed;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.DenialListActivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds DenialListActivity's list; unbind clears it. */
public class DenialListActivityBinding<T extends DenialListActivity> implements Unbinder {
  public T target;

  public DenialListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;
    // The lookup is required: the Finder fails if the id is absent or the view is not an
    // EasyRecyclerView.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;

    this.target = null;
  }
}
