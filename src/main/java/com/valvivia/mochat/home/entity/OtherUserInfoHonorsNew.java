package com.valvivia.mochat.home.entity;

/**
 * A user's honours, as the newer honour pages show them.
 */
public class OtherUserInfoHonorsNew {
}
