/*
 * Holds a user's profile fields; the tests decode the user JSON cached in preferences into this
 * type.
 */
package com.obmebex.app.values;

public class User {
    public int id;
    public String name;
    public String email;
    public String phone;
    public String workplace;
    public int gender;
    public String city;
    public String state;
    public String country;
    public String webSite;
    public String resume;
    public String photo;
    public Position position;
}
