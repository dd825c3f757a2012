/*
 * Gives ButterKnife a binder for StarRankDialogFragment; bind builds a
 * StarRankDialogFragment_ViewBinding that fills the fragment's view fields.
 */
package com.valvivia.mochat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StarRankDialogFragment_ViewBinder implements ViewBinder<StarRankDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, StarRankDialogFragment target, Object source) {
    return new StarRankDialogFragment_ViewBinding<>(target, finder, source);
  }
}
