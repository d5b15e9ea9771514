/*
 * Body for updatePosition, naming the user and the chosen position by int ids.
 */
package com.obmebex.app.api.payloads;

public class UserUpdatePositionPayload {
    private final int userId;
    private final int positionId;

    public UserUpdatePositionPayload(int userId, int positionId) {
        this.userId = userId;
        this.positionId = positionId;
    }
}
