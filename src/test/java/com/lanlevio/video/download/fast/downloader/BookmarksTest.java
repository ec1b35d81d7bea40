/*
 * Robolectric tests that drive the bookmarks page through its views. Each test seeds a database
 * with two bookmarks, Alpha and Beta, starts the main activity, switches the bottom navigation to
 * bookmarks and waits for the list. It then types searches, adds through the dialog, uses a row's
 * menu or clicks a row. Finally it checks the list text, the clipboard, the started intent or the
 * rows in the bookmarks table.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.click;
import static com.lanlevio.video.download.fast.downloader.Screens.count;
import static com.lanlevio.video.download.fast.downloader.Screens.dialogView;
import static com.lanlevio.video.download.fast.downloader.Screens.find;
import static com.lanlevio.video.download.fast.downloader.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanlevio.video.download.fast.downloader.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BookmarkFragment;

/** The bookmarks page of the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BookmarksTest {
    /**
     * Set by open so that tests can query the bookmarks table after acting on the page.
     */
    private AppDatabase db;

    private View open() throws Exception {
        // The database is prepared and filled before the activity starts.
        db = Screens.seeded();
        Screens.rows(db, new Object[]{"Alpha", "https://alpha.example", 4}, new Object[]{"Beta", "https://beta.example", 4});
        StartActivity activity = Screens.start();
        activity.bottomNavigationView.setSelectedItemId(R.id.navigation_bookmarks);
        Screens.settle();
        // The page is whichever fragment sits in base_frame after the tab switch, and every later
        // lookup searches its view.
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.base_frame).getView();
        // Waiting for Beta, the second row, confirms the list is filled before a test acts on it.
        await(() -> find(page, "Beta") != null);
        return page;
    }

    /**
     * Opens the add dialog, fills in the name and address, and saves. Callers wait or settle
     * afterwards, because the list may update later.
     */
    private static void add(View page, String name, String url) {
        page.findViewById(R.id.addBtn).performClick();
        View dialog = dialogView();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.url)).setText(url);
        dialog.findViewById(R.id.saveButton).performClick();
    }

    /**
     * Finds the title's text view and clicks the menu button in its parent row, which opens the
     * options dialog.
     */
    private static void options(View page, String title) {
        ((View) find(page, title).getParent()).findViewById(R.id.menuGo).performClick();
    }

    @Test
    public void theListFiltersAsTheSearchIsTyped() throws Exception {
        // Both seeded titles must be listed before any search starts.
        View page = open();
        assertTrue(texts(page).containsAll(java.util.Arrays.asList("Alpha", "Beta")));
        page.findViewById(R.id.search).performClick();
        ((EditText) page.findViewById(R.id.query)).setText("alp");
        assertTrue(await(() -> find(page, "Beta") == null && find(page, "Alpha") != null));
        // A search that matches nothing shows no rows, and closing the search shows them all.
        ((EditText) page.findViewById(R.id.query)).setText("zzz");
        assertTrue(await(() -> find(page, "Alpha") == null));
        page.findViewById(R.id.closeSearch).performClick();
        assertTrue(await(() -> find(page, "Alpha") != null && find(page, "Beta") != null));
    }

    @Test
    public void afterASearchIsClearedTheListShowsEveryBookmark() throws Exception {
        View page = open();
        page.findViewById(R.id.search).performClick();
        EditText query = page.findViewById(R.id.query);
        // A run of growing and changing queries, ending with an empty one, exercises the filter
        // before the search is closed.
        for (String text : new String[]{"o", "oo", "ool", "oolong", "alp", ""}) {
            query.setText(text);
            Screens.settle();
        }
        page.findViewById(R.id.closeSearch).performClick();
        // A bookmark added after closing must appear alongside the full list, not a filtered one.
        add(page, "Gamma", "https://gamma.example");
        assertTrue(await(() -> texts(page).containsAll(java.util.Arrays.asList("Alpha", "Beta", "Gamma"))));
        // A second settle and check confirm that no late filter result shrinks the list again. The
        // message shows what was listed.
        Screens.settle();
        assertTrue(texts(page).toString(), texts(page).containsAll(java.util.Arrays.asList("Alpha", "Beta", "Gamma")));
    }

    @Test
    public void addingSavesANewBookmarkAndRefusesAKnownAddress() throws Exception {
        View page = open();
        add(page, "Gamma", "https://gamma.example");
        assertTrue(await(() -> find(page, "Gamma") != null));

        // A second bookmark with an address already stored must be refused, so the table keeps one
        // row for that address.
        add(page, "Alpha again", "https://alpha.example");
        // Settling lets any pending save finish before the rows are counted.
        Screens.settle();
        assertEquals(1, count(db, "SELECT * FROM bookmarks WHERE url = ?", "https://alpha.example"));
    }

    @Test
    public void theOptionsCopyEditAndDelete() throws Exception {
        View page = open();
        options(page, "Alpha");
        // Copy must put the row's address, not its title, on the clipboard.
        click(dialogView(), "Copy");
        ClipboardManager clipboard = (ClipboardManager) page.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://alpha.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        options(page, "Alpha");
        // Edit reopens the dialog. Only the name is changed, and the list must show the new name.
        click(dialogView(), "Edit");
        View dialog = dialogView();
        ((EditText) dialog.findViewById(R.id.name)).setText("Alpha two");
        dialog.findViewById(R.id.saveButton).performClick();
        assertTrue(await(() -> find(page, "Alpha two") != null));

        options(page, "Beta");
        // Deletion is checked in the table rather than on screen.
        click(dialogView(), "Delete");
        assertTrue(await(() -> count(db, "SELECT * FROM bookmarks WHERE title = 'Beta'") == 0));
    }

    @Test
    public void aRowOpensItsAddressInTheBrowserAndBackLeaves() throws Exception {
        View page = open();
        click(page, "Beta");
        // Clicking a row must start an activity whose data is that row's address.
        Intent open = shadowOf((android.app.Activity) page.getContext()).getNextStartedActivity();
        assertEquals("https://beta.example", open.getDataString());

        // Back must leave the bookmarks page, so base_frame no longer holds a BookmarkFragment.
        page.findViewById(R.id.back).performClick();
        Screens.settle();
        StartActivity activity = (StartActivity) page.getContext();
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.base_frame) instanceof BookmarkFragment);
    }
}
