/*
 * Builds category and talk data in memory, with no network access, for the CategoriesRepository
 * contract. fetchCategories returns one successful payload holding a single category with id "0".
 * fetchTalksByCategory ignores its id and calls createVenues, which chains through createVenue,
 * createSessions, createSession and createSpeakerList to produce four venues of ten sessions each.
 * No state is kept between calls, so each call returns new objects, and speaker names vary because
 * randomName draws from a new Random every time.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.CategoryPayload;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.repositories.resources.CategoriesRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Speaker;
import com.obmebex.app.values.Venue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class FixedCategoriesRepository implements CategoriesRepository {
    @Override
    public GeneralCategoriesPayLoad fetchCategories(int eventId) {
        GeneralCategoriesPayLoad mockCategoryPayLoad = new GeneralCategoriesPayLoad();
        // The payload takes its categories as an array, so this one-element array is filled
        // through index 0.
        CategoryPayload[] categories = { new CategoryPayload()};
        categories[0].setCategoryId("0");
        categories[0].setName("15 de dezembro \n Quinta Feira");
        mockCategoryPayLoad.setEventCategories(categories);
        mockCategoryPayLoad.setSuccess(true);
        mockCategoryPayLoad.setMessage("OK");
        return mockCategoryPayLoad;
    }

    @Override
    public List<Venue> fetchTalksByCategory(String categoryId) {
        return createVenues(4);
    }

    private List<Venue> createVenues(int numberOfVenues){
        List<Venue> venues = new ArrayList<>();

        for(int index = 0; index < numberOfVenues; index++){
            venues.add(createVenue());
        }

        return venues;

    }

    private Venue createVenue(){
        // Every venue gets id 1 and the same title, and each one receives its own new list of ten
        // sessions.
        return Venue.createVenue(1, "This is a venue", createSessions());
    }

    private List<Session> createSessions(){
        List<Session> sessions = new ArrayList<>();
        for(int index = 0; index < 10; index++){
            sessions.add(createSession(index));
        }

        return sessions;
    }

    private Session createSession(int index) {
        // All sessions share id 1, the same title and type, and the current time for both dates;
        // only the speaker list differs between them.
        return Session.createPreview(1, "This is a talk, simple talk",
                new Date(), new Date(), createSpeakerList(index), "Talk");
    }

    private List<Speaker> createSpeakerList(int index){

        List<Speaker> speakers = new ArrayList<>();
        // The speaker count cycles from 1 to 4 with the session index. Index 0 gives 1 speaker,
        // index 3 gives 4, and index 4 wraps back to 1, so ten sessions carry 1,2,3,4,1,2,3,4,1,2
        // speakers.
        for(int i = 0; i < (index % 4) + 1; i++){
            speakers.add(Speaker.createPreview(1, randomName(), "android.resource://com.obmebex.fcePharma2018/2130837752"));
        }

        return speakers;
    }

    private String randomName(){
        String[] names = {"John Dow", "Christina Albdubid", "Chong Chin", "Jhenny Roberts"};
        // nextInt(4) yields 0 to 3, so every index into the four-name array is valid.
        int whichOne = (new Random()).nextInt(names.length);
        return names[whichOne];
    }
}
