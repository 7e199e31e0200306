/*
 * Reads required fields with getInt and getString, which throw JSONException when the field is
 * absent, so one bad topic or medium aborts the whole parse. Optional fields use opt calls, so a
 * missing count becomes 0 and a missing hasFile becomes false.
 */
package com.ct.text.sms.utils;

import com.ct.text.sms.Models.AllTaskModel;
import com.ct.text.sms.Models.AllTaskModelSelected;
import com.ct.text.sms.Models.TaskItems;
import com.ct.text.sms.Models.TaskItemsQuoteAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the API server's JSON into models.
 */
public class ParseJsonDataUtils {
    private static ParseJsonDataUtils instance;

    /**
     * Lazily creates the single instance; synchronized keeps two threads from each making one.
     */
    public static synchronized ParseJsonDataUtils getInstance() {
        if (instance == null)
            instance = new ParseJsonDataUtils();
        return instance;
    }

    /**
     * The topics of "share/topics".
     */
    public ArrayList<AllTaskModel> getAllTaskData(JSONArray data) throws JSONException {
        ArrayList<AllTaskModel> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject topic = data.getJSONObject(i);
            list.add(new AllTaskModel(topic.getInt("id"), topic.getString("titleUrl")));
        }
        return list;
    }

    /**
     * One topic of "share/topics/{id}" with its media.
     */
    public AllTaskModelSelected getAllTaskDataSelected(JSONObject data) throws JSONException {
        ArrayList<TaskItems> media = new ArrayList<>();
        // A topic without a media array yields an empty list, since the loop condition tests for
        // null first.
        JSONArray array = data.optJSONArray("media");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            TaskItems taskItems = new TaskItems();
            taskItems.setId(item.getInt("id"));
            taskItems.setUrl(item.getString("url"));
            // An item without hasFile therefore counts as a text message.
            taskItems.setHasFile(item.optBoolean("hasFile"));
            taskItems.setLikeCount(item.optInt("likeCount"));
            taskItems.setViewCount(item.optInt("viewCount"));
            taskItems.setShareCount(item.optInt("shareCount"));
            taskItems.setDownloadCount(item.optInt("downloadCount"));
            taskItems.setWhatsAppCount(item.optInt("whatsAppCount"));
            // Built only when quoteAction is an object; otherwise the action stays null.
            if (item.optJSONObject("quoteAction") != null) {
                taskItems.setTaskItemsQuoteAction(new TaskItemsQuoteAction(item.getJSONObject("quoteAction")));
            }
            media.add(taskItems);
        }
        // name is required and read last, so a missing name throws after all media were parsed.
        return new AllTaskModelSelected(data.getString("name"), media);
    }
}
