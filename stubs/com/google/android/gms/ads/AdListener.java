// Stand-in for the Google Mobile Ads class of this name: no ad server exists here. Only the members the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
