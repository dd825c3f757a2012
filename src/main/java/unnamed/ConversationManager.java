package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.valvivia.mochat.new_message_db.ConversionBean;
import com.valvivia.mochat.new_message_db.NewChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user's conversations, one per user, each with its last message. The session
 * lists registered here refresh on the main thread when they change.
 */
public class ConversationManager {
    private static final ConversationManager instance = new ConversationManager();
    private final Map<String, List<ConversionBean>> conversationsByUser = new HashMap<>();
    private final List<SessionAdapter> adapters = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ConversationManager getInstance() {
        return instance;
    }

    public void register(SessionAdapter adapter) {
        adapters.add(adapter);
    }

    /** The conversations, pinned ones first, then the latest first (the last one updated first at the same time). */
    public synchronized List<ConversionBean> getConversations() {
        List<ConversionBean> list = new ArrayList<>(conversations());
        Collections.sort(list, (a, b) -> a.istop != b.istop ? b.istop - a.istop : Long.compare(b.time, a.time));
        return list;
    }

    /** message becomes its conversation's last one; nickname and headpho update it when given. */
    public void update(NewChatMessage message, String nickname, String headpho) {
        synchronized (this) {
            ConversionBean bean = find(message.sessionId);
            if (bean == null) {
                bean = new ConversionBean();
                bean.user_id = message.sessionId;
                bean.nickname = message.sessionId;
            }
            conversations().remove(bean);
            conversations().add(0, bean);
            if (!StringUtils.isEmpty(nickname)) bean.nickname = nickname;
            if (!StringUtils.isEmpty(headpho)) bean.headpho = headpho;
            bean.content = message.content;
            bean.time = message.timestamp;
            if (!message.self) bean.unread++;
        }
        notifyChanged();
    }

    /** Pins (op 1) or unpins (op 0) the conversation; gives the number of conversations changed. */
    public long setTop(String userId, int op) {
        synchronized (this) {
            ConversionBean bean = find(userId);
            if (bean == null) return 0;
            bean.istop = op;
        }
        notifyChanged();
        return 1;
    }

    public void delete(String userId) {
        synchronized (this) {
            conversations().remove(find(userId));
        }
        notifyChanged();
    }

    /** Removes every conversation; their chat records stay. */
    public void clearSessions() {
        synchronized (this) {
            conversations().clear();
        }
        notifyChanged();
    }

    public void markAllMessagesRead() {
        synchronized (this) {
            for (ConversionBean bean : conversations()) bean.unread = 0;
        }
        notifyChanged();
    }

    /** The conversations of the user signed in now. */
    private List<ConversionBean> conversations() {
        String userId = UserSession.getInstance().getUserid();
        List<ConversionBean> list = conversationsByUser.get(userId);
        if (list == null) conversationsByUser.put(userId, list = new ArrayList<>());
        return list;
    }

    private ConversionBean find(String userId) {
        for (ConversionBean bean : conversations()) {
            if (bean.user_id.equals(userId)) return bean;
        }
        return null;
    }

    private void notifyChanged() {
        mainHandler.post(() -> {
            for (SessionAdapter adapter : adapters) adapter.refresh();
        });
    }
}
