package com.valvivia.mochat.home.entity;

/**
 * A user in a list of users.
 */
public class UserlistInfo {
    public String userid, headpho, midleheadpho, cover_url;
    public boolean isFollower;
}
