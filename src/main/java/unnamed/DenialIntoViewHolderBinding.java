/*
 * Binds one row holder of DenialListActivity. The constructor finds six views in source through
 * the Finder and writes them into the holder's fields, and unbind sets the same six fields back to
 * null. The target is held only between those two calls.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.DenialListActivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds a blacklist row's views; unbind clears them. */
public class DenialIntoViewHolderBinding<T extends DenialListActivity.DenialIntoViewHolder> implements Unbinder {
  public T target;

  public DenialIntoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup is required: a missing id, or a view of another class, makes the Finder throw,
    // so binding stops at the first view it cannot find.
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtAgeSexWomen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_women, "field 'txtAgeSexWomen'", RoundButton.class);
    target.txtAgeSexMen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_men, "field 'txtAgeSexMen'", RoundButton.class);
    target.txt_signature = finder.findRequiredViewAsType(source, R.id.txt_signature, "field 'txt_signature'", TextView.class);
    target.layoutRevoke = finder.findRequiredViewAsType(source, R.id.layout_revoke, "field 'layoutRevoke'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so the holder keeps no views after
    // unbind.
    target.imgHead = null;
    target.txtNickname = null;
    target.txtAgeSexWomen = null;
    target.txtAgeSexMen = null;
    target.txt_signature = null;
    target.layoutRevoke = null;

    // Clearing target means this binding no longer refers to the holder.
    this.target = null;
  }
}
