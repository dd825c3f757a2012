/*
 * Connects BeautySettingActivity's annotated fields to the views in its layout and routes clicks
 * on the back, camera-switch and save buttons to onViewClicked. The constructor fills every field
 * from the given source. unbind reverses this: it clears the fields and detaches the three click
 * listeners. It may be called only once, since a second call throws.
 */
package com.faceunity.ui;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.faceunity.nama.ui.CameraFocus;
import com.faceunity.nama.ui.VerticalSeekBar;
import com.mm.mmliao.R;
import com.valvivia.mochat.common.widget.AlxUrlRoundButton;

public class BeautySettingActivity_ViewBinding<T extends BeautySettingActivity> implements Unbinder {
  public T target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View fuBaseBackView;

  private View fuBaseCameraChangeView;

  private View arbSavebeautyparameterView;

  public BeautySettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up by id and casts it to the given class; the
    // description string names the field in the error raised when the view is absent or of another
    // type.
    target.mGlSurfaceView = finder.findRequiredViewAsType(source, R.id.fu_base_gl_surface, "field 'mGlSurfaceView'", GLSurfaceView.class);
    target.clRoot = finder.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.fuBaseTopBackground = finder.findRequiredViewAsType(source, R.id.fu_base_top_background, "field 'fuBaseTopBackground'", ImageView.class);
    view = finder.findRequiredView(source, R.id.fu_base_back, "field 'fuBaseBack' and method 'onViewClicked'");
    target.fuBaseBack = finder.castView(view, R.id.fu_base_back, "field 'fuBaseBack'", ImageButton.class);
    fuBaseBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the activity's
    // single click handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fu_base_camera_change, "field 'fuBaseCameraChange' and method 'onViewClicked'");
    target.fuBaseCameraChange = finder.castView(view, R.id.fu_base_camera_change, "field 'fuBaseCameraChange'", ImageButton.class);
    fuBaseCameraChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.photographFocus = finder.findRequiredViewAsType(source, R.id.photograph_focus, "field 'photographFocus'", CameraFocus.class);
    target.photographLightSeek = finder.findRequiredViewAsType(source, R.id.photograph_light_seek, "field 'photographLightSeek'", VerticalSeekBar.class);
    target.photographLightLayout = finder.findRequiredViewAsType(source, R.id.photograph_light_layout, "field 'photographLightLayout'", LinearLayout.class);
    target.beautyControlView = finder.findRequiredViewAsType(source, R.id.beauty_control_view, "field 'beautyControlView'", MyBeautyControlView.class);
    view = finder.findRequiredView(source, R.id.arb_savebeautyparameter, "field 'arbSavebeautyparameter' and method 'onViewClicked'");
    target.arbSavebeautyparameter = finder.castView(view, R.id.arb_savebeautyparameter, "field 'arbSavebeautyparameter'", AlxUrlRoundButton.class);
    arbSavebeautyparameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails at once
    // instead of dereferencing the view references nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGlSurfaceView = null;
    target.clRoot = null;
    target.fuBaseTopBackground = null;
    target.fuBaseBack = null;
    target.fuBaseCameraChange = null;
    target.photographFocus = null;
    target.photographLightSeek = null;
    target.photographLightLayout = null;
    target.beautyControlView = null;
    target.arbSavebeautyparameter = null;

    fuBaseBackView.setOnClickListener(null);
    fuBaseBackView = null;
    fuBaseCameraChangeView.setOnClickListener(null);
    fuBaseCameraChangeView = null;
    arbSavebeautyparameterView.setOnClickListener(null);
    arbSavebeautyparameterView = null;

    this.target = null;
  }
}
