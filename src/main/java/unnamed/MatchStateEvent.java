package unnamed;

/** Tells whether the user's video-call matching goes on in the background (true) or not. */
public class MatchStateEvent {
    public final boolean matching;

    public MatchStateEvent(boolean matching) {
        this.matching = matching;
    }
}
