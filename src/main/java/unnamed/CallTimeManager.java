package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The time (seconds) of the last call with each user, which a message restores. */
public class CallTimeManager {
    private static final Map<String, Integer> callTimes = new HashMap<>();

    public static void restoreCallTime(String userId, int roomId, int callTime) {
        Logger.debug("CallTimeManager", "restore " + userId + " room " + roomId + " " + callTime);
        callTimes.put(userId, callTime);
    }
}
