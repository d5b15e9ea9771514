/*
 * Checks sign-up, login and profile flows against the local server, then reads back what the app
 * cached in its preferences. Each test starts from a fresh attendee made by StubTest's signUp,
 * whose nanoTime-based email keeps accounts from clashing. The assertions cover both the returned
 * payload and the stored token, user id, position flag and user JSON, so a flow that answers
 * correctly but caches wrongly still fails.
 */
package com.obmebex.app;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.repositories.production.ProductionProfileRepository;
import com.obmebex.app.values.Position;
import com.obmebex.app.values.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends StubTest {

    /**
     * Decodes the user JSON from preferences with Gson, so the assertions check what the app
     * cached rather than the response payload.
     */
    private User storedUser() {
        return new Gson().fromJson(prefs().userObject().get(), User.class);
    }

    @Test
    public void hostCreatesTheAppFromTheManifestAndPrefsKeepTheUser() {
        // Robolectric must build ObmebexApplication_ from the manifest, and the REST url resource
        // must be the one the local server answers on.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ObmebexApplication_);
        assertEquals("http://localhost:8088/api",
                ObmebexApplication_.getInstance().getString(R.string.sinnapse_rest_url));
        AuthenticationResponsePayload payload = signUp();
        assertEquals(payload.getToken(), prefs().token().get());
        assertEquals(payload.getUser().id, userId());
        // A fresh sign-up has no position yet; the flag only turns true after savePosition
        // succeeds.
        assertFalse(prefs().hasPosition().get());
        assertEquals(email, storedUser().email);
    }

    @Test
    public void signUpStoresTheNewUser() {
        assertTrue(signUp().wasSuccess());
        assertEquals("Test User", storedUser().name);
    }

    @Test
    public void rejectedSignUpKeepsOnlyMissingFieldsAndError() {
        // An empty name and password fail with exactly those two fields, in that order, plus a
        // null user and an empty, non-null token.
        AuthenticationResponsePayload payload = login.registerNewUser("", "x@mail.example", "");
        assertFalse(payload.wasSuccess());
        assertEquals(Arrays.asList("name", "password"), Arrays.asList(payload.getMissingFields()));
        assertEquals("Preencha os campos obrigatórios", payload.getError());
        assertNull(payload.getUser());
        assertEquals("", payload.getToken());
        // Signing up first makes the email taken, so reusing it gives the duplicate-email error
        // instead.
        signUp();
        assertEquals("E-mail já cadastrado", login.registerNewUser("Other", email, "x").getError());
    }

    @Test
    public void loginViaEmailStoresTheUserAndWrongPasswordFails() {
        signUp();
        String signUpToken = prefs().token().get();
        assertFalse(login.loginViaEmail(email, "wrong").wasSuccess());
        // A failed login leaves the sign-up token in place.
        assertEquals(signUpToken, prefs().token().get());
        AuthenticationResponsePayload payload = login.loginViaEmail(email, "secret");
        assertTrue(payload.wasSuccess());
        assertEquals(payload.getToken(), prefs().token().get());
        assertTrue(!signUpToken.equals(payload.getToken()));
    }

    @Test
    public void facebookAndLinkedinLogins() {
        // loginViaFacebook reports three outcomes as an int: -1 without an email, 0 for an unknown
        // account and 1 on success, after which user 3 is stored.
        assertEquals(-1, login.loginViaFacebook("fb-noemail"));
        assertEquals(0, login.loginViaFacebook("fb-unknown"));
        assertEquals(1, login.loginViaFacebook("fb-marina"));
        assertEquals(3, userId());
        // loginViaLinkedin only returns a boolean; on success it stores that user's profile.
        assertFalse(login.loginViaLinkedin("li-unknown"));
        assertTrue(login.loginViaLinkedin("li-rafael"));
        assertEquals("Rafael Dias", storedUser().name);
    }

    @Test
    public void newPasswordOnlyForAKnownEmail() {
        assertTrue(login.requestNewPassword("sofia@mail.example"));
        assertFalse(login.requestNewPassword("nobody@mail.example"));
    }

    @Test
    public void savePositionStoresIt() {
        signUp();
        // Saving the second of the three positions sets hasPosition and writes the position's name
        // into the cached user.
        List<Position> positions = login.loadPositions();
        assertEquals(3, positions.size());
        assertTrue(login.savePosition(positions.get(1)));
        assertTrue(prefs().hasPosition().get());
        assertEquals("Médico", storedUser().position.name);
    }

    @Test
    public void accessCodeAndItsText() {
        signUp();
        // checkCode accepts 4321 and refuses 1234 for this user, reported through its result flag.
        assertTrue(login.checkCode(4321, "", "Test User").result);
        assertFalse(login.checkCode(1234, "", "Test User").result);
        assertTrue(login.getRestrictedAccessText().text.contains("código de acesso"));
    }

    @Test
    public void editProfileChangesTheCachedUserOnlyOnSuccess() {
        signUp();
        ProductionProfileRepository profile = new ProductionProfileRepository();
        // With a null photo, the cached photo becomes an empty string.
        assertTrue(profile.editProfile("New Name", email, "5555", "Clinic", 1, "Natal", "RN", "Brasil",
                "", "", null));
        assertEquals("New Name", storedUser().name);
        assertEquals("", storedUser().photo);
        // A 2x2 bitmap is enough: after saving, the cached photo holds a base64 PNG data URI.
        Bitmap photo = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        assertTrue(profile.editProfile("New Name", email, "5555", "Clinic", 1, "Natal", "RN", "Brasil",
                "", "", photo));
        assertTrue(storedUser().photo.startsWith("data:image/png;base64,"));
        String cached = prefs().userObject().get();
        // Using another attendee's email makes the edit fail, and the cached JSON must stay
        // exactly as it was.
        assertFalse(profile.editProfile("Taken", "marina@mail.example", "", "", 0, "", "", "", "", "", null));
        assertEquals(cached, prefs().userObject().get());
    }
}
