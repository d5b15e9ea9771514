/*
 * JSON body for denyInvitation, naming the user by userId.
 */
package com.obmebex.app.api.payloads;

public class InvitationActionPayload {
    private final int userId;

    public InvitationActionPayload(int userId) {
        this.userId = userId;
    }
}
