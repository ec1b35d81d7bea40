// Stand-in for the AdMob mediation adapter (not served): only its class names the extras' target.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
