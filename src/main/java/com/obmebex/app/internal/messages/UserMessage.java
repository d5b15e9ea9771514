/*
 * One chat history message as Gson reads it: id, sender and text.
 */
package com.obmebex.app.internal.messages;

public class UserMessage {
    public int id;
    public String sender;
    public String message;
}
