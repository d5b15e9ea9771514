/*
 * Fetches the list of beacon strings from the remote API and authenticates with the session token
 * stored in UserPrefs_. The call uses getServices(true), the action name "beacon-data" and the
 * fixed value 71.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.BeaconsPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.BeaconsRepository;

import java.util.List;

import retrofit.RetrofitError;

public class ProductionBeaconsRepository implements BeaconsRepository {

    @Override
    public List<String> fetchAll() {
        try {
            BeaconsPayload response = SinnapseApi.getServices(true).fetchBeacons(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), "beacon-data", 71);
            // Null covers both an unsuccessful response and a network error, so callers must
            // null-check the result and cannot tell the two cases apart.
            return response.getSuccess() ? response.getResult() : null;
        } catch (RetrofitError ignored) {
            return null;
        }
    }
}
