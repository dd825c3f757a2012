/*
 * Connects SystemSettingAccountActivity to its views. The constructor looks up fifteen views by id
 * through the Finder and stores each one in a field of the activity. unbind sets the same fields
 * to null and drops the target. No click listeners are attached here.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.SuperTextView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.SystemSettingAccountActivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds SystemSettingAccountActivity's views; unbind clears them. */
public class SystemSettingAccountActivityUnbinder<T extends SystemSettingAccountActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the binding has already been cleared.
   */
  public T target;

  public SystemSettingAccountActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view has another class, so either the
    // activity gets all its fields or construction fails. The quoted name is used in that error.
    target.rlBindphone = finder.findRequiredViewAsType(source, R.id.rl_bindphone, "field 'rlBindphone'", RelativeLayout.class);
    target.rlSetuserpwd = finder.findRequiredViewAsType(source, R.id.rl_setuserpwd, "field 'rlSetuserpwd'", RelativeLayout.class);
    target.stvExitlogin = finder.findRequiredViewAsType(source, R.id.stv_exitlogin, "field 'stvExitlogin'", SuperTextView.class);
    target.ivHinticon = finder.findRequiredViewAsType(source, R.id.iv_hinticon, "field 'ivHinticon'", ImageView.class);
    target.tvHintcontent = finder.findRequiredViewAsType(source, R.id.tv_hintcontent, "field 'tvHintcontent'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivSetpwdhinticon = finder.findRequiredViewAsType(source, R.id.iv_setpwdhinticon, "field 'ivSetpwdhinticon'", ImageView.class);
    target.tvSetpwdhintcontent = finder.findRequiredViewAsType(source, R.id.tv_setpwdhintcontent, "field 'tvSetpwdhintcontent'", TextView.class);
    target.ivSetpwdmore = finder.findRequiredViewAsType(source, R.id.iv_setpwdmore, "field 'ivSetpwdmore'", ImageView.class);
    target.stvBindweixin = finder.findRequiredViewAsType(source, R.id.stv_bindweixin, "field 'stvBindweixin'", SuperTextView.class);
    target.stvBindqq = finder.findRequiredViewAsType(source, R.id.stv_bindqq, "field 'stvBindqq'", SuperTextView.class);
    target.stvDestoryuserid = finder.findRequiredViewAsType(source, R.id.stv_destoryuserid, "field 'stvDestoryuserid'", SuperTextView.class);
    target.stvLockapp = finder.findRequiredViewAsType(source, R.id.stv_lockapp, "field 'stvLockapp'", SuperTextView.class);
    target.rlAccountManager = finder.findRequiredViewAsType(source, R.id.rl_account_manager, "field 'rlAccountManager'", RelativeLayout.class);
    target.devide01 = finder.findRequiredViewAsType(source, R.id.devide01, "field 'devide01'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in the order they were bound; each one must match a field set in the
    // constructor, or that view stays referenced after unbind.
    target.rlBindphone = null;
    target.rlSetuserpwd = null;
    target.stvExitlogin = null;
    target.ivHinticon = null;
    target.tvHintcontent = null;
    target.ivMore = null;
    target.ivSetpwdhinticon = null;
    target.tvSetpwdhintcontent = null;
    target.ivSetpwdmore = null;
    target.stvBindweixin = null;
    target.stvBindqq = null;
    target.stvDestoryuserid = null;
    target.stvLockapp = null;
    target.rlAccountManager = null;
    target.devide01 = null;

    // Cleared last, so the guard above treats the binding as gone.
    this.target = null;
  }
}
