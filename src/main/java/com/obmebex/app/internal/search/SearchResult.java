/*
 * Search answer grouping matching sessions, speakers and exhibitors; each list comes from the JSON
 * key of the same name, and a missing key leaves it null.
 */
package com.obmebex.app.internal.search;

import com.obmebex.app.values.Exhibitor;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Speaker;

import java.util.List;

public class SearchResult {
    public List<Session> sessions;
    public List<Speaker> speakers;
    public List<Exhibitor> exhibitors;
}
