/*
 * Supplies the fragment's view binding: bind builds an OnlineUserFragment_ViewBinding from target,
 * finder and source and returns it as the Unbinder.
 */
package com.valvivia.mochat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnlineUserFragment_ViewBinder implements ViewBinder<OnlineUserFragment> {
  @Override
  public Unbinder bind(Finder finder, OnlineUserFragment target, Object source) {
    return new OnlineUserFragment_ViewBinding<>(target, finder, source);
  }
}
