/*
 * Positions list for the event, read from the positions key.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.values.Position;
import java.util.List;

public class PositionsPayload {
    private List<Position> positions;

    public List<Position> getPositions() {
        return positions;
    }
}
