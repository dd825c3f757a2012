/*
 * ButterKnife view binder for AddIdentityVerifyActivity: bind returns a new
 * AddIdentityVerifyActivityUnbinder constructed from the given target, finder and source.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AddIdentityVerifyActivityUnbinder;

public final class AddIdentityVerifyActivity_ViewBinder implements ViewBinder<AddIdentityVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, AddIdentityVerifyActivity target, Object source) {
    return new AddIdentityVerifyActivityUnbinder<>(target, finder, source);
  }
}
