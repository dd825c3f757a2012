/*
 * Gives ButterKnife a new GoLuckDialog_ViewBinding for a given dialog, finder and source object.
 */
package com.valvivia.mochat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoLuckDialog_ViewBinder implements ViewBinder<GoLuckDialog> {
  @Override
  public Unbinder bind(Finder finder, GoLuckDialog target, Object source) {
    return new GoLuckDialog_ViewBinding<>(target, finder, source);
  }
}
