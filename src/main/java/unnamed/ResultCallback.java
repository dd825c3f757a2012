package unnamed;

@Deprecated
public interface ResultCallback {

    /**
     * composition is nullable, so implementations must handle null.
     */
    void onResult(@Nullable LottieComposition composition);
}
