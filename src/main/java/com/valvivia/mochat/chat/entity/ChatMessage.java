package com.valvivia.mochat.chat.entity;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.UserInfo;

/**
 * A chat message around the IM message it came as: its text (the custom content as sent) and
 * who sent it.
 */
public class ChatMessage {
    protected V2TIMMessage message;
    private Boolean self;
    private int msgOper;

    public ChatMessage() {
    }

    public ChatMessage(V2TIMMessage message) {
        this.message = message;
    }

    public V2TIMMessage getTimMessage() {
        return message;
    }

    /** The content as sent: a text message's text, or the custom element's text. */
    public String getRawData() {
        if (message.getTextElem() != null) return message.getTextElem().getText();
        V2TIMCustomElem elem = message.getCustomElem();
        return elem == null || elem.getData() == null ? "" : new String(elem.getData(), StandardCharsets.UTF_8);
    }

    public String getDisplayText() {
        return getRawData();
    }

    public String getDesc() {
        return getRawData();
    }

    /** The line a conversation shows for it. */
    public String getSummary() {
        return getDisplayText();
    }

    public String getSender() {
        return message.getSender();
    }

    public String getMsgId() {
        return message.getMsgID();
    }

    public boolean isSelf() {
        return self != null ? self : message.isSelf();
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setMsgOper(int msgOper) {
        this.msgOper = msgOper;
    }

    /** The user whose card the message carries (its content as a profile). */
    public UserInfo getUserInfo() {
        try {
            return new Gson().fromJson(getDesc(), UserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The link that a tap on the message opens, or "". */
    public String getClickAction() {
        try {
            return new JSONObject(getDesc()).optString("click_action");
        } catch (Exception e) {
            return "";
        }
    }
}
