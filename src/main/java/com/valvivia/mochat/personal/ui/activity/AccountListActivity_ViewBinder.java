/*
 * Connects ButterKnife to AccountListActivity: bind creates an AccountListActivityUnbinder from
 * target, finder and source and returns it.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AccountListActivityUnbinder;

public final class AccountListActivity_ViewBinder implements ViewBinder<AccountListActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountListActivity target, Object source) {
    return new AccountListActivityUnbinder<>(target, finder, source);
  }
}
