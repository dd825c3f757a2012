/*
 * Fills the fragment's recyclerView field from the layout when built, and sets it back to null on
 * unbind; because unbind also clears target, a second unbind throws.
 */
package com.valvivia.mochat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.valvivia.mochat.R;

/** Binds the online user list; unbind clears it. */
public class OnlineUserFragment_ViewBinding<T extends OnlineUserFragment> implements Unbinder {
  public T target;

  public OnlineUserFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredViewAsType throws when the layout has no view with this id of this type, so the
    // binding fails at creation rather than leaving a null field.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target = null;
  }
}
