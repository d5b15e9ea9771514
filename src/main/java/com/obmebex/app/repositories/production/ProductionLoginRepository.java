/*
 * Handles sign-in, sign-up, password reset, position selection, code checks and restricted-access
 * text against the remote API. Email, Facebook and LinkedIn login, registration and savePosition
 * pass a successful AuthenticationResponsePayload to saveUser. saveUser writes the user id, token,
 * position flag and the user as JSON to UserPrefs_, then calls AnalyticsHolder.registerUser, so
 * the calls that read the stored token rely on one of these having succeeded earlier. Each method
 * catches RetrofitError itself and returns its own fallback: a fixed login payload, 0, false, a
 * rebuilt payload, an empty list or null.
 */
package com.obmebex.app.repositories.production;

import com.google.gson.Gson;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.analytics.AnalyticsHolder;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.CheckCodePayload;
import com.obmebex.app.api.payloads.EmailLoginPayload;
import com.obmebex.app.api.payloads.FacebookLoginPayload;
import com.obmebex.app.api.payloads.LinkedinLoginPayload;
import com.obmebex.app.api.payloads.RegisterUserPayload;
import com.obmebex.app.api.payloads.RequestNewPasswordPayload;
import com.obmebex.app.api.payloads.RestrictedAccessTextPayload;
import com.obmebex.app.api.payloads.UserUpdatePositionPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.fixed.FixedLoginRepository;
import com.obmebex.app.repositories.resources.LoginRepository;
import com.obmebex.app.values.Position;
import com.obmebex.app.values.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionLoginRepository implements LoginRepository {
    @Override
    public AuthenticationResponsePayload loginViaEmail(String email, String password) {
        try {

            AuthenticationResponsePayload payload = SinnapseApi.getServices(false).loginViaEmail(71,
                    new EmailLoginPayload(email,password));

            // The user is stored only on success. A failed payload is still returned unchanged,
            // with whatever error details the server sent.
            if(payload.wasSuccess()){
                saveUser(payload);
            }

            return payload;
        } catch (RetrofitError ignored) {
            // On a network error the result comes from FixedLoginRepository with empty
            // credentials, so the caller receives that class's payload rather than null or an
            // exception.
            return new FixedLoginRepository().loginViaEmail("","");
        }
    }

    @Override
    public int loginViaFacebook(String facebookToken) {
        try {
            AuthenticationResponsePayload payload =
                    SinnapseApi.getServices(false).loginViaFacebook(71, new FacebookLoginPayload(facebookToken));

            // Return codes are 1 after a successful login that saved the user, -1 when the failure
            // lists "fb_email" among the missing fields, and 0 for any other failure or a network
            // error. A response missing ["fb_email","name"] gives -1.
            if(payload.wasSuccess()){

                saveUser(payload);
                return 1;
            } else if(Arrays.asList(payload.getMissingFields()).contains("fb_email")){
                return -1;
            }
            return 0;
        } catch (RetrofitError ignored) {
            return 0;
        }
    }

    @Override
    public boolean loginViaLinkedin(String linkedinToken) {
        try {
            AuthenticationResponsePayload payload =
                    SinnapseApi.getServices(false).loginViaLinkedin(71, new LinkedinLoginPayload(linkedinToken));

            // Unlike the Facebook login, a failure here gives no reason, so a missing field and a
            // network error both give false.
            if(payload.wasSuccess()){
                saveUser(payload);
                return true;
            }
            return false;
        } catch (RetrofitError ignored) {
            return false;
        }
    }

    @Override
    public boolean requestNewPassword(String email) {
        try{
            // Returns true only when the server's result flag is set. A network error falls
            // through the empty catch to false.
            return SinnapseApi.getServices(false).requestNewPassword(71, new RequestNewPasswordPayload(email)).isResult();
        } catch (RetrofitError ignored) {
        }
        return false;

    }

    @Override
    public AuthenticationResponsePayload registerNewUser(String name, String email, String password) {
        try{
            AuthenticationResponsePayload payload =  SinnapseApi.getServices(false).signUp(71, new RegisterUserPayload(name,email,password));

            if(!payload.wasSuccess()){
                // A failed sign-up is rebuilt as a new payload with 0, null and an empty string in
                // the first three positions. Only the missing fields and the error are kept from
                // the server response.
                return new AuthenticationResponsePayload(0,null,"", payload.getMissingFields(), payload.getError());
            } else {
                saveUser(payload);
                return payload;
            }

        } catch (RetrofitError ignored){
            // The network-error payload has the same shape but holds an empty missing-fields array
            // and an empty error, so callers can loop over the fields without a null check.
            return new AuthenticationResponsePayload(0,null,"", new String[]{}, "");
        }
    }

    @Override
    public List<Position> loadPositions() {
        try{
            return SinnapseApi.getServices(false).fetchPositions(71).getPositions();
        } catch (RetrofitError ignored){
        }

        return new ArrayList<>();
    }

    @Override
    public boolean savePosition(Position position) {
        try{
            // The request uses the stored token and the stored user id, unboxed with intValue().
            // Only position.id is taken from the argument.
            AuthenticationResponsePayload payload = SinnapseApi.getServices(false).updatePosition(
                    new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    71,
                    new UserUpdatePositionPayload(new UserPrefs_(ObmebexApplication_.getInstance()).userId().get().intValue(), position.id)
            );

            if(!payload.wasSuccess()){
                return false;
            }

            // saveUser runs after success so that hasPosition and the stored user JSON are
            // recomputed from the user in the response.
            saveUser(payload);

            return payload.wasSuccess();
        } catch (RetrofitError ignored){
            return false;
        }
    }

    private void saveUser(AuthenticationResponsePayload payload){
        // The stored token is replaced only when the response carries a non-empty one. A null or
        // empty token keeps the current value, so saving the user never clears an existing session
        // token.
        new UserPrefs_(ObmebexApplication_.getInstance()).edit()
                .userId().put(payload.getUser().id)
                .token().put(payload.getToken() != null && !payload.getToken().isEmpty()?payload.getToken(): new UserPrefs_(ObmebexApplication_.getInstance()).token().get())
                .hasPosition().put(hasPosition(payload.getUser()))
                .userObject().put(new Gson().toJson(payload.getUser()))
                .apply();
        AnalyticsHolder.registerUser();
    }

    private boolean hasPosition(User user) {
        // A user counts as having a position whenever the position field is non-null, whatever
        // that field contains.
        return  (user.position != null);
    }

    @Override
    public CheckCodePayload checkCode(int code, String tokenFacebook, String name) {
        try{
            // Like getRestrictedAccessText, this uses getServices(true) with an action name and
            // the stored token, and it returns null on a network error, so callers must null-check
            // the result.
            return SinnapseApi.getServices(true).checkCode(
                    new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "code-authorize",
                    71,
                    code, tokenFacebook, name);
        } catch (RetrofitError ignored){
            return null;
        }
    }

    @Override
    public RestrictedAccessTextPayload getRestrictedAccessText() {
        try{
            return SinnapseApi.getServices(true).getRestrictedAccessText(
                    new UserPrefs_(ObmebexApplication_.getInstance()).token().get(),
                    "text-apptext",
                    71);
        } catch (RetrofitError ignored){
            return null;
        }
    }
}
