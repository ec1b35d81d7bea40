package com.lanlevio.video.download.fast.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.room.Room;

import com.lanlevio.video.download.fast.downloader.database.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starting the app: its launcher opens the browser's home with the six default sites. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final List<String> SITES = Arrays.asList("Dailymotion", "Vimeo", "ShareChat", "IMDB", "Tumblr", "9GAG");

    /** Runs the main thread until the background work of the app has made this true, or ten seconds pass. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    private static int rows(AppDatabase db) {
        try (Cursor rows = db.query("SELECT title FROM bookmarks", null)) {
            return rows.getCount();
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theHomeShowsTheSixDefaultSitesAndTheAddTile() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        View home = activity.findViewById(R.id.homeRecycler);
        assertTrue(texts(home).toString(), await(() -> texts(home).containsAll(SITES)));
        assertTrue(texts(home).contains("Add"));
    }

    @Test
    public void aSecondStartDoesNotSeedTheSitesAgain() throws Exception {
        DownloadApp app = (DownloadApp) RuntimeEnvironment.getApplication();
        AppDatabase db = Room.databaseBuilder(app, AppDatabase.class, "AVDAppDatabase.db").allowMainThreadQueries().build();
        assertTrue(await(() -> rows(db) == 6));
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM bookmarks WHERE title = ?", new Object[]{"Vimeo"});

        app.onCreate();
        // A second seeding would run off the main thread too: give it the time the first one took.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();

        assertEquals(5, rows(db));
        db.close();
    }
}
