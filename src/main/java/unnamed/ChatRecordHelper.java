package unnamed;

import com.valvivia.mochat.new_message_db.NewChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The chat records of each signed-in user, by the user they are with. */
public class ChatRecordHelper {
    private static final Map<String, Map<String, List<NewChatMessage>>> records = new HashMap<>();

    /** The records of the user signed in now. */
    private static Map<String, List<NewChatMessage>> mine() {
        String userId = UserSession.getInstance().getUserid();
        Map<String, List<NewChatMessage>> mine = records.get(userId);
        if (mine == null) records.put(userId, mine = new HashMap<>());
        return mine;
    }

    public static synchronized void save(NewChatMessage message) {
        List<NewChatMessage> list = mine().get(message.sessionId);
        if (list == null) mine().put(message.sessionId, list = new ArrayList<>());
        list.add(message);
    }

    public static synchronized void clearAll() {
        mine().clear();
    }

    public static synchronized void clear(String userId) {
        mine().remove(userId);
    }
}
