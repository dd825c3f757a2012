package com.valvivia.mochat.chat.bean;

/** A hint the backend sends: a title and text, with two buttons and the links they follow. */
public class CommonHintBean {
    public String hintTitle, mainContent, hintUrl;
    public String positiveName, positiveShortLink, negativeName, negativeShortLink;
    /** needClose "0": the hint has no close button; specifyPage: the scene that shows it as a pop-up of popType. */
    public String needClose, specifyPage;
    public int popType, popPriority, popCancover, callId;
}
