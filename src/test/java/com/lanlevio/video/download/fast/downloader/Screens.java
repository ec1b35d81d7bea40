/*
 * Shared helpers for the screen tests, built on Robolectric's paused main looper. await and settle
 * alternate real sleeps, which let the app's background threads run, with idling the main looper,
 * which delivers their results to the UI. database opens a second Room connection to the app's
 * database file for counts and inserts, and seeded and start wait for the first-start seeding.
 * find, click and dialogView locate views by their visible text, and tests usually call seeded,
 * then rows, then start, in that order.
 */
package com.lanlevio.video.download.fast.downloader;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.room.Room;

import com.lanlevio.video.download.fast.downloader.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the app started from its launcher, its database, and its screens' views. */
final class Screens {
    private Screens() {
    }

    /** Runs the main thread until the app's background work makes this true, or ten seconds pass. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms make the ten seconds. The condition is checked before each
        // round, so a condition that is already true returns at once.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Checks once more after the last round, so false means the condition is still unmet;
        // callers assert on the result.
        return done.getAsBoolean();
    }

    /** Lets queued background work run for a moment, for checks that something did not happen. */
    static void settle() throws InterruptedException {
        // Ten rounds, about half a second, with no condition to stop early.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The app's database, opened beside the app's own connection. */
    static AppDatabase database() {
        // Main-thread queries are allowed because tests count and insert from the test thread,
        // which Robolectric runs as the main thread.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "AVDAppDatabase.db")
                .allowMainThreadQueries().build();
    }

    /**
     * Returns how many rows the SQL yields; try-with-resources closes the cursor.
     */
    static int count(AppDatabase db, String sql, Object... args) {
        try (Cursor rows = db.query(sql, args)) {
            return rows.getCount();
        }
    }

    /** Adds browser rows (title, url, type) before the screens read them. */
    static void rows(AppDatabase db, Object[]... rows) {
        for (Object[] row : rows) {
            // Each row array is title, url and type. The position is always 0 and the timestamp is
            // the current time.
            db.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO bookmarks (title, url, type, position, timestamp) VALUES (?, ?, ?, 0, ?)",
                    new Object[]{row[0], row[1], row[2], System.currentTimeMillis()});
        }
    }

    /** Waits until the first start has seeded the default sites, which wipes the table first. */
    static AppDatabase seeded() throws InterruptedException {
        AppDatabase db = database();
        // The wait ends once six type 5 rows exist. Its result is not checked, so after ten
        // seconds this returns anyway.
        await(() -> count(db, "SELECT * FROM bookmarks WHERE type = 5") == 6);
        return db;
    }

    /** The launcher, once the home shows the seeded sites. */
    static StartActivity start() throws InterruptedException {
        // setup runs the activity through to resumed. The wait for one seeded tile's text means
        // the home list has drawn the seeded sites.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> find(activity.findViewById(R.id.homeRecycler), "Vimeo") != null);
        return activity;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view ends the walk, in both this and find, so text under a gone or invisible
        // parent never counts.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The visible text view showing exactly this text, or null. */
    static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        // contentEquals requires the whole text to match, so a partial match does not count. The
        // walk is depth-first, and the first match in that order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing this text, or the nearest clickable view holding it. */
    static void click(View root, String text) {
        View view = find(root, text);
        // On a miss, the failure message lists every visible text under root.
        assertNotNull(text + " in " + texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // The loop above climbs to the first ancestor with a click listener, since a row's text
        // view often has none. If no ancestor has one, the topmost view reached is clicked.
        view.performClick();
        // One short idle delivers the main-thread work the click posted before the caller checks.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    static View dialogView() {
        // Works only after something has shown a dialog; assertNotNull fails the test otherwise.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }
}
