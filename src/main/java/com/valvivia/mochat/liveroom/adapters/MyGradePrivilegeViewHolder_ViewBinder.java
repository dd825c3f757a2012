/*
 * Connects MyGradePrivilegeViewHolder to ButterKnife's ViewBinder contract. bind builds a
 * MyGradePrivilegeViewHolderUnbinder from the target, finder and source and returns it as the
 * Unbinder the caller keeps.
 */
package com.valvivia.mochat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGradePrivilegeViewHolderUnbinder;

public final class MyGradePrivilegeViewHolder_ViewBinder implements ViewBinder<MyGradePrivilegeViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyGradePrivilegeViewHolder target, Object source) {
    return new MyGradePrivilegeViewHolderUnbinder<>(target, finder, source);
  }
}
