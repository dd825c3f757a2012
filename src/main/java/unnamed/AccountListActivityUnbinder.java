/*
 * Fills five view fields of AccountListActivity by id and wires the back, edit and find views to
 * the activity's onViewClicked, which tells them apart by the view it is given. The three
 * clickable views are also kept in private fields. unbind can then remove their listeners after
 * nulling the activity's fields, and clearing target makes a later unbind throw.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.AccountListActivity;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds AccountListActivity's views and routes its back, find and edit taps to onViewClicked. */
public class AccountListActivityUnbinder<T extends AccountListActivity> implements Unbinder {
  public T target;

  private View topBackView;

  private View findAccountView;

  private View editModeView;

  /**
   * target is final because each listener below captures it.
   */
  public AccountListActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // One required lookup serves both the field and the click, and castView then checks its type.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    // DebouncingOnClickListener drops a click that comes right after an earlier one, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_editmode, "field 'tvEditmode' and method 'onViewClicked'");
    target.tvEditmode = finder.castView(view, R.id.tv_editmode, "field 'tvEditmode'", TextView.class);
    editModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_findaccount, "field 'rlFindaccount' and method 'onViewClicked'");
    target.rlFindaccount = finder.castView(view, R.id.rl_findaccount, "field 'rlFindaccount'", RelativeLayout.class);
    findAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.ivTopback = null;
    target.recyclerView = null;
    target.tvEditmode = null;
    target.rlFindaccount = null;

    // Removing each listener drops its captured reference to the activity; the view fields are
    // needed here because target's own fields are already null.
    topBackView.setOnClickListener(null);
    topBackView = null;
    editModeView.setOnClickListener(null);
    editModeView = null;
    findAccountView.setOnClickListener(null);
    findAccountView = null;

    this.target = null;
  }
}
