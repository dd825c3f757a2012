/*
 * ButterKnife view binder for AddTrendsActivity: bind returns a new AddTrendsActivityUnbinder
 * built from the target, finder and source it receives.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AddTrendsActivityUnbinder;

public final class AddTrendsActivity_ViewBinder implements ViewBinder<AddTrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, AddTrendsActivity target, Object source) {
    return new AddTrendsActivityUnbinder<>(target, finder, source);
  }
}
