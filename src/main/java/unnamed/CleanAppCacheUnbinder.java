/*
 * Butter Knife binding for CleanAppCacheActivity. The constructor finds four required views,
 * stores each in the target's field, keeps a private reference to it and gives all four the same
 * debounced click listener, which calls onViewClicked with the tapped view. unbind nulls the
 * target's fields, removes each listener and drops the references. It may run only once, and a
 * second call throws IllegalStateException.
 */
package unnamed;

import android.view.View;

import com.mm.framework.widget.SuperTextView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.ui.activity.CleanAppCacheActivity;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds CleanAppCacheActivity's four rows and routes their taps to onViewClicked. */
public class CleanAppCacheUnbinder<T extends CleanAppCacheActivity> implements Unbinder {
  public T target;

  /**
   * The four view references are kept only so that unbind can remove their click listeners after
   * the target's fields are cleared.
   */
  private View cleanAppCacheView;

  private View cleanSessionListView;

  private View cleanChattingRecordsView;

  private View readAllMessageView;

  public CleanAppCacheUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // One listener serves all four rows; it ignores taps that follow one another too closely, and
    // onViewClicked tells the rows apart by the view it gets.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    View view;
    // findRequiredView fails if the id is absent, and castView then checks the type before the
    // field is set.
    view = finder.findRequiredView(source, R.id.cleanappcache, "field 'cleanappcache' and method 'onViewClicked'");
    target.cleanappcache = finder.castView(view, R.id.cleanappcache, "field 'cleanappcache'", SuperTextView.class);
    cleanAppCacheView = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.cleansessionlist, "field 'cleansessionlist' and method 'onViewClicked'");
    target.cleansessionlist = finder.castView(view, R.id.cleansessionlist, "field 'cleansessionlist'", SuperTextView.class);
    cleanSessionListView = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.cleanchattingrecords, "field 'cleanchattingrecords' and method 'onViewClicked'");
    target.cleanchattingrecords = finder.castView(view, R.id.cleanchattingrecords, "field 'cleanchattingrecords'", SuperTextView.class);
    cleanChattingRecordsView = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.readallmessage, "field 'readallmessage' and method 'onViewClicked'");
    target.readallmessage = finder.castView(view, R.id.readallmessage, "field 'readallmessage'", SuperTextView.class);
    readAllMessageView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cleanappcache = null;
    target.cleansessionlist = null;
    target.cleanchattingrecords = null;
    target.readallmessage = null;

    // Listeners are removed so the views no longer call into a target whose fields have been
    // cleared.
    cleanAppCacheView.setOnClickListener(null);
    cleanAppCacheView = null;
    cleanSessionListView.setOnClickListener(null);
    cleanSessionListView = null;
    cleanChattingRecordsView.setOnClickListener(null);
    cleanChattingRecordsView = null;
    readAllMessageView.setOnClickListener(null);
    readAllMessageView = null;

    // Cleared last, which makes any later unbind throw.
    this.target = null;
  }
}
