/*
 * Looks up the four views of an online member row when constructed and stores them on the holder's
 * fields. unbind then nulls those fields and the target, so a second unbind throws.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.liveroom.dialog.OnlineMemberListDialog;

/** Binds an online member row's avatar, nickname and sex badges; unbind clears them. */
public class LiveOnlineMemberViewHolderBinding<T extends OnlineMemberListDialog.LiveOnlineMemberViewHolder> implements Unbinder {
  public T target;

  /**
   * Every lookup is required, so the row layout must hold all four ids with these view types. A
   * missing one makes the lookup fail, and the quoted text names the field in that failure.
   */
  public LiveOnlineMemberViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
  }

  @Override
  public void unbind() {
    // The target is null only after unbind has run, because the constructor would already have
    // failed on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rivHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target = null;
  }
}
