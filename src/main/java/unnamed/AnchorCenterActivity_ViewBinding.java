/*
 * Binds an AnchorCenterActivity to its layout: thirteen views go into the activity's fields, and
 * three of them get one shared click listener. Those three views are also kept in this binder, so
 * that unbind can take their listeners off after the activity's fields are cleared.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import androidx.appcompat.widget.AppCompatImageView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.verifynew.AnchorCenterActivity;

/** Binds AnchorCenterActivity's views and routes taps on iv_back, iv_head, layout_privilege to onViewClicked; unbind clears them. */
public class AnchorCenterActivity_ViewBinding<T extends AnchorCenterActivity> implements Unbinder {
  public T target;

  /**
   * Held only to detach the click listener on unbind.
   */
  private View ivBackView, ivHeadView, layoutPrivilegeView;

  public AnchorCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // One debouncing listener for all three clickable views; onViewClicked must tell them apart by
    // the view it is passed.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // A clickable view is found, cast to the field's type and kept, in two steps. Each lookup
    // throws if the id is absent or the view has another type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(click);
    // The other views are found and cast in one call, with the same rule for a missing or mistyped
    // view.
    target.tv_head_checking = finder.findRequiredViewAsType(source, R.id.tv_head_checking, "field 'tv_head_checking'", TextView.class);
    target.tv_headstate_small = finder.findRequiredViewAsType(source, R.id.tv_headstate_small, "field 'tv_headstate_small'", TextView.class);
    target.tv_state_live = finder.findRequiredViewAsType(source, R.id.tv_state_live, "field 'tv_state_live'", TextView.class);
    target.tv_state_hongniang = finder.findRequiredViewAsType(source, R.id.tv_state_hongniang, "field 'tv_state_hongniang'", TextView.class);
    target.tv_state_realname = finder.findRequiredViewAsType(source, R.id.tv_state_realname, "field 'tv_state_realname'", TextView.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This field is an AppCompatImageView, so the layout's view must be one or a subclass of it.
    target.ivRedenvelopes = finder.findRequiredViewAsType(source, R.id.iv_redenvelopes, "field 'ivRedenvelopes'", AppCompatImageView.class);
    view = finder.findRequiredView(source, R.id.layout_privilege, "field 'layoutPrivilege' and method 'onViewClicked'");
    target.layoutPrivilege = finder.castView(view, R.id.layout_privilege, "field 'layoutPrivilege'", LinearLayout.class);
    layoutPrivilegeView = view;
    view.setOnClickListener(click);
    target.tv_privilege = finder.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tv_privilege'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.iv_head = null;
    target.tv_head_checking = null;
    target.tv_headstate_small = null;
    target.tv_state_live = null;
    target.tv_state_hongniang = null;
    target.tv_state_realname = null;
    target.tv_nickname = null;
    target.tv_title = null;
    target.ivRedenvelopes = null;
    target.layoutPrivilege = null;
    target.tv_privilege = null;
    target.recyclerView = null;
    // Removing the listeners breaks the link from the views to the activity that the listener
    // holds.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    layoutPrivilegeView.setOnClickListener(null);
    layoutPrivilegeView = null;
    this.target = null;
  }
}
