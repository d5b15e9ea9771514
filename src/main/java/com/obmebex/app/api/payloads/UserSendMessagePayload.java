/*
 * JSON body of sendMessage with every field a String, so the int chatId that
 * ChatRepository.sendMessage receives has to be turned into text first. Its token field travels in
 * the body alongside the Authorization header.
 */
package com.obmebex.app.api.payloads;

public class UserSendMessagePayload {
    private final String token;
    private final String sender;
    private final String chatId;
    private final String message;
    private final String destination;

    public UserSendMessagePayload(String token, String sender, String chatId, String message,
                                  String destination) {
        this.token = token;
        this.sender = sender;
        this.chatId = chatId;
        this.message = message;
        this.destination = destination;
    }
}
