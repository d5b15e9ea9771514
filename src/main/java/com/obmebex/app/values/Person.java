/*
 * Attendee record filled by Gson from the people, invitation and friend lists and from person
 * details, or built by create. photo is held as a String, unlike the bytes sent when editing a
 * profile.
 */
package com.obmebex.app.values;

public class Person {
    public int id;
    public String name;
    public String phone;
    public String email;
    public String job;
    public String photo;
    public String company;
    public String city;
    public String state;
    public String country;
    public String webSite;
    public String resume;
    /**
     * friend and invited are separate flags, and nothing here keeps them consistent.
     */
    public boolean friend;
    public boolean invited;
    /**
     * A String, the same type acceptInvitation takes.
     */
    public String invitationId;

    /**
     * Fifteen positional arguments, twelve of them Strings and two adjacent booleans, so an order
     * mistake still compiles; swapping friend and invited, for example, silently flips both flags.
     */
    public static Person create(int id, String name, String phone, String email, String job,
                                String photo, String company, String city, String state,
                                String country, String webSite, String resume, boolean friend,
                                boolean invited, String invitationId) {
        Person person = new Person();
        person.id = id;
        person.name = name;
        person.phone = phone;
        person.email = email;
        person.job = job;
        person.photo = photo;
        person.company = company;
        person.city = city;
        person.state = state;
        person.country = country;
        person.webSite = webSite;
        person.resume = resume;
        person.friend = friend;
        person.invited = invited;
        person.invitationId = invitationId;
        return person;
    }
}
