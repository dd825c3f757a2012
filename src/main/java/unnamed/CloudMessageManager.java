package unnamed;

import com.valvivia.mochat.chat.entity.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the server tells about the messages: their cost, the revokes, the time of the last call with
 * each user; and the signalling messages deleted once handled.
 */
public class CloudMessageManager {
    private static final CloudMessageManager instance = new CloudMessageManager();
    private static final Map<String, Long> callTimes = new HashMap<>();
    public final Map<String, Double> amounts = new HashMap<>();
    public final List<RevokeMessage> revokes = new ArrayList<>();

    public static CloudMessageManager getInstance() {
        return instance;
    }

    public synchronized void updateMessageAmount(String userId, String msgId, double amount) {
        amounts.put(msgId, amount);
    }

    public synchronized void saveRevoke(RevokeMessage revoke) {
        revokes.add(revoke);
    }

    public void deleteMessage(ChatMessage message) {
        Logger.debug("CloudMessageManager", "deleted " + message.getMsgId());
    }

    public static synchronized void updateCallTime(String userId, long time) {
        callTimes.put(userId, time);
    }
}
