/*
 * ButterKnife view binder for AnchorSettingActivity: bind returns a new
 * AnchorSettingActivityUnbinder constructed from the given target, finder and source.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorSettingActivityUnbinder;

public final class AnchorSettingActivity_ViewBinder implements ViewBinder<AnchorSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorSettingActivity target, Object source) {
    return new AnchorSettingActivityUnbinder<>(target, finder, source);
  }
}
