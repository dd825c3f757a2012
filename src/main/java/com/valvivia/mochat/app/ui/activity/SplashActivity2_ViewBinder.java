/*
 * Butter Knife binder for SplashActivity2 that returns an ActivityUnbinder built from the target,
 * finder and source.
 */
package com.valvivia.mochat.app.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ActivityUnbinder;

public final class SplashActivity2_ViewBinder implements ViewBinder<SplashActivity2> {
  @Override
  public Unbinder bind(Finder finder, SplashActivity2 target, Object source) {
    return new ActivityUnbinder<>(target,finder,source);
  }

}
