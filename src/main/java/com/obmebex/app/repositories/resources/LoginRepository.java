/*
 * Login and onboarding contract. Only email login and registration return the full authentication
 * payload; Facebook login returns an int and LinkedIn a boolean, so those callers get no token or
 * user here. checkCode and getRestrictedAccessText expose action-endpoint payloads as they are.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.api.payloads.CheckCodePayload;
import com.obmebex.app.api.payloads.RestrictedAccessTextPayload;
import com.obmebex.app.values.Position;
import java.util.List;

public interface LoginRepository {
    AuthenticationResponsePayload loginViaEmail(String email, String password);

    int loginViaFacebook(String facebookToken);

    boolean loginViaLinkedin(String linkedinToken);

    boolean requestNewPassword(String email);

    AuthenticationResponsePayload registerNewUser(String name, String email, String password);

    List<Position> loadPositions();

    boolean savePosition(Position position);

    CheckCodePayload checkCode(int code, String tokenFacebook, String name);

    RestrictedAccessTextPayload getRestrictedAccessText();
}
