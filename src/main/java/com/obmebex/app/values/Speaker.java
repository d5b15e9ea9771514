/*
 * Holds a speaker's id, name and photo; createPreview sets all three on a new instance.
 */
package com.obmebex.app.values;

public class Speaker {
    public int id;
    public String name;
    public String photo;

    public static Speaker createPreview(int id, String name, String photo) {
        Speaker speaker = new Speaker();
        speaker.id = id;
        speaker.name = name;
        speaker.photo = photo;
        return speaker;
    }
}
