/*
 * Answers the PeopleRepository contract from memory. Every person lookup returns newly built
 * copies of one fixed person, and every invitation action reports success. Lists come from
 * createListOfPeople, which repeats createPerson, so all of their entries share id 1.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.ResultWithMessagePayload;
import com.obmebex.app.repositories.resources.PeopleRepository;
import com.obmebex.app.values.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * Canned people. Person ids, page numbers and attendee ids are ignored.
 */
public class FixedPeopleRepository implements PeopleRepository {
    @Override
    public List<Person> fetchAll(int[] personsIds, int pageNumber) {
        return createListOfPeople(10);
    }

    @Override
    public List<Person> fetchInvitations(int pageNumber) {
        return createListOfPeople(10);
    }

    @Override
    public List<Person> fetchFriends(int page) {
        // Friends are always an empty list, unlike the ten people returned by the other two list
        // methods.
        return new ArrayList<>();
    }

    @Override
    public Person fetchDetails(int attendeeId) {
        return createPerson();
    }

    private List<Person> createListOfPeople(int numberOfPeople){
        List<Person> people = new ArrayList<>();

        for(int index = 0; index < numberOfPeople; index++){
            people.add(createPerson());
        }

        return people;
    }

    private Person createPerson(){
    // All fifteen arguments are literals, including two false flags and several empty strings, so
    // every Person this class returns is identical.
    return Person.create(1,"John Doe", "9999-8989", "john@mail.example",
                "Brogrammer", "android.resource://com.obmebex.fcePharma2018/2130837752",
                "Github","Nashville","","","","",false,false,"");
    }

    @Override
    public boolean acceptInvitation(String invitationId){
        // Both invitation actions ignore their argument and change no state, so a later
        // fetchInvitations still returns ten people.
        return true;
    }
    @Override
    public boolean denyInvitation(int userId) {
        return true;
    }


    @Override
    public  ResultWithMessagePayload  requestFriendship(int secretCode, int userId, String requestMessage){
       // Returns null rather than a payload, so a caller must null-check the result before reading
       // a message from it.
       return null;
    }


}
