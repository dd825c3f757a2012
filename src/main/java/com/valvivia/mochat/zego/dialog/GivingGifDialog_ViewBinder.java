package com.valvivia.mochat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** ButterKnife entry point; the returned GivingGifDialog_ViewBinding unbinds the views later. */
public final class GivingGifDialog_ViewBinder implements ViewBinder<GivingGifDialog> {
  @Override
  public Unbinder bind(Finder finder, GivingGifDialog target, Object source) {
    return new GivingGifDialog_ViewBinding<>(target, finder, source);
  }
}
