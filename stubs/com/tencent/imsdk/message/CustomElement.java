package com.tencent.imsdk.message;

/** Stand-in part of the IM SDK: the custom element of its older message API, as bytes. */
public class CustomElement {
    private byte[] data;

    public byte[] getData() {
        return data;
    }
}
