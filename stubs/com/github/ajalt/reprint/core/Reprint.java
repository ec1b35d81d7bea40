// Stand-in for Reprint, the fingerprint library (not served). Fingerprint sensing is a device
// service: this stand-in reports no hardware, so an authentication fails at once and the app
// falls back to its PIN.
package com.github.ajalt.reprint.core;

import android.content.Context;

public class Reprint {
    public static void initialize(Context context) {
    }

    public static boolean isHardwarePresent() {
        return false;
    }

    public static boolean hasFingerprintRegistered() {
        return false;
    }

    public static void authenticate(AuthenticationListener listener) {
        listener.onFailure(AuthenticationFailureReason.NO_HARDWARE, true, null, 0, 0);
    }

    public static void cancel() {
    }
}
