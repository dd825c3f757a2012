package unnamed;

import butterknife.internal.Finder;

import com.valvivia.mochat.personal.ui.activity.FastCashierDeskActivity;

/** Binds FastCashierDeskActivity's views: those of the pay screen it is made of. */
public class FastCashierDeskActivityBinding<T extends FastCashierDeskActivity> extends PayMoneyActivityUnbinder<T> {

  public FastCashierDeskActivityBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
