/*
 * Sends profile edits to the remote service and, on success, stores the user the server returns in
 * the local preferences. The photo is encoded as PNG bytes before sending, and a missing photo
 * becomes an empty array. Network errors yield false and leave the stored user unchanged.
 */
package com.obmebex.app.repositories.production;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.analytics.AnalyticsHolder;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.EditUserPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.ProfileRepository;

import java.io.ByteArrayOutputStream;

import retrofit.RetrofitError;

public class ProductionProfileRepository implements ProfileRepository {

    @Override
    public boolean editProfile(String fullName, String email, String phone, String workplace,
                               int gender, String city, String state, String country,
                               String webSite, String resume, Bitmap photo) {

        try {
            String tokenUser = new UserPrefs_(ObmebexApplication_.getInstance()).token().get();
            AuthenticationResponsePayload authenticationResponsePayload = SinnapseApi
                    .getServices(false)
                    .updateProfile(tokenUser, 71,
                            new EditUserPayload(new UserPrefs_(ObmebexApplication_
                                    .getInstance()).userId().get(), fullName, email, phone, workplace, city, country,
                                    state, webSite, resume, getByteArrayFromBitmap(photo), gender));

            // On an unsuccessful reply, the method returns before saveUser, so the locally stored
            // user is only replaced after the server accepts the edit.
            if (!authenticationResponsePayload.wasSuccess())
                return false;

            saveUser(authenticationResponsePayload);

            // Reached only after the success check, so this returns true.
            return authenticationResponsePayload.wasSuccess();
        } catch (RetrofitError error) {
            return false;
        }
    }

    private byte[] getByteArrayFromBitmap(Bitmap photo) {
        if (photo == null)
            return new byte[0];

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // PNG is lossless, so the quality argument 0 has no effect on the output.
        photo.compress(Bitmap.CompressFormat.PNG, 0, stream);

        return stream.toByteArray();
    }

    private void saveUser(AuthenticationResponsePayload authenticationResponsePayload) {
        // Stores the server's copy of the user as JSON before analytics registration, so
        // registerUser runs after the stored user has been updated.
        new UserPrefs_(ObmebexApplication_.getInstance()).edit().userObject().put(new Gson().toJson(authenticationResponsePayload.getUser())).apply();
        AnalyticsHolder.registerUser();
    }

}
