/*
 * Implements ButterKnife's ViewBinder for CountryCodeActivity by returning a new
 * CountryCodeActivityBinding built from the target, the finder and the source view.
 */
package com.valvivia.mochat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CountryCodeActivityBinding;

public final class CountryCodeActivity_ViewBinder implements ViewBinder<CountryCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, CountryCodeActivity target,
      Object source) {
    return new CountryCodeActivityBinding<>(target, finder, source);
  }
}
