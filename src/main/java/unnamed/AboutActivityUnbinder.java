/*
 * Fills eleven view fields of AboutActivity from a layout by id, then clears them on unbind. Each
 * lookup is required, so a missing or wrongly typed view throws while the binder is built. No
 * listeners are set here, so unbind only nulls the fields and target. A field added to the
 * constructor needs a matching null in unbind, or the activity keeps that view after unbinding.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.AboutActivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds AboutActivity's views; unbind clears them. */
public class AboutActivityUnbinder<T extends AboutActivity> implements Unbinder {
  public T target;

  /**
   * The quoted string only names the field in the exception thrown when the lookup fails.
   */
  public AboutActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.tvCompanyname = finder.findRequiredViewAsType(source, R.id.tv_companyname, "field 'tvCompanyname'", TextView.class);
    target.tvBianhao = finder.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.appName = finder.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.tvVersionname = finder.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    target.stvCheckversion = finder.findRequiredViewAsType(source, R.id.stv_checkversion, "field 'stvCheckversion'", SuperTextView.class);
    target.stvUseragreement = finder.findRequiredViewAsType(source, R.id.stv_useragreement, "field 'stvUseragreement'", SuperTextView.class);
    target.stvPrivacypolicy = finder.findRequiredViewAsType(source, R.id.stv_privacypolicy, "field 'stvPrivacypolicy'", SuperTextView.class);
    target.stvLvzhouPrivacypolicy = finder.findRequiredViewAsType(source, R.id.stv_lvzhou_privacypolicy, "field 'stvLvzhouPrivacypolicy'", SuperTextView.class);
    target.stvLvzhouServer = finder.findRequiredViewAsType(source, R.id.stv_lvzhou_server, "field 'stvLvzhouServer'", SuperTextView.class);
    target.rbLianxikefu = finder.findRequiredViewAsType(source, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard makes a second call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCompanyname = null;
    target.tvBianhao = null;
    target.appName = null;
    target.tvVersionname = null;
    target.stvCheckversion = null;
    target.stvUseragreement = null;
    target.stvPrivacypolicy = null;
    target.stvLvzhouPrivacypolicy = null;
    target.stvLvzhouServer = null;
    target.rbLianxikefu = null;
    target.ivLogo = null;

    // Cleared last, after every field has been nulled through the local copy.
    this.target = null;
  }
}
