package unnamed;

import com.valvivia.mochat.new_message_db.NewChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The chat records, by the user they are with. */
public class ChatRecordHelper {
    private static final Map<String, List<NewChatMessage>> records = new HashMap<>();

    public static synchronized void save(NewChatMessage message) {
        List<NewChatMessage> list = records.get(message.sessionId);
        if (list == null) records.put(message.sessionId, list = new ArrayList<>());
        list.add(message);
    }

    public static synchronized void clearAll() {
        records.clear();
    }

    public static synchronized void clear(String userId) {
        records.remove(userId);
    }
}
