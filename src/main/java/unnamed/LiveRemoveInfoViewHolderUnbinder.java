/*
 * Fills a removed-member row holder with its six views by looking each id up in the source at
 * construction. These include both sex badges, the end-time text and the revoke layout. unbind
 * reverses this by nulling every field and then the target.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.liveroom.fragment.LiveManagerRemoveListFragment;

/** Binds a removed member row's views; unbind clears them. */
public class LiveRemoveInfoViewHolderUnbinder<T extends LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder> implements Unbinder {
  public T target;

  /**
   * All six lookups are required, so the row layout must contain each id with the listed view
   * type. A missing view makes construction fail with the quoted field name.
   */
  public LiveRemoveInfoViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtAgeSexWomen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_women, "field 'txtAgeSexWomen'", RoundButton.class);
    target.txtAgeSexMen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_men, "field 'txtAgeSexMen'", RoundButton.class);
    target.txtEndTime = finder.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.layoutRevoke = finder.findRequiredViewAsType(source, R.id.layout_revoke, "field 'layoutRevoke'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag. Because it is nulled last in unbind, a repeated unbind
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgHead = null;
    target.txtNickname = null;
    target.txtAgeSexWomen = null;
    target.txtAgeSexMen = null;
    target.txtEndTime = null;
    target.layoutRevoke = null;
    target = null;
  }
}
