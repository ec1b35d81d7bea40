/*
 * Uses the same preference file as PrefsManager (the one named after the package), reached through
 * whatever Context is passed in; every getInstance call creates a new wrapper.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's flags, kept in its default shared preferences. */
public class PrefsStore {
    private final SharedPreferences preferences;

    private PrefsStore(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance(Context context) {
        return new PrefsStore(context);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, but reads see the new value immediately.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
