/*
 * Speaker detail answer; toSpeaker returns the parsed speaker.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Speaker;

public class SpeakerPayload {
    private Speaker speaker;

    public Speaker toSpeaker() {
        return speaker;
    }
}
