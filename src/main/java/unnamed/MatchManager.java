package unnamed;

/**
 * Whether the user waits in the video-call matching queue, and the call matching made. Leaving
 * the queue tells the backend.
 */
public class MatchManager {
    private static final MatchManager instance = new MatchManager();
    private boolean matching;
    private MatchCallModel callInfo;

    public static MatchManager getInstance() {
        return instance;
    }

    public boolean isMatching() {
        return matching;
    }

    public void setMatching(boolean matching) {
        this.matching = matching;
    }

    /** A new matching round: no call from an earlier one. */
    public void prepare() {
        callInfo = null;
    }

    public void setCallInfo(MatchCallModel callInfo) {
        this.callInfo = callInfo;
    }

    /** Leaves the queue on the backend. */
    public void clearQueue() {
        new MatchApi().matchAction("quit", new HttpCallback2<String>() {
            @Override
            public void onSuccess(String tips) {
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.warn("matchtest", "quit " + code + " " + msg);
            }
        });
    }

    public void release() {
        callInfo = null;
    }
}
