/*
 * Lists sponsors page by page and fetches one exhibitor's details from the remote service, without
 * a user token. A RetrofitError gives an empty list or null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.repositories.resources.SponsorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSponsorRepository implements SponsorRepository {

    @Override
    public List<Exhibitor> fetchAll(int pageNumber) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSponsors(71, pageNumber)
                    .getSponsors();
        } catch (RetrofitError error) {
            return new ArrayList<>();
        }
    }

    @Override
    public Exhibitor fetchDetails(long exhibitorId) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchExhibitorDetails((int) exhibitorId)
                    .getExhibitor();
        } catch (RetrofitError error) {
            return null;
        }
    }

}
