/*
 * Calls the main repositories once and prints their answers without asserting anything, so a run
 * fails only when a call throws. The sign-up goes first, and the listing calls follow in a fixed
 * order: program, speakers, exhibitors.
 */
package com.obmebex.app;

import com.obmebex.app.repositories.production.ProductionExhibitorRepository;
import com.obmebex.app.repositories.production.ProductionLoginRepository;
import com.obmebex.app.repositories.production.ProductionSessionRepository;
import com.obmebex.app.repositories.production.ProductionSpeakerRepository;
import com.obmebex.app.values.Exhibitor;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Speaker;
import com.obmebex.app.values.Venue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start, run with `mvn test -Dtest=Example`: the host creates the app from the manifest,
 * then the example signs up and prints what the program, speakers and exhibitors answer.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void start() {
        // The email carries nanoTime so that repeated runs do not reuse an address already
        // registered; getUser() is read straight off the payload.
        System.out.println("Signed up as user " + new ProductionLoginRepository().registerNewUser(
                "Example", "example" + System.nanoTime() + "@mail.example", "secret").getUser().id);
        // Sessions come grouped by venue, so titles print venue by venue, each prefixed with its
        // venue's name.
        for (Venue venue : new ProductionSessionRepository().fetchAll()) {
            for (Session session : venue.sessions) {
                System.out.println("Session at " + venue.name + ": " + session.title);
            }
        }
        // Speakers and exhibitors are both listed with the argument 1, as the tests do.
        for (Speaker speaker : new ProductionSpeakerRepository().fetchAll(1)) {
            System.out.println("Speaker: " + speaker.name);
        }
        for (Exhibitor exhibitor : new ProductionExhibitorRepository().fetchAll(1)) {
            System.out.println("Exhibitor: " + exhibitor.name);
        }
    }
}
