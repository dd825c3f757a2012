package com.valvivia.mochat.home.entity;

/** A gift that a user received, as the user's gift list gives it. */
public class OtherUserInfoGifts {
}
