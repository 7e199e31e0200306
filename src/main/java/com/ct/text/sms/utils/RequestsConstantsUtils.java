package com.ct.text.sms.utils;

public class RequestsConstantsUtils {
    /**
     * Base URL of the API server, ending in "/"; the api_url string resource holds the same.
     */
    public static final String HOST = "http://localhost:8765/";
}
