package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The chat status with each user, as the server tells it with a message. */
public class ChatStatusManager {
    private static final ChatStatusManager instance = new ChatStatusManager();
    private final Map<String, Integer> statuses = new HashMap<>();

    public static ChatStatusManager getInstance() {
        return instance;
    }

    public void updateStatus(String userId, int status) {
        statuses.put(userId, status);
    }
}
