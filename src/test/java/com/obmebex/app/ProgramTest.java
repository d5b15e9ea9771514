/*
 * Checks the event program read from the local server: categories and their talks, venues with
 * sessions, session ratings, speakers, exhibitors, sponsors, abstracts with restricted access and
 * ratings, beacons and keyword search. Only the tests that rate, check access, list beacons or
 * search sign up first; the read-only listings are fetched with no user stored.
 */
package com.obmebex.app;

import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.internal.search.SearchResult;
import com.obmebex.app.repositories.production.ProductionBeaconsRepository;
import com.obmebex.app.repositories.production.ProductionCategoriesRepository;
import com.obmebex.app.repositories.production.ProductionExhibitorRepository;
import com.obmebex.app.repositories.production.ProductionSearchRepository;
import com.obmebex.app.repositories.production.ProductionSessionRepository;
import com.obmebex.app.repositories.production.ProductionSpeakerRepository;
import com.obmebex.app.repositories.production.ProductionSponsorRepository;
import com.obmebex.app.repositories.production.ProductionSummaryRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Venue;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProgramTest extends StubTest {

    @Test
    public void categoriesAndTheirTalks() {
        // fetchCategories(71) gives two categories; the talks of the second come back as a single
        // venue whose first session has id 3.
        GeneralCategoriesPayLoad categories = new ProductionCategoriesRepository().fetchCategories(71);
        assertEquals(2, categories.getEventCategories().length);
        List<Venue> venues = new ProductionCategoriesRepository()
                .fetchTalksByCategory(categories.getEventCategories()[1].getCategoryId());
        assertEquals(1, venues.size());
        assertEquals(3, venues.get(0).sessions.get(0).id);
    }

    @Test
    public void programHasVenuesWithSessionsAndDetails() {
        ProductionSessionRepository sessions = new ProductionSessionRepository();
        // fetchAll groups sessions by venue: the first venue holds two sessions and the second
        // holds one.
        List<Venue> venues = sessions.fetchAll();
        assertEquals("Auditório Principal", venues.get(0).name);
        assertEquals(2, venues.get(0).sessions.size());
        assertEquals(1, venues.get(1).sessions.size());
        // fetchDetails fills in speakers and times; session 2 ends 3600000 ms, one hour, after it
        // starts.
        Session session = sessions.fetchDetails(2);
        assertEquals("Farmacovigilância na prática", session.title);
        assertEquals("Carla Mendes", session.speakers.get(1).name);
        assertEquals(3600000, session.end.getTime() - session.start.getTime());
    }

    @Test
    public void sessionRatingIsReadBackForThatTalkOnly() {
        signUp();
        ProductionSessionRepository sessions = new ProductionSessionRepository();
        // Rating talk 2 succeeds while rating id 99 fails; the 4 stars read back only for talk 2,
        // and the unrated talk 1 reads 0.
        assertTrue(sessions.ratingSession(userId(), 2, 4).result);
        assertFalse(sessions.ratingSession(userId(), 99, 4).result);
        assertEquals(4, sessions.getRating(userId(), 2).stars);
        assertEquals(0, sessions.getRating(userId(), 1).stars);
    }

    @Test
    public void speakers() {
        ProductionSpeakerRepository speakers = new ProductionSpeakerRepository();
        assertEquals(3, speakers.fetchAll(1).size());
        // An argument with no speakers gives an empty list, not null.
        assertTrue(speakers.fetchAll(2).isEmpty());
        assertEquals("Bruno Castro", speakers.fetchDetails(2).name);
    }

    @Test
    public void exhibitorsFilteredAndTheirCategories() {
        ProductionExhibitorRepository exhibitors = new ProductionExhibitorRepository();
        assertEquals(3, exhibitors.fetchAll(1).size());
        // fetchFiltered takes its filter as a string; both a word and a digit string find matches
        // here.
        assertEquals(2, exhibitors.fetchFiltered("vital", 1).size());
        assertEquals("Distribuidora Norte", exhibitors.fetchFiltered("2", 1).get(0).name);
        // Business categories come back as a list of two.
        assertEquals(2, exhibitors.fetchBussinessCategories().size());
        assertEquals("Recife", exhibitors.fetchDetails(2).city);
    }

    @Test
    public void sponsors() {
        ProductionSponsorRepository sponsors = new ProductionSponsorRepository();
        assertEquals("Farma Brasil", sponsors.fetchAll(1).get(0).name);
        // Sponsor details are fetched by id and carry the site field.
        assertEquals("http://farmabrasil.example", sponsors.fetchDetails(101).site);
    }

    @Test
    public void abstracts() {
        ProductionSummaryRepository summaries = new ProductionSummaryRepository();
        assertEquals(2, summaries.fetchAll(1).size());
        // Abstract details carry the authors as one preformatted string.
        assertEquals("Alves, M.", summaries.fetchDetails(2).authors);
    }

    @Test
    public void abstractAccessAndRating() {
        signUp();
        ProductionSummaryRepository summaries = new ProductionSummaryRepository();
        // Access is checked per user: the code 0000 is refused and 4321 is granted, the same code
        // that checkCode accepts in AccountTest.
        assertFalse(summaries.checkRestrictedAccess(userId(), "0000").access);
        assertTrue(summaries.checkRestrictedAccess(userId(), "4321").access);
        // A 5-star rating for abstract 1 reads back as 5, while abstract 2 stays at 0.
        assertTrue(summaries.ratingSummary(userId(), 1, 5).result);
        assertEquals(5, summaries.getRatingSummary(userId(), 1).stars);
        assertEquals(0, summaries.getRatingSummary(userId(), 2).stars);
    }

    @Test
    public void beacons() {
        signUp();
        // The first beacon is returned as a plain identifier string.
        assertEquals("f7826da6-4fa2-4e98-8024-bc5b71e0893e", new ProductionBeaconsRepository().fetchAll().get(0));
    }

    @Test
    public void searchFindsByKeyword() {
        signUp();
        // Search results hold sessions, exhibitors and speakers in separate lists; for "farm", two
        // sessions match and no speakers.
        SearchResult result = new ProductionSearchRepository().searchFor("farm");
        assertEquals(2, result.sessions.size());
        assertEquals("Farma Brasil", result.exhibitors.get(0).name);
        assertTrue(result.speakers.isEmpty());
    }
}
