package unnamed;

import com.valvivia.mochat.chat.entity.ChatMessage;

/** Makes the extra of a text message. */
public class MessageExtraFactory {
    public static MessageExtra createExtra(ChatMessage message) {
        return new MessageExtra(message.getDesc());
    }
}
