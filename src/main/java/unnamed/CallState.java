package unnamed;

/** What the user is doing in calls right now. */
public class CallState {
    /** The user waits in the video-chat room for callers. */
    public static boolean videoChatWaiting;

    /** The user that the user calls now, and the one called last. */
    public static String targetUserId, lastCallUserId;
}
