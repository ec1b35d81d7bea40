/*
 * Removes a string's final character; an empty string comes back unchanged.
 */
package unnamed;

/** Small text helpers. */
public final class TextHelper {
    private TextHelper() {
    }

    public static String removeLastChar(String text) {
        return text.isEmpty() ? text : text.substring(0, text.length() - 1);
    }
}
