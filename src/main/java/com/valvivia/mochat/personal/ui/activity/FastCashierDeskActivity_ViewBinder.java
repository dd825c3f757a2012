/*
 * Implements ButterKnife's ViewBinder for FastCashierDeskActivity by returning a new
 * FastCashierDeskActivityBinding built from the target activity, the finder and the source.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastCashierDeskActivityBinding;

public final class FastCashierDeskActivity_ViewBinder implements ViewBinder<FastCashierDeskActivity> {
  @Override
  public Unbinder bind(Finder finder, FastCashierDeskActivity target,
      Object source) {
    return new FastCashierDeskActivityBinding<>(target, finder, source);
  }
}
