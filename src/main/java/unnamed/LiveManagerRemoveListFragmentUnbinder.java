/*
 * Sets the fragment's recyclerView from the layout by id and nulls it again on unbind. A second
 * unbind throws, because the first one clears target.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.liveroom.fragment.LiveManagerRemoveListFragment;

/** Binds the removed members list; unbind clears it. */
public class LiveManagerRemoveListFragmentUnbinder<T extends LiveManagerRemoveListFragment> implements Unbinder {
  public T target;

  public LiveManagerRemoveListFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // A missing view, or one that is not an EasyRecyclerView, makes the lookup throw.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target = null;
  }
}
