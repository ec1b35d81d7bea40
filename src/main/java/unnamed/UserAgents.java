/*
 * Holds the fixed user-agent text the browser can send, as one constant.
 */
package unnamed;

/** The user agents the browser may send. */
public final class UserAgents {
    /** A current mobile browser's. */
    public static final String DEFAULT = "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36"
            + " (KHTML, like Gecko) Chrome/86.0.4240.99 Mobile Safari/537.36";

    /**
     * Private so this constant holder is never instantiated.
     */
    private UserAgents() {
    }
}
