/*
 * Binds GoLuckDialog's title, check box and check-box row from source through the Finder, and
 * sends clicks on the row and on rb_sure to onViewClick. unbind clears those fields, detaches both
 * listeners and nulls the target. It throws IllegalStateException if called twice.
 */
package com.valvivia.mochat.zego.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valvivia.mochat.R;
import com.valvivia.mochat.zego.widgets.checkbox.SmoothHookCheckBox;

public class GoLuckDialog_ViewBinding<T extends GoLuckDialog> implements Unbinder {
  public T target;

  /**
   * Kept so unbind can remove the listener, which captures the dialog.
   */
  private View llCheckBoxView;

  private View rbSureView;

  public GoLuckDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.check_box = finder.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", SmoothHookCheckBox.class);
    view = finder.findRequiredView(source, R.id.ll_check_box, "field 'll_check_box' and method 'onViewClick'");
    target.ll_check_box = finder.castView(view, R.id.ll_check_box, "field 'll_check_box'", LinearLayout.class);
    llCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // rb_sure gets only a listener and has no field on the dialog, so rbSureView is the only
    // reference unbind can use to clear it.
    view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    rbSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.check_box = null;
    target.ll_check_box = null;

    llCheckBoxView.setOnClickListener(null);
    llCheckBoxView = null;
    rbSureView.setOnClickListener(null);
    rbSureView = null;

    this.target = null;
  }
}
