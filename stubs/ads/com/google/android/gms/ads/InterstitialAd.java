// Stand-in for Google's Mobile Ads SDK, which the registry here does not serve: it never loads an ad,
// so its unit id and listener are not used.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Only a loaded ad shows; none ever is. */
    public void show() {
    }
}
