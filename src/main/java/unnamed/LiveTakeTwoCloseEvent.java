/*
 * An immutable event carrying a close message and its close type, both final and set once in the
 * constructor.
 */
package unnamed;

/** A two-person live room closes, and why. */
public class LiveTakeTwoCloseEvent {
    public final String content;
    public final com.valvivia.mochat.liveroom.constants.LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE type;

    public LiveTakeTwoCloseEvent(String content, com.valvivia.mochat.liveroom.constants.LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE type) {
        this.content = content;
        this.type = type;
    }
}
