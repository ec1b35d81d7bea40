package unnamed;

import com.github.ajalt.reprint.core.Reprint;

/** The fingerprint library's entry point, under the name the PIN screen uses. */
public class FingerprintAuth extends Reprint {
}
