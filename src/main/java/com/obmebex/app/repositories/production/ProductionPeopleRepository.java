/*
 * Adapts the remote people service to the app's people repository. Each public method reads the
 * stored user token, calls one service method and unwraps the reply into app values. A
 * RetrofitError never escapes: failures become an empty list, false, a failure payload or null,
 * depending on the return type. No state is kept between calls, and every request carries the same
 * fixed value 71.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.InvitationActionPayload;
import com.obmebex.app.api.payloads.ResultWithMessagePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.PeopleRepository;
import com.obmebex.app.values.Person;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionPeopleRepository implements PeopleRepository {

    @Override
    public List<Person> fetchAll(int[] personsIds, final int pageNumber) {
        try {
            // An empty id array picks the unfiltered listing. Any ids narrow the request to those
            // people. A null array throws NullPointerException here, and that is not caught.
            return personsIds.length == 0 ? fetchUnfilteredUsers(pageNumber) : fetchFilteredUsers(personsIds, pageNumber);
        } catch (RetrofitError error) {
            // A failed request gives an empty list, so callers cannot tell a network failure from
            // a page with no people.
            return new ArrayList<>();
        }
    }

    private List<Person> fetchFilteredUsers(int[] personsIds, int pageNumber) {
        String tokenUser = new UserPrefs_(ObmebexApplication_.getInstance()).token().get();

        // Comma-separated ids without brackets or spaces
        String commaSeparatedIds = Arrays.toString(personsIds).replaceAll("[\\[\\]\\ ]", "");

        // For ids {3, 17, 42}, Arrays.toString gives "[3, 17, 42]", and removing the brackets and
        // spaces leaves "3,17,42".
        return SinnapseApi.getServices(false).fetchPersonsFiltered(tokenUser, 71, commaSeparatedIds, pageNumber).getPersons();
    }

    private List<Person> fetchUnfilteredUsers(int pageNumber) {
        String tokenUser = new UserPrefs_(ObmebexApplication_.getInstance()).token().get();

        return SinnapseApi.getServices(false).fetchPersons(tokenUser, 71, pageNumber).getPersons();
    }

    @Override
    public List<Person> fetchInvitations(int pageNumber) {
        try {
            return SinnapseApi.getServices(false).fetchInvitations(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), 71, pageNumber).getPersons();
        } catch (RetrofitError error) {
            return new ArrayList<>();
        }
    }

    @Override
    public boolean acceptInvitation(String invitationId) {
        try {
            // Unlike the listing calls, this one asks getServices for the true variant and passes
            // the action string "chat-acceptfriend". Only the boolean from isResult() reaches the
            // caller.
            return SinnapseApi.getServices(true).acceptInvitation(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), "chat-acceptfriend", 71, invitationId).isResult();
        } catch (RetrofitError error) {
            return false;
        }
    }

    @Override
    public boolean denyInvitation(int userId) {
        try {
            // The user id travels inside an InvitationActionPayload body rather than as a separate
            // argument.
            return SinnapseApi.getServices(false).denyInvitation(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), 71, new InvitationActionPayload(userId)).isResult();
        } catch (RetrofitError error) {
            return false;
        }
    }

    @Override
    public ResultWithMessagePayload requestFriendship(int secretCode, int userId, String messageText) {
        try {
            return SinnapseApi.getServices(true).requestFriendship(new UserPrefs_(ObmebexApplication_.getInstance())
                    .token().get(), "chat-addfriend", 71, secretCode, userId, messageText);
        } catch (RetrofitError error) {
            // Failure is reported in-band as a payload with result 0 and a fixed message, instead
            // of null.
            return new ResultWithMessagePayload(0, "Erro ao requisitar amizade, tente novamente");
        }
    }

    @Override
    public List<Person> fetchFriends(int page) {
        try {
            return SinnapseApi.getServices(false).fetchFriends(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), 71, page).getPersons();
        } catch (RetrofitError error) {
            return new ArrayList<>();
        }
    }

    @Override
    public Person fetchDetails(int attendeeId) {
        try {
            return SinnapseApi.getServices(false).fetchPersonDetails(new UserPrefs_(ObmebexApplication_.getInstance())
                    .token().get(), 71, attendeeId).toPerson();
        } catch (RetrofitError error) {
            // Returns null on failure, so callers must check before using the Person.
            return null;
        }
    }

}
