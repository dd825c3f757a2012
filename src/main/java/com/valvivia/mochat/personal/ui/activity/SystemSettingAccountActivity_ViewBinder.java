/*
 * Builds this screen's unbinder: bind looks up no views itself and hands the target, finder and
 * source to SystemSettingAccountActivityUnbinder.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingAccountActivityUnbinder;

/**
 * Gives ButterKnife a SystemSettingAccountActivityUnbinder that carries the target, finder and source.
 */
public final class SystemSettingAccountActivity_ViewBinder implements ViewBinder<SystemSettingAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingAccountActivity target, Object source) {
    return new SystemSettingAccountActivityUnbinder<>(target, finder, source);
  }
}
