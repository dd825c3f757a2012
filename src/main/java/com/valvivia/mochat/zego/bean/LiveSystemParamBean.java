package com.valvivia.mochat.zego.bean;

/** The live room's settings that a message switches: its host. */
public class LiveSystemParamBean {
    public String host;

    public String getHost() {
        return host;
    }
}
