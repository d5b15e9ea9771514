/*
 * Chat history answer; messages stays null if the JSON lacks that key.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.internal.messages.UserMessage;
import java.util.List;

public class MessagesPayload {
    private List<UserMessage> messages;

    public List<UserMessage> getMessages() {
        return messages;
    }
}
