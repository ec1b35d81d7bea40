/*
 * Wraps the SharedPreferences file named after the app package in typed getters and setters. Every
 * getInstance call creates a new wrapper, but all of them read and write that one file through the
 * application context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlevio.video.download.fast.downloader.DownloadApp;

/** The vault's settings (lock, PIN, recovery e-mail, view), in the app's shared preferences. */
public class PrefsManager {
    private final SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance() {
        return new PrefsManager(DownloadApp.getAppContext());
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * getString, getBoolean and putString only forward to the overloaded get and put, so either
     * set of names gives the same result.
     */
    public String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later get already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }
}
