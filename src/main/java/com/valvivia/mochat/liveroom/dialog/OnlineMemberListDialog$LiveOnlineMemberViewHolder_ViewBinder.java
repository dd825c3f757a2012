/*
 * Connects the Butter Knife binder for LiveOnlineMemberViewHolder by passing the target holder,
 * the finder and the source view to LiveOnlineMemberViewHolderBinding, and returns that binding as
 * the Unbinder.
 */
package com.valvivia.mochat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveOnlineMemberViewHolderBinding;

public final class OnlineMemberListDialog$LiveOnlineMemberViewHolder_ViewBinder implements ViewBinder<OnlineMemberListDialog.LiveOnlineMemberViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OnlineMemberListDialog.LiveOnlineMemberViewHolder target,
      Object source) {
    return new LiveOnlineMemberViewHolderBinding<>(target, finder, source);
  }
}
