/*
 * Binds the fragment's live-id text and exit icon, and wires the icon's click to the fragment's
 * onViewClicked. unbind detaches that listener before dropping every reference.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valvivia.mochat.R;
import com.valvivia.mochat.liveroom.fragment.LiveSimpleFragment;

/** Binds the live id and the exit icon, whose tap goes to onViewClicked; unbind clears them. */
public class LiveSimpleFragmentUnbinder<T extends LiveSimpleFragment> implements Unbinder {
  public T target;
  /**
   * This is kept apart from the target's field so that unbind can still reach the view and remove
   * its listener after the target's field is nulled.
   */
  private View imgLiveExitView;

  public LiveSimpleFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.txtLiveId = finder.findRequiredViewAsType(source, R.id.txt_live_id, "field 'txtLiveId'", TextView.class);
    target.imgLiveExit = finder.findRequiredViewAsType(source, R.id.img_live_exit, "field 'imgLiveExit'", ImageView.class);
    imgLiveExitView = finder.findRequiredView(source, R.id.img_live_exit, "method 'onViewClicked'");
    // The debouncing listener ignores taps that arrive before it re-enables, so a quick double tap
    // on exit calls onViewClicked once.
    imgLiveExitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.txtLiveId = null;
    target.imgLiveExit = null;
    // The anonymous listener captures the target, so clearing it stops the view from holding on to
    // the fragment.
    imgLiveExitView.setOnClickListener(null);
    imgLiveExitView = null;
    target = null;
  }
}
