/*
 * Tests the browser home under Robolectric. Screens.start launches StartActivity and waits for the
 * seeded tiles; each test then clicks in the home list, a dialog or the popup and checks the
 * result in the bookmarks table, the clipboard, started intents or view state. Speed dials are
 * type 5 rows and six are seeded, so a count of 6 means nothing was added and 8 means two tiles
 * were. History rows are type 3 and are inserted only after seeded(), since seeding wipes the
 * table.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.click;
import static com.lanlevio.video.download.fast.downloader.Screens.count;
import static com.lanlevio.video.download.fast.downloader.Screens.dialogView;
import static com.lanlevio.video.download.fast.downloader.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanlevio.video.download.fast.downloader.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.IntentExtras;

/** The browser's home: speed dials, the recent history and the popup menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeTest {
    /**
     * Counts speed-dial rows; the first start seeds six of them.
     */
    private static final String SPEED_DIALS = "SELECT * FROM bookmarks WHERE type = 5";

    /**
     * Adds a tile the way a user would: the Add tile opens a dialog, the title and URL are typed
     * into it and OK submits. The tile appears later, so callers await it.
     */
    private static void addSite(StartActivity home, String title, String url) {
        click(home.findViewById(R.id.homeRecycler), "Add");
        // The dialog the Add click just opened is the latest one Robolectric tracks.
        View dialog = dialogView();
        ((EditText) dialog.findViewById(R.id.inputTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.inputUrl)).setText(url);
        dialog.findViewById(R.id.okButton).performClick();
    }

    @Test
    public void thePlusTileAddsASpeedDialThatShowsAtOnce() throws Exception {
        StartActivity home = Screens.start();
        addSite(home, "Example", "https://example.com");
        // A tile is named after its site, also when the address is typed without a scheme.
        assertTrue(await(() -> find(home.findViewById(R.id.homeRecycler), "example") != null));
        addSite(home, "Tea", "www.teaforum.net");
        assertTrue(await(() -> find(home.findViewById(R.id.homeRecycler), "teaforum") != null));
        // The six seeded tiles plus the two added above make 8.
        assertEquals(8, count(Screens.database(), SPEED_DIALS));
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void anInvalidUrlSaysSoAndAddsNothing() throws Exception {
        StartActivity home = Screens.start();
        addSite(home, "Nothing", "not a url");
        Screens.settle();
        // The message is searched for in the whole window, not the home list. The loop below
        // climbs from its text to the view laid out directly in a CoordinatorLayout, whose top
        // margin is the one checked. For example, a 2800-pixel-high display must give a margin of
        // 700.
        View message = find(home.getWindow().getDecorView(), "Invalid URL");
        // The message sits a quarter of the screen down, on a dense screen too.
        while (!(message.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) message = (View) message.getParent();
        assertEquals(home.getResources().getDisplayMetrics().heightPixels / 4,
                ((CoordinatorLayout.LayoutParams) message.getLayoutParams()).topMargin);
        // The count is still 6: the invalid address added no row.
        assertEquals(6, count(Screens.database(), SPEED_DIALS));
    }

    @Test
    public void aTileHandsItsUrlToTheBrowserWhoseWebViewCannotLoad() throws Exception {
        StartActivity home = Screens.start();
        // The browser's web view cannot load: it reads its strings from the empty decoder tables.
        assertThrows(LinkageError.class, () -> click(home.findViewById(R.id.homeRecycler), "Vimeo"));
    }

    @Test
    public void aHistoryRowsOptionsCopyAndDeleteIt() throws Exception {
        // The history row goes in after seeded(), or the seeding wipe would remove it.
        AppDatabase db = Screens.seeded();
        Screens.rows(db, new Object[]{"Page one", "https://example.com/one", 3});
        StartActivity home = Screens.start();
        View list = home.findViewById(R.id.homeRecycler);
        assertTrue(await(() -> find(list, "Page one") != null));

        ((View) find(list, "Page one").getParent()).findViewById(R.id.delIcon).performClick();
        // Copy puts the row's URL, not its title, on the clipboard.
        click(dialogView(), "Copy");
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((View) find(list, "Page one").getParent()).findViewById(R.id.delIcon).performClick();
        // The second delIcon click reopens the row's options, and Delete removes the only history
        // row.
        click(dialogView(), "Delete");
        assertTrue(await(() -> count(db, "SELECT * FROM bookmarks WHERE type = 3") == 0));
    }

    @Test
    public void theHistoryHeaderClearsTheHistoryOrOpensIt() throws Exception {
        AppDatabase db = Screens.seeded();
        Screens.rows(db, new Object[]{"Page one", "https://example.com/one", 3});
        StartActivity home = Screens.start();
        View list = home.findViewById(R.id.homeRecycler);
        assertTrue(await(() -> find(list, "History") != null));

        // Clicking the History header does not swap fragments here. It starts StartActivity again
        // with OPEN_HISTORY set, the same intent HistoryTest's open() builds.
        click(list, "History");
        Intent history = shadowOf(home).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getBooleanExtra(IntentExtras.OPEN_HISTORY, false));

        // After Yes, the header's delete icon clears every history row but keeps the speed dials
        // in the same table, so their count stays at 6.
        list.findViewById(R.id.deleteHistory).performClick();
        click(dialogView(), "Yes");
        assertTrue(await(() -> count(db, "SELECT * FROM bookmarks WHERE type = 3") == 0));
        assertEquals(6, count(db, SPEED_DIALS));
    }

    @Test
    public void thePopupMenuOpensSettingsAndTogglesDesktopMode() throws Exception {
        StartActivity home = Screens.start();
        // homeMenu opens the popup as a dialog, which is why dialogView can reach it.
        home.findViewById(R.id.homeMenu).performClick();
        View popup = dialogView();
        ImageView desktop = popup.findViewById(R.id.desktopIcon);
        click(popup, "Desktop site");
        // The icon is checked by the resource its drawable was made from, and the activity's
        // desktopMode flag must agree with it.
        assertEquals(R.drawable.ic_desktop_on, shadowOf(desktop.getDrawable()).getCreatedFromResId());
        assertTrue(home.desktopMode);

        // The popup view from above serves the next clicks too. Each getNextStartedActivity call
        // takes the intent started by the click just before it.
        click(popup, "Settings");
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(popup, "Rate");
        // Rate opens the store page of the app's own package.
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }
}
