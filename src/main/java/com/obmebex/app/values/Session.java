/*
 * Holds one program session: its id, title, start and end times, speakers and type. createPreview
 * sets every field in one call and stores the speakers list reference as given, without copying
 * it.
 */
package com.obmebex.app.values;

import java.util.Date;
import java.util.List;

public class Session {
    public int id;
    public String title;
    public Date start;
    public Date end;
    public List<Speaker> speakers;
    public String type;

    public static Session createPreview(int id, String title, Date start, Date end,
                                        List<Speaker> speakers, String type) {
        Session session = new Session();
        session.id = id;
        session.title = title;
        session.start = start;
        session.end = end;
        session.speakers = speakers;
        session.type = type;
        return session;
    }
}
