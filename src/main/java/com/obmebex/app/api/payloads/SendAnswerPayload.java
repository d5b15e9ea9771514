/*
 * Survey answer reply, with sendAnswer read as a string.
 */
package com.obmebex.app.api.payloads;

public class SendAnswerPayload {
    private String sendAnswer;

    public String getSendAnswer() {
        return sendAnswer;
    }
}
