/*
 * Answer of the checkCode action: a boolean and a server message.
 */
package com.obmebex.app.api.payloads;

public class CheckCodePayload {
    public boolean result;
    public String message;
}
