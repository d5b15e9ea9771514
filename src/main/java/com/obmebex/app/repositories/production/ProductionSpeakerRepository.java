/*
 * Lists speakers page by page and fetches one speaker's details from the remote service, without a
 * user token. A RetrofitError gives an empty list or null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.repositories.resources.SpeakerRepository;
import com.obmebex.app.values.Speaker;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionSpeakerRepository implements SpeakerRepository {

    @Override
    public List<Speaker> fetchAll(int pageNumber) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSpeakers(71, pageNumber)
                    .getSpeakers();
        } catch (RetrofitError error) {
            return new ArrayList<>();
        }
    }

    @Override
    public Speaker fetchDetails(long speakerId) {
        try {
            return SinnapseApi
                    .getServices(false)
                    .fetchSpeakerDetails((int) speakerId)
                    .toSpeaker();
        } catch (RetrofitError error) {
            return null;
        }
    }

}
