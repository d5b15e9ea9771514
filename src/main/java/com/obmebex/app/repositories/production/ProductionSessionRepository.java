/*
 * Fetches venues and session details, and sends or reads a user's star rating for a talk. The
 * listing and detail calls send no token. The two rating calls read the stored token and use the
 * true variant of getServices with their own action strings. Every RetrofitError turns into an
 * empty list or null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.GetRatingPayload;
import com.obmebex.app.api.payloads.RatingPayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.SessionRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Venue;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSessionRepository implements SessionRepository {

    @Override
    public List<Venue> fetchAll() {
        try {
            // Sessions arrive grouped by venue, so the method returns venues, each presumably
            // holding its sessions.
            return SinnapseApi
                    .getServices(false)
                    .fetchSessions(71)
                    .getVenues();
        } catch (RetrofitError error) {
            return new ArrayList<>();
        }
    }

    @Override
    public Session fetchDetails(long sessionId) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSessionDetails((int) sessionId)
                    .toSession();
        } catch (RetrofitError error) {
            return null;
        }
    }

    @Override
    public RatingPayload ratingSession(int idUser, long idTalk, int numStars) {
        try {
            String tokenUser = new UserPrefs_(ObmebexApplication_.getInstance()).token().get();
            return SinnapseApi
                    .getServices(true)
                    .ratingSession(tokenUser, "talk-vote", idUser,  (int) idTalk, numStars);
        } catch (RetrofitError error) {
            return null;
        }
    }

    @Override
    public GetRatingPayload getRating(int idUser, long idTalk) {
        try {
            String tokenUser = new UserPrefs_(ObmebexApplication_.getInstance()).token().get();
            return SinnapseApi
                    .getServices(true)
                    .getRatingSession(tokenUser, "talk-getvote", (int) idTalk, idUser);
        } catch (RetrofitError error) {
            return null;
        }
    }

}
