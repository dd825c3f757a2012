package com.valvivia.mochat.home.entity;

/**
 * The friendship between the user and another user.
 */
public class FriendInfo {
}
