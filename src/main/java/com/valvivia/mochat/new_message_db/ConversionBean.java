package com.valvivia.mochat.new_message_db;

/**
 * A conversation of the session list: the other user, the last message and its time (seconds),
 * the unread count, whether it is pinned (istop 1), its link, and its item type (1 for the
 * same-city match entry, 0 for a chat).
 */
public class ConversionBean {
    public String user_id, nickname, headpho, content, conversationLink;
    public long time;
    public int unread, istop, item_type;

    public int getItem_type() {
        return item_type;
    }

    public String getConversationLink() {
        return conversationLink;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getIstop() {
        return istop;
    }
}
