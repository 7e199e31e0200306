// Stand-in for Google's Mobile Ads SDK, which the registry here does not serve.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
