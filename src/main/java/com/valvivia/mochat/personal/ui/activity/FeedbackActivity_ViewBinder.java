/*
 * Implements ButterKnife's ViewBinder for FeedbackActivity by returning a new
 * FeedbackActivityBinding built from the target, the finder and the source.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FeedbackActivityBinding;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target,
      Object source) {
    return new FeedbackActivityBinding<>(target, finder, source);
  }
}
