/* Stand-in for the Getui push SDK: one pass-through message. Not the vendor's code. */
package com.igexin.sdk;

public class GTTransmitMessage {
    private final byte[] payload;
    private final String messageId;

    public GTTransmitMessage(byte[] payload, String messageId) {
        this.payload = payload;
        this.messageId = messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getMessageId() {
        return messageId;
    }
}
