/*
 * Looks up seven views of a SplashActivity2 in a source through Butter Knife's Finder and stores
 * them in the activity's fields. On unbind it sets those fields back to null, so the activity
 * drops its view references. The binder keeps the activity until unbind, which may run only once.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.ui.activity.SplashActivity2;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds SplashActivity2's views; unbind clears them. */
public class ActivityUnbinder<T extends SplashActivity2> implements Unbinder {
  public T target;

  public ActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view is not of the given type, so the layout
    // must have all seven views.
    target.activity_splash = finder.findRequiredViewAsType(source, R.id.activity_splash, "field 'activity_splash'", RelativeLayout.class);
    target.llPrivacyalert = finder.findRequiredViewAsType(source, R.id.ll_privacyalert, "field 'llPrivacyalert'", LinearLayout.class);
    target.tv_welcome = finder.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_browse = finder.findRequiredViewAsType(source, R.id.tv_browse, "field 'tv_browse'", TextView.class);
    target.rb_agree = finder.findRequiredViewAsType(source, R.id.rb_agree, "field 'rb_agree'", RoundButton.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activity_splash = null;
    target.llPrivacyalert = null;
    target.tv_welcome = null;
    target.tv_content = null;
    target.tv_browse = null;
    target.rb_agree = null;
    target.rlAd = null;

    // Clearing the reference last makes the check above fail on any later call.
    this.target = null;
  }
}
