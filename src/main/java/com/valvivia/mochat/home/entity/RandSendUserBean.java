package com.valvivia.mochat.home.entity;

/** The result of greeting random users: how many it reached. */
public class RandSendUserBean {
    public int count;
}
