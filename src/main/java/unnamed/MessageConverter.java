package unnamed;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.valvivia.mochat.chat.entity.ChatMessage;
import com.valvivia.mochat.chat.entity.CustomMessage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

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

    /** The message that a further element of message makes: its content is that element's. */
    public static ChatMessage toChatMessageWithElem(V2TIMMessage message, V2TIMElem elem) {
        return new ChatMessage(message) {
            @Override
            public String getRawData() {
                if (elem instanceof V2TIMTextElem) return ((V2TIMTextElem) elem).getText();
                byte[] data = elem instanceof V2TIMCustomElem ? ((V2TIMCustomElem) elem).getData() : null;
                return data == null ? "" : new String(data, StandardCharsets.UTF_8);
            }
        };
    }
}
