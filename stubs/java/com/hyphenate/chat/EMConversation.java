// Stand-in for a Hyphenate conversation: the messages this device sent to one user, in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    /** The newest message, or null while there is none. */
    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The messages of this conversation held on this device, oldest first. */
    public List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    void appendMessage(EMMessage message) {
        messages.add(message);
    }
}
