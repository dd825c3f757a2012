/*
 * Implements ButterKnife's ViewBinder for DenialListActivity by returning a new
 * DenialListActivityBinding built from the target, the finder and the source.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DenialListActivityBinding;

public final class DenialListActivity_ViewBinder implements ViewBinder<DenialListActivity> {
  @Override
  public Unbinder bind(Finder finder, DenialListActivity target,
      Object source) {
    return new DenialListActivityBinding<>(target, finder, source);
  }
}
