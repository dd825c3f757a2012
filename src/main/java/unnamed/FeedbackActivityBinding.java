/*
 * Binds four views of the feedback screen to fields of the target activity in the ButterKnife
 * style, and releases them again. The constructor must run before unbind, and unbind may run only
 * once.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.mmliao.R;
import com.valvivia.mochat.personal.ui.activity.FeedbackActivity;

public class FeedbackActivityBinding<T extends FeedbackActivity> implements Unbinder {
    public T target;

    public FeedbackActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: ButterKnife's finder throws if the id is not found in source or
        // the view has another type.
        target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
        target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        target.clearNumberImageView = finder.findRequiredViewAsType(source, R.id.clearNumberImageView, "field 'clearNumberImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means an unbind has already finished, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etContent = null;
        target.tvMaxLength = null;
        target.etContact = null;
        target.clearNumberImageView = null;

        this.target = null;
    }
}
