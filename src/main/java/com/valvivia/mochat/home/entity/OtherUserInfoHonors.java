package com.valvivia.mochat.home.entity;

/**
 * A user's honour (medal), by its id, with its name and icon.
 */
public class OtherUserInfoHonors {
    public String id;
    public String name;
    public String icon;
}
