/*
 * Request body for updateProfile, serialized by Gson from its field names, so renaming a field
 * changes the JSON key. Gson's defaults omit null strings, and the photo bytes become a JSON array
 * of signed numbers, so bytes 0xFF 0x01 go out as [-1,1] and the body grows several times the
 * image size.
 */
package com.obmebex.app.api.payloads;

public class EditUserPayload {
    private final long userId;
    private final String fullName;
    private final String email;
    private final String phone;
    private final String workplace;
    private final String city;
    private final String country;
    private final String state;
    private final String webSite;
    private final String resume;
    private final byte[] photo;
    private final int gender;

    public EditUserPayload(long userId, String fullName, String email, String phone,
                           String workplace, String city, String country, String state,
                           String webSite, String resume, byte[] photo, int gender) {
        this.userId = userId;
        this.fullName = fullName;
        this.email = email;
        this.phone = phone;
        this.workplace = workplace;
        this.city = city;
        this.country = country;
        this.state = state;
        this.webSite = webSite;
        this.resume = resume;
        this.photo = photo;
        this.gender = gender;
    }
}
