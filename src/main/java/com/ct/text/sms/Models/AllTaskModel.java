package com.ct.text.sms.Models;

/**
 * A topic of the home list: its id and the path of its title image on the API server.
 */
public class AllTaskModel {
    private int id;
    private String titleUrl;

    public AllTaskModel(int id, String titleUrl) {
        this.id = id;
        this.titleUrl = titleUrl;
    }

    public int getId() {
        return id;
    }

    public String getTitleUrl() {
        return titleUrl;
    }
}
