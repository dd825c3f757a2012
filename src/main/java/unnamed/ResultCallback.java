/*
 * Deprecated callback that is handed a Lottie composition, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

@Deprecated
public interface ResultCallback {

    void onResult(@Nullable LottieComposition composition);
}
