/*
 * Fills PayMoneyActivity's five view fields from the source when constructed and nulls them again
 * on unbind, holding the activity as target in between.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.PayMoneyActivity;

/** Binds PayMoneyActivity's views; unbind clears them. */
public class PayMoneyActivityUnbinder<T extends PayMoneyActivity> implements Unbinder {
  public T target;

  public PayMoneyActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup is required and typed, so a missing or differently typed view fails here, naming
    // the field, instead of later on first use.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.tv_charge_protocol = finder.findRequiredViewAsType(source, R.id.tv_charge_protocol, "field 'tv_charge_protocol'", TextView.class);
    target.cb_select_recharge = finder.findRequiredViewAsType(source, R.id.cb_select_recharge, "field 'cb_select_recharge'", ImageView.class);
    target.tv_money_tips = finder.findRequiredViewAsType(source, R.id.tv_money_tips, "field 'tv_money_tips'", TextView.class);
    target.mainadurl = finder.findRequiredViewAsType(source, R.id.mainadurl, "field 'mainadurl'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;
    target.tv_charge_protocol = null;
    target.cb_select_recharge = null;
    target.tv_money_tips = null;
    target.mainadurl = null;
    // With target cleared, a second unbind throws rather than passing silently, and the activity
    // is no longer referenced.
    this.target = null;
  }
}
