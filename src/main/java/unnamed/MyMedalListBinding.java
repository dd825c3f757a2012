/*
 * Binds MyMedalListActivity's recycler_view field to its view when constructed, and nulls it again
 * in unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.mmliao.R;
import com.valvivia.mochat.personal.ui.activity.MyMedalListActivity;

public  class MyMedalListBinding<T extends MyMedalListActivity> implements Unbinder {
  public T target;

  public MyMedalListBinding(T target, Finder finder, Object source) {
    this.target = target;

    // ButterKnife's required lookup throws if the view id is absent or the view is not an
    // EasyRecyclerView.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
