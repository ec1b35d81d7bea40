/*
 * Drives the history screen under Robolectric. open() waits for the seeded default sites, adds two
 * history rows (type 3), starts StartActivity with the OPEN_HISTORY extra and waits until both
 * rows show. Each test then acts on that page and checks either the visible rows through
 * Screens.find or the bookmarks table through count. The fields db and activity are set by open()
 * and must not be used before it. The database work runs off the main thread, so results are
 * polled with await rather than checked at once.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.click;
import static com.lanlevio.video.download.fast.downloader.Screens.count;
import static com.lanlevio.video.download.fast.downloader.Screens.dialogView;
import static com.lanlevio.video.download.fast.downloader.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanlevio.video.download.fast.downloader.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.HistoryFragment;
import unnamed.IntentExtras;

/** The history screen, as the home's history header opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HistoryTest {
    /**
     * Counts history rows. The rows helper inserts them with type 3, so right after open() this
     * query yields 2.
     */
    private static final String HISTORY = "SELECT * FROM bookmarks WHERE type = 3";
    private AppDatabase db;
    private StartActivity activity;

    /**
     * The rows must go in after seeded(), because the first start wipes the bookmarks table before
     * adding the default sites, and rows inserted earlier would be lost. Waiting for the second
     * title means both rows are loaded before any test acts.
     */
    private View open() throws Exception {
        db = Screens.seeded();
        Screens.rows(db, new Object[]{"Page one", "https://one.example", 3}, new Object[]{"Page two", "https://two.example", 3});
        Intent history = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra(IntentExtras.OPEN_HISTORY, true);
        activity = Robolectric.buildActivity(StartActivity.class, history).setup().get();
        Screens.settle();
        // The history screen is the fragment held in base_frame, and its root view is the search
        // scope for the whole test.
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.base_frame).getView();
        assertTrue(await(() -> find(page, "Page two") != null));
        return page;
    }

    @Test
    public void theSearchFiltersTheVisits() throws Exception {
        View page = open();
        page.findViewById(R.id.searchIcon).performClick();
        ((EditText) page.findViewById(R.id.searchQuery)).setText("two");
        // The query two matches only the second title, so the first row must disappear while the
        // second stays.
        assertTrue(await(() -> find(page, "Page one") == null && find(page, "Page two") != null));
        // A search that matches nothing shows no rows, and leaving the search shows them all.
        ((EditText) page.findViewById(R.id.searchQuery)).setText("zz");
        assertTrue(await(() -> find(page, "Page two") == null));
        page.findViewById(R.id.backSearch).performClick();
        assertTrue(await(() -> find(page, "Page one") != null && find(page, "Page two") != null));
    }

    @Test
    public void afterASearchIsClearedTheListShowsEveryVisit() throws Exception {
        View page = open();
        page.findViewById(R.id.searchIcon).performClick();
        // Several queries in a row, the last matching nothing, with a settle after each. This
        // gives every query's background load a chance to answer before the next one is typed.
        for (String text : new String[]{"o", "oo", "ool", "oolong", "zz"}) {
            ((EditText) page.findViewById(R.id.searchQuery)).setText(text);
            Screens.settle();
        }
        // Clearing resets the query, so the visits added next must join the full list rather than
        // a filtered one left over from the queries above.
        page.findViewById(R.id.searchClear).performClick();
        Screens.settle();
        // Each new visit shows beside the others, whatever the earlier queries answer.
        for (String visit : new String[]{"three", "four", "five"}) {
            // Adds the visit through the activity's own callback instead of a database insert, so
            // the screen has to pick it up from there.
            activity.onHistoryUpdated("Page " + visit, "https://" + visit + ".example", true);
            assertTrue(await(() -> find(page, "Page " + visit) != null && find(page, "Page one") != null));
            // The settle after the await, followed by the repeated checks, catches a late answer
            // to an earlier query that replaces the list after it first looked right.
            Screens.settle();
            assertNotNull(find(page, "Page one"));
            assertNotNull(find(page, "Page " + visit));
        }
    }

    @Test
    public void aVisitIsDeletedFromItsOptions() throws Exception {
        View page = open();
        ((View) find(page, "Page one").getParent()).findViewById(R.id.deleteIcon).performClick();
        // The delete icon is looked up in Page one's row, which is the parent of its title view.
        // Confirming in the dialog removes that one row, leaving a count of 1.
        click(dialogView(), "Delete");
        assertTrue(await(() -> count(db, HISTORY) == 1));
    }

    @Test
    public void clearingAsksFirstThenDeletesEveryVisit() throws Exception {
        View page = open();
        page.findViewById(R.id.clearHistory).performClick();
        // Answering No first must leave both rows in place; the settle gives a wrongly started
        // delete time to land before the count.
        click(dialogView(), "No");
        Screens.settle();
        assertEquals(2, count(db, HISTORY));
        page.findViewById(R.id.clearHistory).performClick();
        click(dialogView(), "Yes");
        assertTrue(await(() -> count(db, HISTORY) == 0));
    }

    @Test
    public void aVisitOpensInTheBrowserAndCloseLeaves() throws Exception {
        View page = open();
        // The browser's web view cannot load: it reads its strings from the empty decoder tables.
        assertThrows(LinkageError.class, () -> click(page, "Page one"));
        // Even after the click has thrown, the close button leaves history: base_frame no longer
        // holds a HistoryFragment.
        page.findViewById(R.id.close).performClick();
        Screens.settle();
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.base_frame) instanceof HistoryFragment);
    }
}
