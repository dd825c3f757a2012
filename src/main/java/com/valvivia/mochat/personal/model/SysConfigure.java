package com.valvivia.mochat.personal.model;

/** The consent text shown at the first start, with the links it names. */
public class SysConfigure {
    public String protocolPrivacyAlert;
    public String protocol_url;
    public String privacy_policy_url;
}
