/*
 * Password reset body holding only the email.
 */
package com.obmebex.app.api.payloads;

public class RequestNewPasswordPayload {
    private final String email;

    public RequestNewPasswordPayload(String email) {
        this.email = email;
    }
}
