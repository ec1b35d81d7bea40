/*
 * Checks start-up: the launcher's home list shows the six seeded sites plus the Add tile, and
 * seeding is not repeated. The second test runs the application's onCreate a second time and
 * counts rows in the bookmarks table to check this.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanlevio.video.download.fast.downloader.database.AppDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starting the app: its launcher opens the browser's home with the six default sites. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The order is not checked: the test only asks that all six appear.
     */
    private static final List<String> SITES = Arrays.asList("Dailymotion", "Vimeo", "ShareChat", "IMDB", "Tumblr", "9GAG");

    /**
     * Counts every bookmark row; Screens.count runs the query against the given database.
     */
    private static int rows(AppDatabase db) {
        return Screens.count(db, "SELECT title FROM bookmarks");
    }

    @Test
    public void theHomeShowsTheSixDefaultSitesAndTheAddTile() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        View home = activity.findViewById(R.id.homeRecycler);
        // The seeding runs in the background, so the texts are polled until all six are present;
        // on a timeout the message lists what the list did show.
        assertTrue(texts(home).toString(), await(() -> texts(home).containsAll(SITES)));
        // Checked only after the sites appear, so the list is already bound when the Add tile is
        // sought.
        assertTrue(texts(home).contains("Add"));
    }

    @Test
    public void aSecondStartDoesNotSeedTheSitesAgain() throws Exception {
        // Robolectric runs TestDownloadApp, a subclass, so the cast holds.
        DownloadApp app = (DownloadApp) RuntimeEnvironment.getApplication();
        AppDatabase db = Screens.database();
        // Waits for the first start's seeding to reach all six rows before anything is changed.
        assertTrue(await(() -> rows(db) == 6));
        // Removing one row makes a re-seed visible: a second seeding would bring the count back to
        // six or above rather than leave it at five.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM bookmarks WHERE title = ?", new Object[]{"Vimeo"});

        // Runs the start-up path again in the same process, as a second launch would.
        app.onCreate();
        // A second seeding would run off the main thread too: give it the time the first one took.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();

        // Five rows means the second onCreate added nothing.
        assertEquals(5, rows(db));
        db.close();
    }
}
