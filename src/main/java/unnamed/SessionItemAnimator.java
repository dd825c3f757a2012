package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Animates the session list's rows as they change, without the flash of a changed row. */
public class SessionItemAnimator extends DefaultItemAnimator {
    public SessionItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
