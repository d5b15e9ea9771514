package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.AuthenticationResponsePayload;

/**
 * Canned login. E-mail and password are ignored.
 */
public class FixedLoginRepository {

    public AuthenticationResponsePayload loginViaEmail(String email, String password) {
        // Always a failed answer: id 0, no user, an empty token and no missing fields.
        return new AuthenticationResponsePayload(0, null, "", new String[]{},
                "Erro ao fazer login, tente novamente");
    }
}
