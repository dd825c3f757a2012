/*
 * Keeps one shared instance whose only reporting is a debug log line with the message id, the
 * special flag and the content.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;

/** Reports the messages that come in, for monitoring. */
public class MessageReporter {
    private static final MessageReporter instance = new MessageReporter();

    public static MessageReporter getInstance() {
        return instance;
    }

    public void reportMessage(V2TIMMessage message, boolean special, String content) {
        Logger.debug("MessageReporter", message.getMsgID() + " special=" + special + " " + content);
    }
}
