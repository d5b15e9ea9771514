/*
 * Supplies sponsors from memory for the SponsorRepository contract. fetchAll repeats
 * createExhibitor twenty times, while fetchDetails builds a fuller Exhibitor through
 * Exhibitor.create with literal web and social links. Neither the page number nor the id is read,
 * so each call yields the same content.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.repositories.resources.SponsorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

public class FixedSponsorRepository implements SponsorRepository {
    @Override
    public List<Exhibitor> fetchAll(int pageNumber) {

        List<Exhibitor> exhibitors = new ArrayList<>();

        for(int index = 0; index < 20; index++){
            exhibitors.add(createExhibitor());
        }

        return exhibitors;
    }

    @Override
    public Exhibitor fetchDetails(long id) {
        // Unlike the previews, this uses the longer create form. One argument is null rather than
        // empty, so code reading that field must handle null.
        return Exhibitor.create(1, "Github", "android.resource://com.obmebex.fcePharma2018/2130837662",
        "","http://www.google.com","","Awesome Tech Company","http://www.facebook.com",
                "http://www.twitter.com","http://www.instagram.com",null,"","São Paulo");
    }

    private Exhibitor createExhibitor(){
        return Exhibitor.createPreview(1, "Github", "android.resource://com.obmebex.fcePharma2018/2130837662","","","");
    }
}
