/*
 * ButterKnife view binder for AddGreetingActivity: bind returns a new AddGreetingActivityUnbinder
 * built from the target, finder and source it receives.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AddGreetingActivityUnbinder;

public final class AddGreetingActivity_ViewBinder implements ViewBinder<AddGreetingActivity> {
  @Override
  public Unbinder bind(Finder finder, AddGreetingActivity target, Object source) {
    return new AddGreetingActivityUnbinder<>(target, finder, source);
  }
}
