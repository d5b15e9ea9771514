/*
 * Business categories, read as an array from the businessCategories key.
 */
package com.obmebex.app.api.payloads;

public class BussinessCategoriesPayload {
    private BussinessCategoryPayload[] businessCategories;

    public BussinessCategoryPayload[] getBusinessCategories() {
        return businessCategories;
    }
}
