/*
 * Loads exhibitors, filtered exhibitors, business categories and exhibitor details from the remote
 * API through getServices(false). The three list calls pass 71 and fetchDetails does not. Each
 * method swallows a RetrofitError with its own fallback: the two exhibitor lists return an empty
 * list, while fetchBussinessCategories and fetchDetails return null.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.api.payloads.BussinessCategoryPayload;
import com.obmebex.app.repositories.resources.ExhibitorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductionExhibitorRepository implements ExhibitorRepository {
    @Override
    public List<Exhibitor> fetchAll(int page) {

        try{
            // The list is read from getSponsors() on the response. On error, control falls through
            // the empty catch to the empty list below.
            return SinnapseApi.getServices(false).fetchExhibitors(71, page).getSponsors();
        } catch (RetrofitError ignored){
        }
        return new ArrayList<>();
    }

    @Override
    public List<Exhibitor> fetchFiltered(String search, int page) {
        try{
            // The search text and page go to the server unchanged; the filtering happens there,
            // not here.
            return SinnapseApi.getServices(false).fetchFilteredExhibitors(71, search, page).getSponsors();
        } catch (RetrofitError ignored){

        }

        return new ArrayList<>();
    }

    @Override
    public List<BussinessCategoryPayload> fetchBussinessCategories() {
        try{
            List<BussinessCategoryPayload> business_categories = new ArrayList<BussinessCategoryPayload>();
            // The server returns an array, and copying it into a new ArrayList gives the caller a
            // modifiable list in the same order.
            BussinessCategoryPayload[] bussiness_payload_array = SinnapseApi.getServices(false).fetchBussinessCategories(71).getBusinessCategories();
            for (BussinessCategoryPayload item : bussiness_payload_array) {
                business_categories.add(item);
            }
            return business_categories;
        } catch (RetrofitError ignored){
        }
        // Failure is signalled here by null, not by an empty list as in fetchAll and
        // fetchFiltered.
        return null;
    }

    @Override
    public Exhibitor fetchDetails(long id) {
        try{
            // The long id is narrowed to int by the cast, so values beyond the int range wrap. For
            // example, 2147483648 becomes -2147483648.
            return SinnapseApi.getServices(false).fetchExhibitorDetails((int)id).getExhibitor();
        } catch (RetrofitError ignored){

        }

        return null;
    }
}
