/*
 * Exhibitor or sponsor record, filled by Gson from list, detail and search answers or built by the
 * two factories. Every field is public and mutable, and previews leave the contact fields null, so
 * readers must check them.
 */
package com.obmebex.app.values;

public class Exhibitor {
    public int id;
    public String name;
    public String logo;
    public String category;
    public String site;
    public String phone;
    public String description;
    public String facebook;
    public String twitter;
    public String instagram;
    public String linkedin;
    public String email;
    public String city;

    /**
     * Fills only the six fields a list row needs and passes null for the other seven, so
     * createPreview(3, name, logo, cat, site, phone) leaves description, the four social links,
     * email and city all null.
     */
    public static Exhibitor createPreview(int id, String name, String logo, String category,
                                          String site, String phone) {
        return create(id, name, logo, category, site, phone, null, null, null, null, null, null, null);
    }

    /**
     * Thirteen arguments bound by position, twelve of them Strings, so swapping two compiles
     * silently and mislabels the fields.
     */
    public static Exhibitor create(int id, String name, String logo, String category, String site,
                                   String phone, String description, String facebook,
                                   String twitter, String instagram, String linkedin,
                                   String email, String city) {
        Exhibitor exhibitor = new Exhibitor();
        exhibitor.id = id;
        exhibitor.name = name;
        exhibitor.logo = logo;
        exhibitor.category = category;
        exhibitor.site = site;
        exhibitor.phone = phone;
        exhibitor.description = description;
        exhibitor.facebook = facebook;
        exhibitor.twitter = twitter;
        exhibitor.instagram = instagram;
        exhibitor.linkedin = linkedin;
        exhibitor.email = email;
        exhibitor.city = city;
        return exhibitor;
    }
}
