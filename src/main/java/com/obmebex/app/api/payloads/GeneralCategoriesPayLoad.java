/*
 * Categories answer for an event, read by Gson from the keys eventCategories, success and message.
 * Only the categories have a getter, so success and message can be set but not read here.
 */
package com.obmebex.app.api.payloads;

public class GeneralCategoriesPayLoad {
    private CategoryPayload[] eventCategories;
    private boolean success;
    private String message;

    public CategoryPayload[] getEventCategories() {
        return eventCategories;
    }

    public void setEventCategories(CategoryPayload[] eventCategories) {
        this.eventCategories = eventCategories;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
