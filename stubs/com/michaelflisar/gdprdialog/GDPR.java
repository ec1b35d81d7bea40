// Stand-in for the GDPR consent dialog library (not served): no dialog is shown, so the consent
// stays unknown.
package com.michaelflisar.gdprdialog;

import android.content.Context;

public class GDPR {
    private static final GDPR INSTANCE = new GDPR();

    public static GDPR getInstance() {
        return INSTANCE;
    }

    public GDPR init(Context context) {
        return this;
    }

    public boolean isConsentGiven() {
        return false;
    }

    public GDPRConsentState getConsentState() {
        return new GDPRConsentState(GDPRConsent.UNKNOWN, GDPRLocation.UNDEFINED);
    }
}
