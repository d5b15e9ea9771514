package com.obmebex.app;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.production.ProductionLoginRepository;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the app under Robolectric against the Sinnapse stand-in that `mvn test` starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {
    protected final ProductionLoginRepository login = new ProductionLoginRepository();
    protected String email;

    /** Signs a new attendee up, as the app does: the user and token land in UserPrefs_. */
    protected AuthenticationResponsePayload signUp() {
        email = "user" + System.nanoTime() + "@mail.example";
        return login.registerNewUser("Test User", email, "secret");
    }

    protected UserPrefs_ prefs() {
        return new UserPrefs_(ObmebexApplication_.getInstance());
    }

    protected int userId() {
        return prefs().userId().get().intValue();
    }
}
