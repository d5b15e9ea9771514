/*
 * Checks attendee features against the local server: listing people, friendship requests, chat,
 * push, coupons, surveys and scores. The tests switch identity by signing up again or logging in
 * by email, and they rely on each repository call acting as the attendee whose token is stored at
 * that moment. befriendTwoNewAttendees builds the shared starting state: two fresh attendees who
 * are friends, with the first one logged in.
 */
package com.obmebex.app;

import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.internal.messages.UserMessage;
import com.obmebex.app.repositories.production.ProductionChatRepository;
import com.obmebex.app.repositories.production.ProductionGetCoupomRepository;
import com.obmebex.app.repositories.production.ProductionGetSurveyRepository;
import com.obmebex.app.repositories.production.ProductionPeopleRepository;
import com.obmebex.app.repositories.production.ProductionScoreRepository;
import com.obmebex.app.values.Coupom;
import com.obmebex.app.values.Person;
import com.obmebex.app.values.Survey;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AttendeesTest extends StubTest {
    private final ProductionPeopleRepository people = new ProductionPeopleRepository();
    private final ProductionChatRepository chat = new ProductionChatRepository();

    /** Signs two attendees up, the second asks the first for friendship, the first accepts. */
    private String[] befriendTwoNewAttendees() {
        signUp();
        String first = email;
        // The first id is read before the second sign-up replaces the stored user.
        int firstId = userId();
        signUp();
        String second = email;
        // The second attendee sends the request; repeating it gives 0 instead of 1, so a duplicate
        // is refused.
        assertEquals(1, people.requestFriendship(7, firstId, "Oi!").result);
        assertEquals(0, people.requestFriendship(7, firstId, "Oi!").result);
        // Logging back in as the first attendee shows their pending invitation, which is accepted
        // by its invitationId string; the first attendee is still logged in on return.
        login.loginViaEmail(first, "secret");
        Person invitation = people.fetchInvitations(1).get(0);
        assertTrue(invitation.invited);
        assertTrue(people.acceptInvitation(invitation.invitationId));
        return new String[]{first, second};
    }

    @Test
    public void peopleAllFilteredAndDetails() {
        signUp();
        // An empty id array returns everyone; ids 3, 17 and 42 return three people, the third
        // being 42.
        assertEquals("Marina Costa", people.fetchAll(new int[0], 1).get(0).name);
        List<Person> filtered = people.fetchAll(new int[]{3, 17, 42}, 1);
        assertEquals(3, filtered.size());
        assertEquals(42, filtered.get(2).id);
        assertEquals("Drogaria Dias", people.fetchDetails(17).company);
    }

    @Test
    public void friendshipRequestAcceptAndDeny() {
        String[] pair = befriendTwoNewAttendees();
        assertTrue(people.fetchInvitations(1).isEmpty());
        assertTrue(people.fetchFriends(1).get(0).friend);
        // The first attendee is still logged in, so this is their id.
        int firstId = userId();
        signUp();
        people.requestFriendship(7, firstId, "Olá");
        login.loginViaEmail(pair[0], "secret");
        // A third attendee's request is denied by its plain id, whereas accepting takes the
        // invitationId.
        assertTrue(people.denyInvitation(people.fetchInvitations(1).get(0).id));
        assertTrue(people.fetchInvitations(1).isEmpty());
        // Denying adds no friend, so the first attendee still has exactly one.
        assertEquals(1, people.fetchFriends(1).size());
        // The friendship holds from both sides: the second attendee's only listed friend is the
        // first.
        login.loginViaEmail(pair[1], "secret");
        assertEquals(firstId, people.fetchFriends(1).get(0).id);
    }

    @Test
    public void chatMessageIsReadBack() {
        befriendTwoNewAttendees();
        // The logged-in attendee's first chat token carries the chat id and friend id that
        // sendMessage needs.
        ChatTokenPayload chatToken = chat.getChatsToken().get(0);
        assertTrue(chat.sendMessage(chatToken.token, "Bom dia", chatToken.chatId, String.valueOf(chatToken.friendId)));
        List<UserMessage> messages = chat.loadMessages(chatToken.token, 0);
        assertEquals("Bom dia", messages.get(0).message);
        assertEquals(String.valueOf(userId()), messages.get(0).sender);
        // Loading from the newest message's id returns nothing more, while loading from 0 returned
        // the sent message.
        assertTrue(chat.loadMessages(chatToken.token, messages.get(0).id).isEmpty());
    }

    @Test
    public void pushReachesTheRegisteredDevice() throws Exception {
        signUp();
        // nanoTime keeps the device name from clashing with earlier runs.
        String device = "device-" + System.nanoTime();
        chat.sendToken(String.valueOf(userId()), device);
        chat.sendPush("3", String.valueOf(userId()), "Nova mensagem", "Oi");
        try (InputStream in = new URL("http://localhost:8088/devices/" + device).openStream()) {
            // The server exposes what it pushed to each device; the \A delimiter makes next()
            // return the whole body at once.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("Nova mensagem"));
        }
    }

    @Test
    public void couponCodeIsKeptPerPromotion() {
        signUp();
        Coupom coupom = new ProductionGetCoupomRepository().fetchAll(1, "Test User", "Clinic");
        assertTrue(coupom.code.startsWith("INSC-"));
        // A second fetch for the same promotion, even with an empty name and company, returns the
        // code already issued.
        assertEquals(coupom.code, new ProductionGetCoupomRepository().fetchAll(1, "", "").code);
    }

    @Test
    public void answeredSurveyIsNoLongerAvailable() {
        signUp();
        ProductionGetSurveyRepository surveys = new ProductionGetSurveyRepository();
        Survey survey = surveys.fetchAll(1).get(0);
        // An empty answer list is refused with an error text, while sending the first option is
        // accepted.
        assertEquals("Resposta inválida", surveys.fetchSendAnswer(survey.id, "", Collections.emptyList()));
        assertEquals("Resposta registrada",
                surveys.fetchSendAnswer(survey.id, "Gostei", survey.answers.subList(0, 1)));
        // After answering, one survey remains in the list.
        assertEquals(1, surveys.fetchAll(1).size());
    }

    @Test
    public void scoreAddsUp() {
        signUp();
        ProductionScoreRepository scores = new ProductionScoreRepository();
        // Scores travel as strings: adding 5 and then 3 to a zero total gives 5 and then 8, and
        // fetchAll reads 8 back.
        assertEquals("0", scores.fetchAll("quiz").value);
        assertEquals("5", scores.fetchAddScore(userId(), "quiz", 5).value);
        assertEquals("8", scores.fetchAddScore(userId(), "quiz", 3).value);
        assertEquals("8", scores.fetchAll("quiz").value);
    }
}
