/*
 * ButterKnife view binder for AnchorVerifyActivity: bind returns a new
 * AnchorVerifyActivityUnbinder built from the target, finder and source it receives.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorVerifyActivityUnbinder;

public final class AnchorVerifyActivity_ViewBinder implements ViewBinder<AnchorVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorVerifyActivity target, Object source) {
    return new AnchorVerifyActivityUnbinder<>(target, finder, source);
  }
}
