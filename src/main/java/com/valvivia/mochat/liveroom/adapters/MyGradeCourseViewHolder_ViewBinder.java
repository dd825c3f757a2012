/*
 * Lets ButterKnife bind MyGradeCourseViewHolder. bind gives the target, finder and source to a new
 * MyGradeCourseViewHolderUnbinder and returns it as the Unbinder the caller keeps.
 */
package com.valvivia.mochat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGradeCourseViewHolderUnbinder;

public final class MyGradeCourseViewHolder_ViewBinder implements ViewBinder<MyGradeCourseViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyGradeCourseViewHolder target, Object source) {
    return new MyGradeCourseViewHolderUnbinder<>(target, finder, source);
  }
}
