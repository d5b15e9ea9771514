/*
 * Reads categories, and the venues of one category, from the remote API through
 * getServices(false), without a user token. Each method turns a RetrofitError into null, so a
 * caller gets either the server's data or null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.repositories.resources.CategoriesRepository;
import com.obmebex.app.values.Venue;

import java.util.List;

import retrofit.RetrofitError;

public class ProductionCategoriesRepository implements CategoriesRepository {
    @Override
    public GeneralCategoriesPayLoad fetchCategories(int eventId) {
        try {
            return SinnapseApi.getServices(false).fetchCategories(eventId);
        } catch (RetrofitError error) {
            return null;
        }
    }

    @Override
    public List<Venue> fetchTalksByCategory(String categoryId) {
        try {
            // The eventId given to fetchCategories is not carried over. This call always sends 71
            // with the category id and unwraps the venues from the response.
            return SinnapseApi.getServices(false).fetchTalksByCategory(71, categoryId).getVenues();
        } catch (RetrofitError error) {
            return null;
        }
    }

}
