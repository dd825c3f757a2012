/*
 * Implements ButterKnife's ViewBinder for FastCashierDeskActivityForCallTask by returning a new
 * FastCashierDeskActivityForCallTaskBinding built from the target activity, the finder and the
 * source object.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastCashierDeskActivityForCallTaskBinding;

public final class FastCashierDeskActivityForCallTask_ViewBinder implements ViewBinder<FastCashierDeskActivityForCallTask> {
  @Override
  public Unbinder bind(Finder finder, FastCashierDeskActivityForCallTask target,
      Object source) {
    return new FastCashierDeskActivityForCallTaskBinding<>(target, finder, source);
  }
}
