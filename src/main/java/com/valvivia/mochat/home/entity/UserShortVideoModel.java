package com.valvivia.mochat.home.entity;

/**
 * A user's short videos, as their profile shows them.
 */
public class UserShortVideoModel {
}
