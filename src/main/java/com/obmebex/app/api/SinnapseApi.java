package com.obmebex.app.api;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.R;

import retrofit.RestAdapter;

public class SinnapseApi {

    /**
     * The Sinnapse server: {@code true} gives its action endpoint, where a call names its action,
     * {@code false} its REST endpoint. Both base URLs are string resources.
     */
    public static SinnapseServices getServices(boolean action) {
        String endpoint = ObmebexApplication_.getInstance().getString(
                action ? R.string.sinnapse_action_url : R.string.sinnapse_rest_url);
        return new RestAdapter.Builder().setEndpoint(endpoint).build().create(SinnapseServices.class);
    }
}
