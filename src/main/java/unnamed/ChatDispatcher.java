package unnamed;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.valvivia.mochat.chat.entity.ChatMessage;

import org.greenrobot.eventbus.EventBus;

/** Hands the messages meant for the open chat to it, on the event bus. */
public class ChatDispatcher {
    private static ChatDispatcher instance;

    public static synchronized ChatDispatcher getInstance(Context context) {
        if (instance == null) instance = new ChatDispatcher();
        return instance;
    }

    public void handleMessage(V2TIMMessage message, ChatMessage chatMessage) {
        EventBus.getDefault().post(chatMessage);
    }
}
