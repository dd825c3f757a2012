/*
 * Implements ButterKnife's ViewBinder for the DenialIntoViewHolder row holder by returning a new
 * DenialIntoViewHolderBinding built from the target holder, the finder and the source.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DenialIntoViewHolderBinding;

public final class DenialListActivity$DenialIntoViewHolder_ViewBinder
    implements ViewBinder<DenialListActivity.DenialIntoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DenialListActivity.DenialIntoViewHolder target,
      Object source) {
    return new DenialIntoViewHolderBinding<>(target, finder, source);
  }
}
