package unnamed;

/** The live room that a user is in. */
public class UserRoomEvent {
    public final String userId;
    public final String roomId;

    public UserRoomEvent(String userId, String roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }
}
