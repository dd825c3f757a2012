package com.valvivia.mochat.zego.model;

/** The user reached a new level: the title, and the content of its dialog (or none). */
public class UserUpgradeEntity {
    public String hintTitle, hintContent, hintUrl;
}
