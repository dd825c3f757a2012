/*
 * Connects ButterKnife to SessionListFragment: bind passes the target, finder and source to a
 * FragmentBinder and returns it as the fragment's Unbinder.
 */
package com.valvivia.mochat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentBinder;

public final class SessionListFragment_ViewBinder implements ViewBinder<SessionListFragment> {
  @Override
  public Unbinder bind(Finder finder, SessionListFragment target, Object source) {
    return new FragmentBinder<>(target, finder, source);
  }
}
