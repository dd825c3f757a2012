package com.tencent.imsdk.v2;

/** Stand-in part of the IM SDK: content that the app defines, as bytes. */
public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;
    private byte[] extension;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }
}
