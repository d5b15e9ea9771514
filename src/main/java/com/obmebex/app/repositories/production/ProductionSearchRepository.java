/*
 * Runs a keyword search against the remote service with the stored user token and the fixed value
 * 71. It returns the unwrapped result, or null when the request fails with a RetrofitError.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.search.SearchResult;
import com.obmebex.app.repositories.resources.SearchRepository;

import retrofit.RetrofitError;

public class ProductionSearchRepository implements SearchRepository {

    @Override
    public SearchResult searchFor(String keyword) {
        try {
            String tokenUser = new UserPrefs_(ObmebexApplication_.getInstance()).token().get();
            return SinnapseApi.getServices(false).search(tokenUser, 71, keyword).getResult();
        } catch (RetrofitError error) {
            // Callers must treat null as a failed search, distinct from a result with no matches.
            return null;
        }
    }

}
