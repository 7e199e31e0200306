package com.ct.text.sms.Models;

import java.util.ArrayList;

/**
 * One topic with its media: images (hasFile) and text messages, whose text is in the url.
 */
public class AllTaskModelSelected {
    private String name;
    private ArrayList<TaskItems> media;

    public AllTaskModelSelected(String name, ArrayList<TaskItems> media) {
        this.name = name;
        this.media = media;
    }

    public String getName() {
        return name;
    }

    public ArrayList<TaskItems> getMedia() {
        return media;
    }
}
