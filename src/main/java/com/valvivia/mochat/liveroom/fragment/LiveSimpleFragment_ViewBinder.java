/*
 * Butter Knife entry point for LiveSimpleFragment: bind returns a LiveSimpleFragmentUnbinder built
 * from the fragment, finder and source.
 */
package com.valvivia.mochat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveSimpleFragmentUnbinder;

public final class LiveSimpleFragment_ViewBinder implements ViewBinder<LiveSimpleFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveSimpleFragment target, Object source) {
    return new LiveSimpleFragmentUnbinder<>(target, finder, source);
  }
}
