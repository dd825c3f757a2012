package com.valvivia.mochat.new_message_db;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.valvivia.mochat.chat.entity.ChatMessage;

import unnamed.ChatRecordHelper;
import unnamed.ConversationManager;
import unnamed.MessageConverter;
import unnamed.MessageExtra;

/**
 * A chat message as the app keeps it: made from a message received or sent, it is stored in the
 * chat records of its session and becomes the last message of that conversation.
 */
public class NewChatMessage {
    public final String msgId, sessionId, sender, content;
    public final long timestamp;
    public final boolean self;
    public final int filter;
    /** A second message that came with it (paid or voice-recognised), and the extra of a text. */
    public final ChatMessage special;
    public final MessageExtra extra;

    /** A message received in session sessionId. */
    public NewChatMessage(ChatMessage message, ChatMessage special, MessageExtra extra, String sessionId, int filter) {
        V2TIMMessage tim = message.getTimMessage();
        this.msgId = tim.getMsgID();
        this.sessionId = sessionId;
        this.sender = tim.getSender();
        this.content = message.getSummary();
        this.timestamp = tim.getTimestamp();
        this.self = message.isSelf();
        this.filter = filter;
        this.special = special;
        this.extra = extra;
        store(tim.getNickName(), tim.getFaceUrl());
    }

    /** A message sent to peerId in session sessionId. */
    public NewChatMessage(V2TIMMessage message, String sessionId, String peerId, int filter) {
        this(MessageConverter.toChatMessage(message), null, null, sessionId == null ? peerId : sessionId, filter);
    }

    private void store(String nickname, String headpho) {
        ChatRecordHelper.save(this);
        ConversationManager.getInstance().update(this, self ? null : nickname, self ? null : headpho);
    }
}
