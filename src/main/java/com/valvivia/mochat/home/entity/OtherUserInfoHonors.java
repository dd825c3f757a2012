package com.valvivia.mochat.home.entity;

/**
 * A user's honour (medal), by its id.
 */
public class OtherUserInfoHonors {
    public String id;
}
