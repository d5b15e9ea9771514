package com.obmebex.app.authentication;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * The signed-in user: the server's token, the user's id, whether a position was chosen and the
 * user as Gson JSON.
 */
@SharedPref(SharedPref.Scope.UNIQUE)
public interface UserPrefs {
    String token();

    long userId();

    boolean hasPosition();

    String userObject();
}
