/*
 * Fills the five view fields of one account row by id and nulls them on unbind. No listeners are
 * set, and a second unbind throws because target is already cleared.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.AccountListActivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds an account row's views; unbind clears them. */
public class AccountListViewHolderUnbinder<T extends AccountListActivity.AccountListViewHolder> implements Unbinder {
  public T target;

  /**
   * Any missing or wrongly typed view throws here, when the row is bound, rather than later when a
   * field is used.
   */
  public AccountListViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.imgHeadpho = finder.findRequiredViewAsType(source, R.id.img_headpho, "field 'imgHeadpho'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtUserId = finder.findRequiredViewAsType(source, R.id.txt_userId, "field 'txtUserId'", TextView.class);
    target.imgSelect = finder.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvDeleteaccount = finder.findRequiredViewAsType(source, R.id.tv_deleteaccount, "field 'tvDeleteaccount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHeadpho = null;
    target.txtNickname = null;
    target.txtUserId = null;
    target.imgSelect = null;
    target.tvDeleteaccount = null;

    this.target = null;
  }
}
