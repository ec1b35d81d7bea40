/*
 * Holds the string keys used for extras in the app's own intents.
 */
package unnamed;

/** Extras the app's own intents carry. */
public final class IntentExtras {
    /** Opens the browser history when set to true. */
    public static final String OPEN_HISTORY = "open_history";

    private IntentExtras() {
    }
}
