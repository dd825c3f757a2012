/*
 * Binds the activity's views in the ButterKnife way. The constructor looks up the lv_country
 * ListView through the Finder and stores it in the activity's lvCountry field; unbind sets that
 * field to null and forgets the target.
 */
package unnamed;

import android.widget.ListView;

import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.CountryCodeActivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds CountryCodeActivity's list of codes; unbind clears it. */
public class CountryCodeActivityBinding<T extends CountryCodeActivity> implements Unbinder {
  public T target;

  public CountryCodeActivityBinding(T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredViewAsType fails when source has no lv_country view or that view is not a
    // ListView.
    target.lvCountry = finder.findRequiredViewAsType(source, R.id.lv_country, "field 'lvCountry'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCountry = null;

    this.target = null;
  }
}
