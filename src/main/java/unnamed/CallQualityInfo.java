package unnamed;

/** The quality of a running video call. */
public class CallQualityInfo {
    public int quality;
}
