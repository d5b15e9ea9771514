/*
 * One element of the chat token list: chat id, token and friend id.
 */
package com.obmebex.app.api.payloads;

public class ChatTokenPayload {
    public int chatId;
    public String token;
    public int friendId;
}
