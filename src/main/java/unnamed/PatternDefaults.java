/*
 * Holds a single constant and cannot be instantiated.
 */
package unnamed;

/** The pattern lock's stored state when no pattern is set. */
public final class PatternDefaults {
    /** The hash stored for "no pattern". */
    public static final String SHA1 = "";

    private PatternDefaults() {
    }
}
