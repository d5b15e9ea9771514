/*
 * Checks what each repository returns when the server call fails instead of answering. The first
 * test keeps a signed-up user but replaces the stored token with one the server refuses. It then
 * expects a fixed fallback from each method: false, null, an empty list, a 0 result or an empty
 * string, and the cached user must stay unchanged. The second test covers calls made without
 * signing in. It makes the server unreachable and restores the previous proxy selector in finally,
 * so later tests in the same JVM still connect.
 */
package com.obmebex.app;

import com.obmebex.app.repositories.production.ProductionBeaconsRepository;
import com.obmebex.app.repositories.production.ProductionCategoriesRepository;
import com.obmebex.app.repositories.production.ProductionChatRepository;
import com.obmebex.app.repositories.production.ProductionExhibitorRepository;
import com.obmebex.app.repositories.production.ProductionGetCoupomRepository;
import com.obmebex.app.repositories.production.ProductionGetSurveyRepository;
import com.obmebex.app.repositories.production.ProductionPeopleRepository;
import com.obmebex.app.repositories.production.ProductionProfileRepository;
import com.obmebex.app.repositories.production.ProductionScoreRepository;
import com.obmebex.app.repositories.production.ProductionSearchRepository;
import com.obmebex.app.repositories.production.ProductionSessionRepository;
import com.obmebex.app.repositories.production.ProductionSpeakerRepository;
import com.obmebex.app.repositories.production.ProductionSponsorRepository;
import com.obmebex.app.repositories.production.ProductionSummaryRepository;
import com.obmebex.app.values.Position;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A RetrofitError gives each repository's own fallback. */
public class FallbackTest extends StubTest {

    @Test
    public void unknownTokenIsRefused() {
        signUp();
        // The cached user JSON is saved first, so the end of the test can prove that the failed
        // edit left it alone.
        String cached = prefs().userObject().get();
        // Only the token changes; the stored user and id stay, so each failure comes from the
        // server refusing the token.
        prefs().edit().token().put("unknown").apply();
        assertFalse(login.savePosition(new Position()));
        // checkCode and getRestrictedAccessText fall back to null, not to a false result.
        assertNull(login.checkCode(4321, "", ""));
        assertNull(login.getRestrictedAccessText());
        assertFalse(new ProductionProfileRepository().editProfile("A", "a@mail.example", "", "", 0, "", "", "", "", "", null));
        assertEquals(cached, prefs().userObject().get());
        ProductionPeopleRepository people = new ProductionPeopleRepository();
        // People calls fail softly: empty lists, false, a 0 result and null details.
        assertTrue(people.fetchAll(new int[0], 1).isEmpty());
        assertTrue(people.fetchInvitations(1).isEmpty());
        assertTrue(people.fetchFriends(1).isEmpty());
        assertFalse(people.acceptInvitation("1"));
        assertFalse(people.denyInvitation(3));
        assertEquals(0, people.requestFriendship(1, 3, "").result);
        assertNull(people.fetchDetails(3));
        ProductionChatRepository chat = new ProductionChatRepository();
        // Chat calls give empty lists and false, whatever token string is passed.
        assertTrue(chat.getChatsToken().isEmpty());
        assertTrue(chat.loadMessages("x", 0).isEmpty());
        assertFalse(chat.sendMessage("x", "Oi", 1, "3"));
        // Score calls return null rather than a zero score.
        assertNull(new ProductionScoreRepository().fetchAll("quiz"));
        assertNull(new ProductionScoreRepository().fetchAddScore(3, "quiz", 1));
        // The coupon fallback is an object with an empty code, and the survey answer fallback is
        // an empty string, never null.
        assertEquals("", new ProductionGetCoupomRepository().fetchAll(1, "", "").code);
        assertTrue(new ProductionGetSurveyRepository().fetchAll(1).isEmpty());
        assertEquals("", new ProductionGetSurveyRepository().fetchSendAnswer(1, "", Collections.emptyList()));
        // Search, beacons and the rating and access calls all fall back to null.
        assertNull(new ProductionSearchRepository().searchFor("farm"));
        assertNull(new ProductionBeaconsRepository().fetchAll());
        assertNull(new ProductionSessionRepository().ratingSession(3, 1, 5));
        assertNull(new ProductionSessionRepository().getRating(3, 1));
        ProductionSummaryRepository summaries = new ProductionSummaryRepository();
        assertNull(summaries.checkRestrictedAccess(3, "4321"));
        assertNull(summaries.ratingSummary(3, 1, 5));
        assertNull(summaries.getRatingSummary(3, 1));
    }

    @Test
    public void unreachableServerGivesTheFallbacks() {
        // The current default is kept so that finally can restore it even when an assertion fails.
        ProxySelector server = ProxySelector.getDefault();
        // Every connection goes through a proxy that nothing answers on.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("localhost", 1)));
        try {
            // A failed login still returns a payload, whose error text asks the user to try again.
            assertEquals("Erro ao fazer login, tente novamente", login.loginViaEmail("a@mail.example", "a").getError());
            // A failed sign-up returns a payload with an empty, non-null array of missing fields.
            assertEquals(0, login.registerNewUser("A", "a@mail.example", "a").getMissingFields().length);
            assertTrue(login.loadPositions().isEmpty());
            // The two category calls give null, while the list calls give empty lists.
            assertNull(new ProductionCategoriesRepository().fetchCategories(71));
            assertTrue(new ProductionSessionRepository().fetchAll().isEmpty());
            assertTrue(new ProductionSpeakerRepository().fetchAll(1).isEmpty());
            assertTrue(new ProductionExhibitorRepository().fetchAll(1).isEmpty());
            assertNull(new ProductionExhibitorRepository().fetchBussinessCategories());
            assertTrue(new ProductionSponsorRepository().fetchAll(1).isEmpty());
            assertTrue(new ProductionSummaryRepository().fetchAll(1).isEmpty());
        } finally {
            ProxySelector.setDefault(server);
        }
    }
}
