package unnamed;

import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.valvivia.mochat.chat.entity.ChatMessage;
import com.valvivia.mochat.chat.entity.CustomMessage;

import org.json.JSONObject;

/** Turns IM messages into chat messages, and tells their type. */
public class MessageConverter {

    /** The type of a message: the "UserAction" of its custom content, or 0 when it has none. */
    public static int getFilterCode(V2TIMMessage message) {
        try {
            return new JSONObject(new ChatMessage(message).getRawData()).optInt("UserAction");
        } catch (Exception e) {
            return 0;
        }
    }

    public static ChatMessage toChatMessage(V2TIMMessage message) {
        return message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM ? new CustomMessage(message) : new ChatMessage(message);
    }

    /** The message that a further element of message makes. */
    public static ChatMessage toChatMessageWithElem(V2TIMMessage message, V2TIMElem elem) {
        return new ChatMessage(message);
    }
}
