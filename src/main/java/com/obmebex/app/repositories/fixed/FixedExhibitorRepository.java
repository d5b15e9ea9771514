/*
 * Returns exhibitor lists, business categories and details for the ExhibitorRepository contract
 * without any remote call. fetchAll and fetchFiltered both fill a list through createExhibitor and
 * differ only in size, twenty versus four. fetchDetails builds its single preview directly.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.api.payloads.BussinessCategoryPayload;
import com.obmebex.app.repositories.resources.ExhibitorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Canned exhibitors. Page numbers and search text are ignored.
 */
public class FixedExhibitorRepository implements ExhibitorRepository {

    @Override
    public List<Exhibitor> fetchAll(int page) {
        List<Exhibitor> exhibitors = new ArrayList<>();

        // Twenty identical previews, each with id 1, so any view keyed by id sees the same id
        // repeated.
        for(int index = 0; index < 20; index++){
            exhibitors.add(createExhibitor());
        }

        return exhibitors;
    }

    @Override
    public List<Exhibitor> fetchFiltered(String search, int page) {
        List<Exhibitor> exhibitors = new ArrayList<>();

        // Always four entries, whatever the search text, so a filtered result is shorter than the
        // twenty that fetchAll returns.
        for(int index = 0; index < 4; index++){
            exhibitors.add(createExhibitor());
        }

        return exhibitors;
    }

    @Override
    public List<BussinessCategoryPayload> fetchBussinessCategories() {

        // The returned list holds exactly one category, with id "02".
        BussinessCategoryPayload mock_bussiness_category = new BussinessCategoryPayload();
        mock_bussiness_category.setCategoryId("02");
        mock_bussiness_category.setName("Bussiness CAtegory 01");

        List<BussinessCategoryPayload> categories = new ArrayList<BussinessCategoryPayload>();
        categories.add(mock_bussiness_category);
        return categories;
    }

    @Override
    public Exhibitor fetchDetails(long id) {
        // Gives the same preview fields as createExhibitor except for the capitalisation of the
        // name string, and the id argument is not read.
        return Exhibitor.createPreview(1, "GitHub", "android.resource://com.obmebex.fcePharma2018/2130837662","","","");
    }

    private Exhibitor createExhibitor(){
        return Exhibitor.createPreview(1, "Github", "android.resource://com.obmebex.fcePharma2018/2130837662","","","");
    }
}
