/*
 * Connects ButterKnife's bind call for SpeedDatingDialog to SpeedDatingDialogBinding, which is
 * handed the dialog, the finder and the view source.
 */
package com.valvivia.mochat.chat.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SpeedDatingDialogBinding;

public final class SpeedDatingDialog_ViewBinder implements ViewBinder<SpeedDatingDialog> {
  @Override
  public Unbinder bind(Finder finder, SpeedDatingDialog target, Object source) {
    return new SpeedDatingDialogBinding<>(target, finder, source);
  }
}
