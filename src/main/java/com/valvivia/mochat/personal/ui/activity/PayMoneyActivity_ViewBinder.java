/*
 * ButterKnife binder for PayMoneyActivity: bind passes the target, finder and source to
 * PayMoneyActivityUnbinder and returns it for later unbinding.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayMoneyActivityUnbinder;

public final class PayMoneyActivity_ViewBinder implements ViewBinder<PayMoneyActivity> {
  @Override
  public Unbinder bind(Finder finder, PayMoneyActivity target, Object source) {
    return new PayMoneyActivityUnbinder<>(target, finder, source);
  }
}
