// Stand-in for Google's Mobile Ads SDK, which the registry here does not serve: an empty banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in loads no ad, so the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
