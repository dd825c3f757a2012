package com.valvivia.mochat.home.entity;

/** The call time that a message tells, with the user it is with. */
public class ImCallTimeBean {
    public String userid;
    public int call_time;
}
