package unnamed;

/** Told the result of each IM step: code 0 for success. */
public interface ImListener {
    void onResult(int code, String message);
}
