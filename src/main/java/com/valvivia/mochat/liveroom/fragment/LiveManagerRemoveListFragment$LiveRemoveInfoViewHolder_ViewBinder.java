/*
 * Butter Knife entry point for the removed-member row holder: bind builds a
 * LiveRemoveInfoViewHolderUnbinder from the holder, finder and source, and returns it as the
 * Unbinder to release later.
 */
package com.valvivia.mochat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveRemoveInfoViewHolderUnbinder;

public final class LiveManagerRemoveListFragment$LiveRemoveInfoViewHolder_ViewBinder implements ViewBinder<LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder target,
      Object source) {
    return new LiveRemoveInfoViewHolderUnbinder<>(target, finder, source);
  }
}
