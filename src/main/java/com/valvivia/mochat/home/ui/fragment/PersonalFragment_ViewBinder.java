package com.valvivia.mochat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalFragmentBinding;

/**
 * ButterKnife binder for PersonalFragment; view lookup is delegated to PersonalFragmentBinding.
 */
public final class PersonalFragment_ViewBinder implements ViewBinder<PersonalFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragment target, Object source) {
    return new PersonalFragmentBinding<>(target, finder, source);
  }
}
