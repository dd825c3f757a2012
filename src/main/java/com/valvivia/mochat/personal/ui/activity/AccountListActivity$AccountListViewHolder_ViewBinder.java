/*
 * Binds an AccountListActivity.AccountListViewHolder for ButterKnife: bind builds an
 * AccountListViewHolderUnbinder from the holder, finder and source and returns it for later
 * unbinding.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AccountListViewHolderUnbinder;

public final class AccountListActivity$AccountListViewHolder_ViewBinder implements ViewBinder<AccountListActivity.AccountListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AccountListActivity.AccountListViewHolder target,
      Object source) {
    return new AccountListViewHolderUnbinder<>(target, finder, source);
  }
}
