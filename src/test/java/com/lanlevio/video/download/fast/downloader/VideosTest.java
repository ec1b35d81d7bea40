/*
 * Robolectric tests of the My videos page. Before each test, two small files are written into the
 * app's download folder. Each test then calls open to start the app and switch the bottom
 * navigation to the videos page, and grid to wait until both files show. From there the tests play
 * a video, grant storage through the page's permit button, and rename and delete through the
 * long-press action mode and its dialogs. They also read the info dialog and walk the help slides.
 * open must run before grid or select, because it sets the activity field that the tests read
 * started intents from.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.click;
import static com.lanlevio.video.download.fast.downloader.Screens.dialogView;
import static com.lanlevio.video.download.fast.downloader.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.video.download.fast.downloader.fragments.VideosFragment;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My videos: the videos of the download folder, as the bottom navigation's page shows them. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * Read and write storage are always granted together, both before start and when the
     * permission result is delivered by hand.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set by open and read afterwards to fetch the intents the page started.
     */
    private StartActivity activity;
    private File first, second;

    @Before
    public void videos() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Fresh files before every test; the tests rename or delete them on disk and then check
        // exists().
        first = new File(DownloadApp.getDownloadDirectory(), "first.mp4");
        second = new File(DownloadApp.getDownloadDirectory(), "second.mp4");
        FileUtils.writeStringToFile(first, "one", "UTF-8");
        FileUtils.writeStringToFile(second, "two", "UTF-8");
    }

    /**
     * With granted false, the permission is never granted here, so the page opens on its permit
     * layout instead of the grid. Granting happens before Screens.start, so the page is created
     * with storage already allowed.
     */
    private VideosFragment open(boolean granted) throws Exception {
        if (granted) shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity = Screens.start();
        activity.bottomNavigationView.setSelectedItemId(R.id.navigation_videos);
        Screens.settle();
        return (VideosFragment) activity.getSupportFragmentManager().findFragmentById(R.id.base_frame);
    }

    /**
     * The result of await is dropped here, so if the wait runs out the grid is still returned and
     * the caller's own count assertion is what fails.
     */
    private static RecyclerView grid(VideosFragment page) throws Exception {
        RecyclerView grid = page.getView().findViewById(R.id.recycler);
        await(() -> grid.getChildCount() == 2);
        return grid;
    }

    @Test
    public void theVideosOfTheDownloadFolderShowAndOnePlays() throws Exception {
        RecyclerView grid = grid(open(true));
        assertEquals(2, grid.getChildCount());
        // The tests expect row 0 to be second.mp4 and row 1 to be first.mp4, as the URI check
        // below and the rename dialog's text show.
        grid.getChildAt(1).findViewById(R.id.image).performClick();
        // Robolectric records the started intent instead of launching it, so the player is built
        // from that intent by hand to see what it would play.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        VideoView video = ((PlayerActivity) Robolectric.buildActivity(PlayerActivity.class, play).setup().get()).videoView;
        assertTrue(shadowOf(video).getVideoURIString(), shadowOf(video).getVideoURIString().endsWith("first.mp4"));
    }

    @Test
    public void withoutStorageThePermitAsksAndTheGrantListsTheVideos() throws Exception {
        VideosFragment page = open(false);
        View permit = page.getView().findViewById(R.id.permit_layout);
        assertEquals(View.VISIBLE, permit.getVisibility());
        page.getView().findViewById(R.id.permit_button).performClick();
        // Robolectric only records the request, so the result is delivered by hand with the same
        // code. The grant is made first so that a recheck of the permission also passes.
        assertEquals(1765, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(1765, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(2, grid(page).getChildCount());
        assertEquals(View.GONE, permit.getVisibility());
    }

    /**
     * The long click starts the action mode with that row selected; the menu item is then passed
     * straight to the page's callback instead of being tapped in a toolbar.
     */
    private static void select(VideosFragment page, RecyclerView grid, int row, int action) {
        grid.getChildAt(row).findViewById(R.id.image).performLongClick();
        Menu menu = VideosFragment.getActionMode(page).getMenu();
        page.actionModeCallback.onActionItemClicked(VideosFragment.getActionMode(page), menu.findItem(action));
    }

    @Test
    public void aSelectedVideoIsRenamedThenAnotherDeleted() throws Exception {
        VideosFragment page = open(true);
        RecyclerView grid = grid(page);
        // Row 0 is second.mp4, so the rename dialog holds that name in its text field.
        select(page, grid, 0, R.id.rename);
        View rename = dialogView();
        ((EditText) find(rename, "second.mp4")).setText("renamed.mp4");
        click(rename, "OK");
        assertTrue(new File(DownloadApp.getDownloadDirectory(), "renamed.mp4").exists());
        assertFalse(second.exists());

        // grid is called again to wait for two children after the rename. Row 1 is then expected
        // to be first.mp4, as the exists check after the delete shows.
        select(page, grid(page), 1, R.id.delete);
        click(dialogView(), "OK");
        assertTrue(await(() -> grid.getChildCount() == 1));
        assertFalse(first.exists());
        // Deleting the last video leaves the empty view, not the old grid.
        select(page, grid, 0, R.id.delete);
        click(dialogView(), "OK");
        // After the last delete the grid itself is hidden rather than left empty.
        assertTrue(await(() -> grid.getVisibility() == View.GONE));
    }

    @Test
    public void twoSelectedVideosOfferNoRename() throws Exception {
        VideosFragment page = open(true);
        RecyclerView grid = grid(page);
        // The long click starts selection; while the action mode is open, a plain click on row 1
        // adds it, giving two selected items.
        grid.getChildAt(0).findViewById(R.id.image).performLongClick();
        grid.getChildAt(1).findViewById(R.id.image).performClick();
        assertFalse(VideosFragment.getActionMode(page).getMenu().findItem(R.id.rename).isVisible());
    }

    @Test
    public void infoShowsTheFilesDetails() throws Exception {
        VideosFragment page = open(true);
        select(page, grid(page), 0, R.id.info);
        String details = Screens.texts(dialogView()).toString();
        // Row 0 is second.mp4, so the details must name it and the download folder.
        assertTrue(details, details.contains("second.mp4") && details.contains(first.getParent()));
    }

    /**
     * Depth-first search of the view tree that returns the first ViewPager found, or null.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void helpShowsTheFourIntroSlidesWhichDoneAndSkipFinish() throws Exception {
        VideosFragment page = open(true);
        page.getView().findViewById(R.id.help_layout).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), help.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, help).setup().get();
        View screen = intro.getWindow().getDecorView();
        assertEquals(4, pager(screen).getAdapter().getCount());
        // Three Next clicks move from slide 0 to slide 3, the last of the four, where Done
        // replaces Next.
        for (int i = 0; i < 3; i++) click(screen, "Next");
        assertEquals(3, pager(screen).getCurrentItem());
        click(screen, "Done");
        assertTrue(intro.isFinishing());

        // A second activity from the same intent tests Skip from the first slide.
        IntroActivity skipped = Robolectric.buildActivity(IntroActivity.class, help).setup().get();
        click(skipped.getWindow().getDecorView(), "Skip");
        assertTrue(skipped.isFinishing());
    }
}
