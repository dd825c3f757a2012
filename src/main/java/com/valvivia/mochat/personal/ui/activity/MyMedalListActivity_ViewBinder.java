package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyMedalListBinding;

/**
 * ButterKnife binder for MyMedalListActivity; view lookup is delegated to MyMedalListBinding.
 */
public final class MyMedalListActivity_ViewBinder implements ViewBinder<MyMedalListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyMedalListActivity target, Object source) {
    return new MyMedalListBinding<>(target, finder, source);
  }
}
