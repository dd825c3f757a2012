/*
 * Connects a SpeedDatingDialog to its layout. The constructor looks up each view by id through the
 * Finder and stores it in the dialog's fields. It then gives six clickable views a debouncing
 * listener that forwards to target.onViewClick. unbind reverses this: it clears the fields and the
 * listeners and drops the target, so it can run once per binding.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.widget.RoundButton;
import com.wang.avi.AVLoadingIndicatorView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.chat.ui.dialog.SpeedDatingDialog;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds SpeedDatingDialog's views and routes its buttons to onViewClick; unbind undoes both. */
public class SpeedDatingDialogBinding<T extends SpeedDatingDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  public T target;

  /**
   * Kept so that unbind can remove the same listeners; the constructor fills all six slots.
   */
  private final View[] clicked = new View[6];

  public SpeedDatingDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change that drops or retypes one of these views fails here, at bind
    // time. The quoted text names the field in that error.
    target.ll_change_info = finder.findRequiredViewAsType(source, R.id.ll_change_info, "field 'll_change_info'", LinearLayout.class);
    target.iv_change_info = finder.findRequiredViewAsType(source, R.id.iv_change_info, "field 'iv_change_info'", ImageView.class);
    target.tv_change_info = finder.findRequiredViewAsType(source, R.id.tv_change_info, "field 'tv_change_info'", TextView.class);
    target.et_text_info_desc = finder.findRequiredViewAsType(source, R.id.et_text_info_desc, "field 'et_text_info_desc'", EditText.class);
    target.tv_voice_info_desc = finder.findRequiredViewAsType(source, R.id.tv_voice_info_desc, "field 'tv_voice_info_desc'", TextView.class);
    target.ll_text = finder.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.tv_bottom_desc = finder.findRequiredViewAsType(source, R.id.tv_bottom_desc, "field 'tv_bottom_desc'", TextView.class);
    target.av_record = finder.findRequiredViewAsType(source, R.id.av_record, "field 'av_record'", AVLoadingIndicatorView.class);
    target.ll_record_bg = finder.findRequiredViewAsType(source, R.id.ll_record_bg, "field 'll_record_bg'", LinearLayout.class);
    target.ll_voice = finder.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.tv_test_voice = finder.findRequiredViewAsType(source, R.id.tv_test_voice, "field 'tv_test_voice'", TextView.class);
    target.av_test_voice = finder.findRequiredViewAsType(source, R.id.av_test_voice, "field 'av_test_voice'", AVLoadingIndicatorView.class);
    target.tv_test_voice_length = finder.findRequiredViewAsType(source, R.id.tv_test_voice_length, "field 'tv_test_voice_length'", TextView.class);
    target.iv_speed_test = finder.findRequiredViewAsType(source, R.id.iv_speed_test, "field 'iv_speed_test'", ImageView.class);
    target.rb_rest_voice = finder.findRequiredViewAsType(source, R.id.rb_rest_voice, "field 'rb_rest_voice'", RoundButton.class);
    target.sb_range = finder.findRequiredViewAsType(source, R.id.sb_range, "field 'sb_range'", RangeSeekBar.class);
    target.tvMin = finder.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvMax = finder.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.tv_last_people = finder.findRequiredViewAsType(source, R.id.tv_last_people, "field 'tv_last_people'", TextView.class);
    target.recycle_view_people = finder.findRequiredViewAsType(source, R.id.recycle_view_people, "field 'recycle_view_people'", RecyclerView.class);
    target.recycle_view_like = finder.findRequiredViewAsType(source, R.id.recycle_view_like, "field 'recycle_view_like'", RecyclerView.class);
    target.tv_like = finder.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.iv_speed_text = finder.findRequiredViewAsType(source, R.id.iv_speed_text, "field 'iv_speed_text'", ImageView.class);
    target.tv_time_length = finder.findRequiredViewAsType(source, R.id.tv_time_length, "field 'tv_time_length'", TextView.class);
    // ll_change_info, rb_rest_voice and ll_voice are also stored as fields above; here they are
    // looked up again as plain Views for their click listener.
    clicked[0] = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    clicked[1] = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    clicked[2] = finder.findRequiredView(source, R.id.iv_speed_help, "method 'onViewClick'");
    clicked[3] = finder.findRequiredView(source, R.id.ll_change_info, "method 'onViewClick'");
    clicked[4] = finder.findRequiredView(source, R.id.rb_rest_voice, "method 'onViewClick'");
    clicked[5] = finder.findRequiredView(source, R.id.ll_voice, "method 'onViewClick'");
    // Each of the six views gets its own listener, but all of them call the same onViewClick,
    // which tells them apart by the view it receives.
    for (View view : clicked) {
      // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
      // run, so a quick double tap does not run onViewClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_change_info = null;
    target.iv_change_info = null;
    target.tv_change_info = null;
    target.et_text_info_desc = null;
    target.tv_voice_info_desc = null;
    target.ll_text = null;
    target.tv_bottom_desc = null;
    target.av_record = null;
    target.ll_record_bg = null;
    target.ll_voice = null;
    target.tv_test_voice = null;
    target.av_test_voice = null;
    target.tv_test_voice_length = null;
    target.iv_speed_test = null;
    target.rb_rest_voice = null;
    target.sb_range = null;
    target.tvMin = null;
    target.tvMax = null;
    target.tv_last_people = null;
    target.recycle_view_people = null;
    target.recycle_view_like = null;
    target.tv_like = null;
    target.iv_speed_text = null;
    target.tv_time_length = null;
    // Removing the listeners keeps later taps on these views from reaching the dialog once its
    // fields are null.
    for (View view : clicked) {
      view.setOnClickListener(null);
    }

    // Cleared last, after the fields and listeners, so the check at the top catches any later
    // unbind.
    this.target = null;
  }
}
