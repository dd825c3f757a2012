/*
 * Fills SessionListFragment's view fields from the layout in source, looking up each view by id
 * and checking it against its type. The fragment is kept so that unbind can later null the same
 * six fields. Unbinding twice throws, because the first call drops the target.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.common.widget.MZbanner.MZBannerView;
import com.valvivia.mochat.home.ui.fragment.SessionListFragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds SessionListFragment's views; unbind clears them. */
public class FragmentBinder<T extends SessionListFragment> implements Unbinder {
  public T target;

  public FragmentBinder(T target, Finder finder, Object source) {
    this.target = target;
    // A missing view, or one of another type, makes findRequiredViewAsType throw with the field's
    // name in the message.
    target.rlLoginfail = finder.findRequiredViewAsType(source, R.id.rl_loginfail, "field 'rlLoginfail'", RelativeLayout.class);
    target.tvLoginfail = finder.findRequiredViewAsType(source, R.id.tv_loginfail, "field 'tvLoginfail'", TextView.class);
    target.srlSession = finder.findRequiredViewAsType(source, R.id.srl_session, "field 'srlSession'", SwipeRefreshLayout.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_session, "field 'recyclerView'", EasyRecyclerView.class);
    target.mzBannerlist = finder.findRequiredViewAsType(source, R.id.bannerlist, "field 'mzBannerlist'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its views without holding on to them.
    target.rlLoginfail = null;
    target.tvLoginfail = null;
    target.srlSession = null;
    target.webview = null;
    target.recyclerView = null;
    target.mzBannerlist = null;

    // Clearing target is what makes a second unbind fail the check above.
    this.target = null;
  }
}
