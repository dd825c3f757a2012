/*
 * Builds the generated binding for RankDialogFragment from the given finder and source, returning
 * it as the Unbinder.
 */
package com.valvivia.mochat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankDialogFragment_ViewBinder implements ViewBinder<RankDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, RankDialogFragment target, Object source) {
    return new RankDialogFragment_ViewBinding<>(target, finder, source);
  }
}
