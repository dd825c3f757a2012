package com.valvivia.mochat.chat.entity;

/**
 * What the backend tells about a user before chatting with them.
 */
public class UserMsgInfo {
}
