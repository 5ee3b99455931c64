// Stand-in for the Google Mobile Ads class of this name: no ad server exists here. Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores width, unlike the library, which sizes the banner from it.
        return new AdSize();
    }
}
