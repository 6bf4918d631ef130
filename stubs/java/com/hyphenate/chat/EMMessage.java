// Stand-in for a Hyphenate chat message: a text sent from this device to a user.
package com.hyphenate.chat;

public class EMMessage {

    private final String to;
    private final String text;
    private final long msgTime;

    private EMMessage(String to, String text) {
        this.to = to;
        this.text = text;
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(to, text);
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
