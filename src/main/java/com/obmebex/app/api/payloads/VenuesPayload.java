/*
 * Sessions grouped into venues, read from the venues key.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Venue;
import java.util.List;

public class VenuesPayload {
    private List<Venue> venues;

    public List<Venue> getVenues() {
        return venues;
    }
}
