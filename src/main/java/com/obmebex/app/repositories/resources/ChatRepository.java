/*
 * Chat contract whose signatures carry no event id or Authorization token. sendMessage takes
 * chatId as an int while the message body holds it as text, and sendPush and sendToken return
 * nothing.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.internal.messages.UserMessage;
import java.util.List;

public interface ChatRepository {
    List<UserMessage> loadMessages(String chat, int before);

    boolean sendMessage(String token, String message, int chatId, String destination);

    List<ChatTokenPayload> getChatsToken();

    void sendPush(String sender, String receiverId, String title, String message);

    void sendToken(String senderId, String token);
}
