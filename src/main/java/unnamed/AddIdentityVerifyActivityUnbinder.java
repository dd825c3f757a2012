package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valvivia.mochat.personal.ui.activity.AddIdentityVerifyActivity;

/** Binds AddIdentityVerifyActivity, whose layout has no views that it looks up; unbind clears the binding. */
public class AddIdentityVerifyActivityUnbinder<T extends AddIdentityVerifyActivity> implements Unbinder {
  public T target;

  public AddIdentityVerifyActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
