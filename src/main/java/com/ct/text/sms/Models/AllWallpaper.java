package com.ct.text.sms.Models;

/**
 * A named wallpaper card.
 */
public class AllWallpaper {
    private String name;

    public AllWallpaper(String name) {
        this.name = name;
    }
}
