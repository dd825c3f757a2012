package com.valvivia.mochat.personal.entity;

/** A new version of the app: its notice, whether it must be installed, and its package size. */
public class Upgrade {
    public String title;
    public String message;
    public String forces;
    public String filesize;
    /** Where the new package is downloaded from. */
    public String url;
}
