// Stand-in for Google Mobile Ads (not served): its callbacks are never called, since no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
