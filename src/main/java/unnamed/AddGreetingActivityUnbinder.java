/*
 * Looks up three views of an AddGreetingActivity when it is constructed and clears them on unbind.
 * The field names in the quoted strings only appear in the error Butter Knife throws when a view
 * is missing or of the wrong type.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.AddGreetingActivity;

/** Binds AddGreetingActivity's views; unbind clears them. */
public class AddGreetingActivityUnbinder<T extends AddGreetingActivity> implements Unbinder {
  public T target;

  public AddGreetingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
    target.rvCommit = finder.findRequiredViewAsType(source, R.id.rv_commit, "field 'rvCommit'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may be called once; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.tvMaxLength = null;
    target.rvCommit = null;
    this.target = null;
  }
}
