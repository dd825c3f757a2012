package com.valvivia.mochat.personal.entity;

/**
 * The user's message counts since a given time.
 */
public class MessageData {
}
