/*
 * People, invitations and friendship. fetchAll takes ids as an int array, while the service wants
 * one string. Accepting takes a String invitation id and denying an int user id, as the two
 * service calls do.
 */
package com.obmebex.app.repositories.resources;

import com.obmebex.app.api.payloads.ResultWithMessagePayload;
import com.obmebex.app.values.Person;
import java.util.List;

public interface PeopleRepository {
    List<Person> fetchAll(int[] personsIds, int pageNumber);

    List<Person> fetchInvitations(int pageNumber);

    boolean acceptInvitation(String invitationId);

    boolean denyInvitation(int userId);

    ResultWithMessagePayload requestFriendship(int secretCode, int userId, String messageText);

    List<Person> fetchFriends(int page);

    Person fetchDetails(int attendeeId);
}
