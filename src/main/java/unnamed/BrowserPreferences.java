/*
 * Reads the browser settings from the private preferences file "browser_settings", with one getter
 * per key and its default. getInstance builds a fresh wrapper around the application context on
 * each call, so no value is cached here. The key constants let the code that writes settings use
 * the same names as these readers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlevio.video.download.fast.downloader.DownloadApp;

/** The browser's settings, as the settings screen stores them and the web views apply them. */
public class BrowserPreferences {
    /**
     * Key names shared by readers and writers; renaming one orphans any value already stored under
     * the old name.
     */
    public static final String AD_BLOCK = "ad_block";
    public static final String RENDERING_MODE = "rendering_mode";
    public static final String LOCATION = "location";
    public static final String FLASH_MODE = "flash_mode";
    public static final String USER_AGENT = "user_agent";
    public static final String CUSTOM_USER_AGENT = "custom_user_agent";
    public static final String SAVE_PASSWORDS = "save_passwords";
    public static final String TEXT_REFLOW = "text_reflow";
    public static final String BLOCK_IMAGES = "block_images";
    public static final String POPUPS = "popups";
    public static final String WIDE_VIEWPORT = "wide_viewport";
    public static final String OVERVIEW_MODE = "overview_mode";
    public static final String TEXT_SIZE = "text_size";
    public static final String BLOCK_THIRD_PARTY_COOKIES = "block_third_party_cookies";

    /**
     * Public so that settings code can edit the same file through these key constants.
     */
    public final SharedPreferences preferences;

    private BrowserPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        preferences = context.getSharedPreferences("browser_settings", Context.MODE_PRIVATE);
    }

    /** Read anew each time, so that a change made in the settings applies to the next page. */
    public static BrowserPreferences getInstance() {
        return new BrowserPreferences(DownloadApp.getAppContext());
    }

    public boolean isAdBlockEnabled() {
        // Ad blocking is on until the user turns it off.
        return preferences.getBoolean(AD_BLOCK, true);
    }

    /** 0 normal, 1 inverted, 2 grayscale, 3 inverted grayscale. */
    public int getRenderingMode() {
        return preferences.getInt(RENDERING_MODE, 0);
    }

    public boolean isLocationEnabled() {
        return preferences.getBoolean(LOCATION, false);
    }

    /** 0 off, 1 on demand, 2 always. */
    public int getFlashMode() {
        return preferences.getInt(FLASH_MODE, 0);
    }

    /** 1 the system's, 2 desktop, 3 mobile, 4 custom. */
    public int getUserAgentChoice() {
        // With nothing stored, 1 selects the system's own user agent.
        return preferences.getInt(USER_AGENT, 1);
    }

    /**
     * The argument is returned only when no custom agent has ever been stored.
     */
    public String getCustomUserAgent(String defaultUserAgent) {
        return preferences.getString(CUSTOM_USER_AGENT, defaultUserAgent);
    }

    public boolean isSavePasswordsEnabled() {
        return preferences.getBoolean(SAVE_PASSWORDS, true);
    }

    public boolean isTextReflowEnabled() {
        return preferences.getBoolean(TEXT_REFLOW, false);
    }

    public boolean isBlockImagesEnabled() {
        return preferences.getBoolean(BLOCK_IMAGES, false);
    }

    public boolean isPopupsEnabled() {
        // Popups are allowed until turned off, as are wide viewport and overview mode below.
        return preferences.getBoolean(POPUPS, true);
    }

    public boolean isWideViewportEnabled() {
        return preferences.getBoolean(WIDE_VIEWPORT, true);
    }

    public boolean isOverviewModeEnabled() {
        return preferences.getBoolean(OVERVIEW_MODE, true);
    }

    /** 1 largest to 5 smallest; 3 is normal. */
    public int getTextSize() {
        // With nothing stored, 3 gives the normal text size.
        return preferences.getInt(TEXT_SIZE, 3);
    }

    public boolean isBlockThirdPartyCookiesEnabled() {
        return preferences.getBoolean(BLOCK_THIRD_PARTY_COOKIES, false);
    }
}
