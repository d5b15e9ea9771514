/*
 * Beacon action answer: a success flag and a list of strings under result.
 */
package com.obmebex.app.api.payloads;

import java.util.List;

public class BeaconsPayload {
    private boolean success;
    private List<String> result;

    public boolean getSuccess() {
        return success;
    }

    public List<String> getResult() {
        return result;
    }
}
