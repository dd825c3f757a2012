/*
 * Butter Knife entry point for the remove-list fragment: bind returns a
 * LiveManagerRemoveListFragmentUnbinder built from the fragment, finder and source.
 */
package com.valvivia.mochat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveManagerRemoveListFragmentUnbinder;

public final class LiveManagerRemoveListFragment_ViewBinder implements ViewBinder<LiveManagerRemoveListFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveManagerRemoveListFragment target, Object source) {
    return new LiveManagerRemoveListFragmentUnbinder<>(target, finder, source);
  }
}
