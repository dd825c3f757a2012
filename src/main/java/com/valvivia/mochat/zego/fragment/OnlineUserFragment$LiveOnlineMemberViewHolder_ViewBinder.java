/*
 * Supplies the view-holder binding through the ViewBinder interface: bind wraps target, finder and
 * source in a new LiveOnlineMemberViewHolder_ViewBinding and returns it as the Unbinder that later
 * clears those fields.
 */
package com.valvivia.mochat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnlineUserFragment$LiveOnlineMemberViewHolder_ViewBinder implements ViewBinder<OnlineUserFragment.LiveOnlineMemberViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OnlineUserFragment.LiveOnlineMemberViewHolder target,
      Object source) {
    return new OnlineUserFragment$LiveOnlineMemberViewHolder_ViewBinding<>(target, finder, source);
  }
}
