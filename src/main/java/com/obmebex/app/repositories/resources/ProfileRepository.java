/*
 * Profile editing takes a Bitmap while EditUserPayload carries bytes, and gender is fifth here but
 * last in that payload.
 */
package com.obmebex.app.repositories.resources;

import android.graphics.Bitmap;

public interface ProfileRepository {
    boolean editProfile(String fullName, String email, String phone, String workplace, int gender,
                        String city, String state, String country, String webSite, String resume,
                        Bitmap photo);
}
