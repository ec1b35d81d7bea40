package unnamed;

import com.github.ajalt.reprint.core.AuthenticationListener;

/** The fingerprint library's listener, under the name the PIN screen uses. */
public interface FingerprintListener extends AuthenticationListener {
}
