/*
 * Lists summaries, fetches one summary by code, checks a code for restricted access, and sends or
 * reads a user's star rating for a summary. The listing and detail calls need no token. The other
 * three read the stored token and use the true variant of getServices with an action string. Each
 * RetrofitError is swallowed and turned into an empty list or null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.api.payloads.RestrictedAccessCheckPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.SummaryRepository;
import com.obmebex.app.values.Summary;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSummaryRepository implements SummaryRepository {

    @Override
    public List<Summary> fetchAll(int pageNumber) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSummary(71, pageNumber)
                    .getSummaries();
        } catch (RetrofitError error) {
            return new ArrayList<>();
        }
    }

    @Override
    public Summary fetchDetails(long absCode) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSummaryDetails((int) absCode)
                    .getSummary();
        } catch (RetrofitError error) {
            return null;
        }
    }

    @Override
    public RestrictedAccessCheckPayload checkRestrictedAccess(int idUser, String code) {
        try {
            String tokenUser = new UserPrefs_(ObmebexApplication_.getInstance()).token().get();
            return SinnapseApi
                    .getServices(true)
                    .checkRestrictedAccess(tokenUser, "code-check", idUser,  71, code);
        } catch (RetrofitError error) {
            return null;
        }
    }

    @Override
    public RatingPayload ratingSummary(int idUser, long absCode, int numStars) {
        try {
            String tokenUser = new UserPrefs_(ObmebexApplication_.getInstance()).token().get();
            return SinnapseApi
                    .getServices(true)
                    .ratingSummary(tokenUser, "abs-vote", idUser,  (int) absCode, numStars);
        } catch (RetrofitError error) {
            return null;
        }
    }

    @Override
    public GetRatingPayload getRatingSummary(int idUser, long absCode) {
        try {
            String tokenUser = new UserPrefs_(ObmebexApplication_.getInstance()).token().get();
            return SinnapseApi
                    .getServices(true)
                    .getRatingSummary(tokenUser, "abs-getvote", (int) absCode, idUser);
        } catch (RetrofitError error) {
            return null;
        }
    }

}
