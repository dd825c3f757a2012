package com.valvivia.mochat.chat.bean;

/** A hint the backend sends: a title and text, with two buttons and the links they follow. */
public class CommonHintBean {
    public String hintTitle, mainContent, hintUrl;
    public String positiveName, positiveShortLink, negativeName, negativeShortLink;
}
