package unnamed;

import com.valvivia.mochat.liveroom.constants.LiveConstants;

/** Asks the live rooms to close, for the reason given (a call is made, the app goes to the background...). */
public class LiveCloseEvent {
    public final String roomId;
    public final LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE type;

    public LiveCloseEvent(String roomId, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE type) {
        this.roomId = roomId;
        this.type = type;
    }
}
