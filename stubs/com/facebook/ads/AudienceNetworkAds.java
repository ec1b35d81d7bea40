// Stand-in for Facebook Audience Network (not served): initialising it does nothing, and no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    /**
     * Always false here; the real library reports whether the current process is its ads process.
     */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
