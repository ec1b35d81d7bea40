/*
 * Tests the search screen that the home title opens. open() adds one type 4 row and one history
 * row after the default sites, starts the home, clicks its title and returns the root view holding
 * search_ui. The tests check that the suggestion list shows both rows and filters them as text is
 * typed, and that the button and Enter reach the browser and throw there. They also check that
 * clear empties the field and back returns to the home.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanlevio.video.download.fast.downloader.fragments.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search screen, as the home's title opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SearchTest {
    private StartActivity activity;

    private View open() throws Exception {
        // The rows go in after seeded(), so the seeding wipe cannot remove them, and before
        // start(), so the search screen reads them.
        Screens.rows(Screens.seeded(), new Object[]{"Kittens", "https://kittens.example", 4},
                new Object[]{"Puppies", "https://puppies.example", 3});
        activity = Screens.start();
        activity.findViewById(R.id.homeTitle).performClick();
        Screens.settle();
        // getRootView climbs to the window root, so every id on the search screen can be found
        // from it.
        return activity.findViewById(R.id.search_ui).getRootView();
    }

    @Test
    public void itOpensWithTheBookmarksAndHistoryAndTypingFiltersThem() throws Exception {
        View search = open();
        View list = search.findViewById(R.id.search_suggestion_recycler);
        assertTrue(await(() -> find(list, "Kittens") != null && find(list, "Puppies") != null));
        ((EditText) search.findViewById(R.id.searchEditText)).setText("pupp");
        // The text pupp matches only the Puppies title, so Kittens must leave the list.
        assertTrue(await(() -> find(list, "Kittens") == null));
        assertNotNull(find(list, "Puppies"));
    }

    @Test
    public void submittingHandsTheTextToTheBrowser() throws Exception {
        View search = open();
        EditText field = search.findViewById(R.id.searchEditText);
        field.setText("kittens");
        // The browser's web view cannot load: it reads its strings from the empty decoder tables.
        assertThrows(LinkageError.class, () -> search.findViewById(R.id.action_btn).performClick());
        // Both the action button and an Enter key-down throw, which shows that each of them
        // reaches the browser.
        assertThrows(LinkageError.class,
                () -> field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        // Enter submits once, on key-down; an editor action that is not listed submits nothing.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Neither the key-up nor this editor action is wrapped in assertThrows, so the test fails
        // if either of them tries to open the browser.
        field.onEditorAction(EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    @Test
    public void clearEmptiesTheFieldAndBackCloses() throws Exception {
        View search = open();
        EditText field = search.findViewById(R.id.searchEditText);
        field.setText("kittens");
        // Clear empties the field at once, with no wait.
        search.findViewById(R.id.clear_btn).performClick();
        assertEquals("", field.getText().toString());
        search.findViewById(R.id.back_btn).performClick();
        Screens.settle();
        // Back removes SearchFragment from base_frame, and the home list can be found again.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.base_frame) instanceof SearchFragment);
        assertNotNull(activity.findViewById(R.id.homeRecycler));
    }
}
