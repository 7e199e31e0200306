package com.ct.text.sms.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer: its raw body, or the failure's message when no answer came.
 */
public class ResponseInterfaceUtils {
    private final String rawMessage;

    public ResponseInterfaceUtils(String rawMessage) {
        this.rawMessage = rawMessage;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    /**
     * The body as a JSON object, or null when it is not one.
     */
    public JSONObject getData() {
        try {
            return new JSONObject(rawMessage);
        } catch (JSONException e) {
            return null;
        }
    }
}
