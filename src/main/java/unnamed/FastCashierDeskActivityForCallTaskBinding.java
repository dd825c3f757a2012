package unnamed;

import butterknife.internal.Finder;

import com.valvivia.mochat.personal.ui.activity.FastCashierDeskActivityForCallTask;

/** Binds FastCashierDeskActivityForCallTask's views: those of the pay screen it is made of. */
public class FastCashierDeskActivityForCallTaskBinding<T extends FastCashierDeskActivityForCallTask> extends FastCashierDeskActivityBinding<T> {

  public FastCashierDeskActivityForCallTaskBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
