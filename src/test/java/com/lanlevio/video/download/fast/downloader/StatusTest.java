/*
 * Exercises the status saver against three status files the test writes itself into the
 * messenger's status folder on external storage, with increasing modification times. The open
 * method goes from the home's Status tile to the saver activity, switches to the given tab and
 * returns that tab's grid once it has items. It keeps the activity in the saver field for the
 * tests. Tab 0 lists recent statuses and tab 1 the saved copies, which live under the app's
 * download directory. The tests cover order, saving, removing a copy, opening the slider and the
 * messenger's store link.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.click;
import static com.lanlevio.video.download.fast.downloader.Screens.dialogView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.ImageSliderActivity;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.MainActivity;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** The status saver, as the home's Status shortcut opens it, over statuses the test makes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class StatusTest {
    /**
     * The status folder, set up freshly before each test.
     */
    private File statuses;
    /**
     * Set by open and read afterwards by each test to reach the pager, the window and started
     * activities.
     */
    private MainActivity saver;

    @Before
    public void statuses() throws Exception {
        // The folder the saver lists, under Robolectric's external storage.
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        String[] names = {"a.jpg", "b.jpg", "c.mp4"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(statuses, names[i]);
            FileUtils.writeStringToFile(file, "status " + i, "UTF-8");
            // Times are 1,000,000, 2,000,000 and 3,000,000 ms for a.jpg, b.jpg and c.mp4, so
            // newest first puts c.mp4 first, then b.jpg, then a.jpg.
            file.setLastModified(1_000_000L * (i + 1));
        }
    }

    private RecyclerView open(int tab) throws Exception {
        StartActivity home = Screens.start();
        click(home.findViewById(R.id.homeRecycler), "Status");
        // Tapping the tile only records the intent; the saver is then built from it below.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        saver = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        saver.viewPager.setCurrentItem(tab);
        Screens.settle();
        // Relies on the fragment manager listing the pager's fragments in tab order.
        View page = saver.getSupportFragmentManager().getFragments().get(tab).getView();
        RecyclerView grid = page.findViewById(R.id.imagesRecycler);
        // The await's result is not asserted here; callers check the counts they expect.
        await(() -> grid.getChildCount() > 0);
        return grid;
    }

    private static File saved(String name) {
        // Where a saved status is copied: a Statuses folder in the app's download directory.
        return new File(DownloadApp.getDownloadDirectory(), "Statuses/" + name);
    }

    @Test
    public void recentListsTheStatusesNewestFirst() throws Exception {
        RecyclerView grid = open(0);
        // All three statuses are listed.
        assertEquals(3, grid.getChildCount());
        // Child 0 is c.mp4, a video, so it shows the play mark; child 1 is b.jpg, so it does not.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.status_play).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.status_play).getVisibility());
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void aSavedStatusIsCopiedAndListedUnderSaved() throws Exception {
        RecyclerView grid = open(0);
        // Saves child 1, which the newest-first order makes b.jpg.
        grid.getChildAt(1).findViewById(R.id.status_save).performClick();
        // The saved copy must match the source byte for byte.
        assertArrayEquals(FileUtils.readFileToByteArray(new File(statuses, "b.jpg")), FileUtils.readFileToByteArray(saved("b.jpg")));
        assertTrue(await(() -> Screens.find(saver.getWindow().getDecorView(), "File saved") != null));
        // The message sits a quarter of the screen down, on a dense screen too.
        View message = Screens.find(saver.getWindow().getDecorView(), "File saved");
        while (!(message.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) message = (View) message.getParent();
        // With the added xhdpi qualifier, 1200 dp is 2400 pixels, so the expected margin is 600.
        assertEquals(saver.getResources().getDisplayMetrics().heightPixels / 4,
                ((CoordinatorLayout.LayoutParams) message.getLayoutParams()).topMargin);
        // The row then marks b.jpg as saved.
        assertTrue(await(() -> grid.getChildAt(1).findViewById(R.id.status_saved).getVisibility() == View.VISIBLE));

        saver.viewPager.setCurrentItem(1);
        Screens.settle();
        RecyclerView savedGrid = saver.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.imagesRecycler);
        // The Saved tab lists exactly the one copy.
        assertTrue(await(() -> savedGrid.getChildCount() == 1));
    }

    @Test
    public void aRemovedCopyIsGoneFromSavedAndFromTheFolder() throws Exception {
        // A copy made beforehand, so the Saved tab opens with one item.
        FileUtils.writeStringToFile(saved("a.jpg"), "status 0", "UTF-8");
        RecyclerView grid = open(1);
        // On the Saved tab the same button removes the copy, after an OK in a dialog.
        grid.getChildAt(0).findViewById(R.id.status_save).performClick();
        click(dialogView(), "OK");
        assertFalse(saved("a.jpg").exists());
        assertTrue(await(() -> grid.getChildCount() == 0));
        // Removing the copy leaves the original status in place.
        assertTrue(new File(statuses, "a.jpg").exists());
    }

    @Test
    public void aTappedStatusOpensTheSliderAtIt() throws Exception {
        RecyclerView grid = open(0);
        // Taps b.jpg, position 1 in the newest-first grid.
        grid.getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent slide = shadowOf(saver).getNextStartedActivity();
        ImageSliderActivity slider = Robolectric.buildActivity(ImageSliderActivity.class, slide).setup().get();
        ViewPager pages = slider.findViewById(R.id.viewPager);
        // The slider holds all three statuses and opens at the one that was tapped.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void theMessengerButtonOpensItsStorePageWhenItIsMissing() throws Exception {
        open(0);
        // Calls the fragment's menu handler directly with a fake item instead of going through a
        // toolbar.
        saver.getSupportFragmentManager().getFragments().get(0).onOptionsItemSelected(new RoboMenuItem(R.id.openMessenger));
        // Robolectric's package manager has no messenger installed, so the button opens its store
        // page.
        assertEquals("market://details?id=com.whatsapp", shadowOf(saver).getNextStartedActivity().getDataString());
    }
}
