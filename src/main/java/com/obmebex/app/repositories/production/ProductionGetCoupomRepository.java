/*
 * Requests a coupon code for a promotion from the remote API, sending the stored session token,
 * the fixed value 71, the promotion id and the caller's name and company.
 */
package com.obmebex.app.repositories.production;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.api.SinnapseApi;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.resources.CoupomRepository;
import com.obmebex.app.values.Coupom;

import retrofit.RetrofitError;

public class ProductionGetCoupomRepository implements CoupomRepository {

    @Override
    public Coupom fetchAll(int promotionId, String name, String company) {

        try{

            return SinnapseApi.getServices(false).fetchGetCode(new UserPrefs_(ObmebexApplication_.getInstance()).token().get(), 71, promotionId, name, company).getCoupom();
        } catch (RetrofitError ignored){
        }
        // On a network error this returns a Coupom built from two empty strings instead of null,
        // so the error path needs no null check.
        return  Coupom.create("","");
    }
}
