/*
 * Makes a new RankDialogAnchorFragment_ViewBinding for the given target and view source and
 * returns it as the Unbinder.
 */
package com.valvivia.mochat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankDialogAnchorFragment_ViewBinder implements ViewBinder<RankDialogAnchorFragment> {
  @Override
  public Unbinder bind(Finder finder, RankDialogAnchorFragment target, Object source) {
    return new RankDialogAnchorFragment_ViewBinding<>(target, finder, source);
  }
}
