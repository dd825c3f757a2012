/*
 * Butter Knife binder factory: it creates a RankAverageFragment_ViewBinding for the given fragment
 * and view source, which does the actual binding.
 */
package com.valvivia.mochat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankAverageFragment_ViewBinder implements ViewBinder<RankAverageFragment> {
  @Override
  public Unbinder bind(Finder finder, RankAverageFragment target, Object source) {
    return new RankAverageFragment_ViewBinding<>(target, finder, source);
  }
}
