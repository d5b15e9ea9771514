/*
 * Reads and changes a chat's score through the remote service using the stored user token. Both
 * calls unwrap the Score from the reply and return null on a RetrofitError.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.AddScorePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.ScoreRepository;
import com.obmebex.app.values.Score;

import retrofit.RetrofitError;

public class ProductionScoreRepository implements ScoreRepository {

    @Override
    public Score fetchAll(String chatcode) {
        try {
            String tokenUser = new UserPrefs_(ObmebexApplication_.getInstance()).token().get();
            return SinnapseApi.getServices(false).fetchGetScore(tokenUser, 71, chatcode).getScore();
        } catch (RetrofitError error) {
            // A null result means the request failed, and callers must check for it.
            return null;

        }
    }

    @Override
    public Score fetchAddScore(int idUser, String chatcode, int pointValue){
        try {

            // The payload carries only the point change; the user id and chat code go as separate
            // call arguments.
            AddScorePayload deltaScore = new AddScorePayload(pointValue);
            String tokenUser = new UserPrefs_(ObmebexApplication_.getInstance()).token().get();
            return SinnapseApi.getServices(false).fetchAddScore(tokenUser, 71, idUser, chatcode, deltaScore).getScore();
        } catch (RetrofitError error){
            return null;
        }
    }
}
