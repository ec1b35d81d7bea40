/*
 * Tests the settings screen, the handler for opened notifications and the crash-handler set-up.
 * openSettings goes through the home's popup menu and builds AppSettingsActivity from the intent
 * that menu started. The settings test changes three controls, then reads them back through
 * BrowserPreferences and through a freshly built settings activity. The notification test hands
 * URLs to OneSignal.notificationOpened and follows the intent it starts, and the crash test checks
 * CustomActivityOnCrash's config and that a thrown error starts no screen.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.click;
import static com.lanlevio.video.download.fast.downloader.Screens.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import unnamed.BrowserPreferences;

/** The settings screen, opening the app from a notification, and the crash screen's set-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SettingsTest {

    /**
     * Builds the settings screen from the very intent the home started, so whatever that intent
     * carries reaches the activity.
     */
    static AppSettingsActivity openSettings() throws Exception {
        StartActivity home = Screens.start();
        home.findViewById(R.id.homeMenu).performClick();
        click(dialogView(), "Settings");
        Intent settings = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AppSettingsActivity.class, settings).setup().get();
    }

    @Test
    public void aChangedSettingIsWhatTheBrowserReadsNextAndOnReopening() throws Exception {
        AppSettingsActivity settings = openSettings();
        View screen = settings.getWindow().getDecorView();
        // Blocking images starts off, so the click below turns it on.
        assertFalse(BrowserPreferences.getInstance().isBlockImagesEnabled());
        screen.findViewWithTag(BrowserPreferences.BLOCK_IMAGES).performClick();
        ((Spinner) screen.findViewWithTag(BrowserPreferences.TEXT_SIZE)).setSelection(4);
        ((EditText) screen.findViewById(R.id.custom_user_agent)).setText("MyAgent/1.0");
        // The settle gives the controls' listeners time to write the preferences before they are
        // read back.
        Screens.settle();

        BrowserPreferences read = BrowserPreferences.getInstance();
        assertTrue(read.isBlockImagesEnabled());
        // The spinner position 4 reads back as text size 5, one more than the position.
        assertEquals(5, read.getTextSize());
        // Asked with the argument system, getCustomUserAgent returns the typed agent.
        assertEquals("MyAgent/1.0", read.getCustomUserAgent("system"));
        // A new settings activity, built with no intent, must show the saved state: the switch
        // checked and the spinner at position 4.
        View again = Robolectric.buildActivity(AppSettingsActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(((SwitchCompat) again.findViewWithTag(BrowserPreferences.BLOCK_IMAGES)).isChecked());
        assertEquals(4, ((Spinner) again.findViewWithTag(BrowserPreferences.TEXT_SIZE)).getSelectedItemPosition());
    }

    @Test
    public void aNotificationOpensItsUrlInTheBrowserOrElseTheHome() throws Exception {
        // A URL from the notification starts StartActivity with ACTION_VIEW, carrying the URL both
        // as its data and as EXTRA_TEXT.
        OneSignal.notificationOpened("https://example.com/clip", null);
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, launch.getAction());
        assertEquals("https://example.com/clip", launch.getDataString());
        assertEquals("https://example.com/clip", launch.getStringExtra(Intent.EXTRA_TEXT));
        // The browser's page view (MyWebView) cannot be loaded: the URL reaches it and stops there.
        assertThrows(LinkageError.class, () -> Robolectric.buildActivity(StartActivity.class, launch).setup());

        // Without a URL the intent carries no data, and it starts the plain home, which shows its
        // seeded tiles.
        OneSignal.notificationOpened(null, null);
        Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNull(plain.getData());
        StartActivity home = Robolectric.buildActivity(StartActivity.class, plain).setup().get();
        assertTrue(Screens.await(() -> Screens.find(home.findViewById(R.id.homeRecycler), "Vimeo") != null));
    }

    @Test
    public void theCrashHandlerIsInstalledWithItsScreenOffPointingAtTheLauncher() throws Exception {
        // The library installs its handler through its own provider, as the app starts.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler's class must come from the library's package; if not, the handler
        // itself is printed in the failure message.
        assertTrue(String.valueOf(handler), handler != null && handler.getClass().getName().startsWith("cat.ereza.customactivityoncrash."));
        CaocConfig config = CustomActivityOnCrash.getConfig();
        // The crash screen is disabled, while both its error activity and its restart activity
        // point at StartActivity.
        assertFalse(config.isEnabled());
        assertEquals(StartActivity.class, config.getErrorActivityClass());
        assertEquals(StartActivity.class, config.getRestartActivityClass());
        // The error drawable is compared as a raw resource id.
        assertEquals(Integer.valueOf(2131230941), config.getErrorDrawable());
        assertTrue(config.isTrackActivities());

        // With the crash screen off, an activity's throw starts no screen.
        StartActivity home = Screens.start();
        // The handler is called directly on the test thread. With the crash screen off, neither
        // the activity nor the application records a started activity.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("thrown by the home"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
