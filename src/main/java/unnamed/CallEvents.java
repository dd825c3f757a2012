package unnamed;

import android.graphics.Bitmap;

/** The events of a call being set up. */
public class CallEvents {
    /** The other user's avatar is loaded; direction 1 for a call the user makes, 2 for one received. */
    public static class AvatarEvent {
        public final String appName, callId;
        public final Bitmap avatar;
        public final int direction;

        public AvatarEvent(String appName, String callId, Bitmap avatar, int direction) {
            this.appName = appName;
            this.callId = callId;
            this.avatar = avatar;
            this.direction = direction;
        }
    }

    /** A call in a room could not go on: the hint to show. */
    public static class CallEvent {
        public final String roomId, hintText, userId;

        public CallEvent(String roomId, String hintText, String userId) {
            this.roomId = roomId;
            this.hintText = hintText;
            this.userId = userId;
        }
    }
}
