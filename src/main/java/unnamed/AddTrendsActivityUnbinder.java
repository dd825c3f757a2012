/*
 * Connects an AddTrendsActivity to its layout: fifteen views go into the activity's fields, and
 * seven views share one click listener. These seven views are also kept in this binder's own
 * fields, because unbind must remove their listeners after the activity's fields are already null,
 * and two of them have no activity field at all.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.AddTrendsActivity;

/** Binds AddTrendsActivity's views and routes taps on iv_topback, tv_right, tv_price, tv_area, ll_topic, ll_trend_mode, iv_delete_topic to onViewClicked; unbind clears them. */
public class AddTrendsActivityUnbinder<T extends AddTrendsActivity> implements Unbinder {
  public T target;

  /**
   * Views that carry the click listener, held only so that unbind can detach it.
   */
  private View ivTopbackView, tvPriceView, tvRightView, llTopicView, tvAreaView, llTrendModeView, ivDeleteTopicView;

  public AddTrendsActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // A single listener serves all seven views, and onViewClicked tells them apart by the view it
    // receives. As a DebouncingOnClickListener, it drops a second click that arrives in the same
    // main-thread frame as the first.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // For a clickable field the view is found once, cast to the field's type, kept, and given the
    // listener. A missing view or a wrong type throws.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'", SuperTextView.class);
    tvPriceView = view;
    view.setOnClickListener(click);
    // Fields without a click handler are found and cast in one call.
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(click);
    target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tvTrendsample = finder.findRequiredViewAsType(source, R.id.tv_trendsample, "field 'tvTrendsample'", TextView.class);
    target.sb_switch_area = finder.findRequiredViewAsType(source, R.id.sb_switch_area, "field 'sb_switch_area'", SwitchButton.class);
    target.tv_topic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.iv_arrow_topic = finder.findRequiredViewAsType(source, R.id.iv_arrow_topic, "field 'iv_arrow_topic'", ImageView.class);
    target.ll_topic_name = finder.findRequiredViewAsType(source, R.id.ll_topic_name, "field 'll_topic_name'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_topic, "field 'll_topic' and method 'onViewClicked'");
    target.ll_topic = finder.castView(view, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
    llTopicView = view;
    view.setOnClickListener(click);
    target.tv_topic_temp = finder.findRequiredViewAsType(source, R.id.tv_topic_temp, "field 'tv_topic_temp'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onViewClicked'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(click);
    target.tv_trend_mode = finder.findRequiredViewAsType(source, R.id.tv_trend_mode, "field 'tv_trend_mode'", TextView.class);
    // ll_trend_mode and iv_delete_topic are found only to take clicks; the activity has no field
    // for them.
    llTrendModeView = view = finder.findRequiredView(source, R.id.ll_trend_mode, "method 'onViewClicked'");
    view.setOnClickListener(click);
    ivDeleteTopicView = view = finder.findRequiredView(source, R.id.iv_delete_topic, "method 'onViewClicked'");
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopback = null;
    target.tvPrice = null;
    target.tvCentertitle = null;
    target.tvRight = null;
    target.etTitle = null;
    target.gridview = null;
    target.tvTrendsample = null;
    target.sb_switch_area = null;
    target.tv_topic = null;
    target.iv_arrow_topic = null;
    target.ll_topic_name = null;
    target.ll_topic = null;
    target.tv_topic_temp = null;
    target.tv_area = null;
    target.tv_trend_mode = null;
    // Listeners are removed through the kept views, since the activity's fields were just nulled.
    // Without this, each view would still hold the listener and, through it, the activity.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    llTrendModeView.setOnClickListener(null);
    llTrendModeView = null;
    ivDeleteTopicView.setOnClickListener(null);
    ivDeleteTopicView = null;
    // Clearing the target last makes the check above fail on any later call.
    this.target = null;
  }
}
