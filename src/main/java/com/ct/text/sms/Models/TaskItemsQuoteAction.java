package com.ct.text.sms.Models;

import org.json.JSONObject;

/**
 * What the user has already done with a quote; the server sets hasViewed once a view is counted.
 */
public class TaskItemsQuoteAction {
    private boolean hasViewed;

    public TaskItemsQuoteAction(JSONObject jsonObject) {
        this.hasViewed = jsonObject.optBoolean("hasViewed");
    }

    public boolean isHasViewed() {
        return hasViewed;
    }
}
