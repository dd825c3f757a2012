/*
 * Binds an OtherUserInfoActivity by handing it, the finder and the source to OtherUserInfoBinder,
 * whose Unbinder it returns.
 */
package com.valvivia.mochat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoBinder;

public final class OtherUserInfoActivity_ViewBinder implements ViewBinder<OtherUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity target, Object source) {
    return new OtherUserInfoBinder<>(target, finder, source);
  }
}
