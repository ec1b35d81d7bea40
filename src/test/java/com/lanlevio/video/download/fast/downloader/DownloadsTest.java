/*
 * Robolectric tests of the downloads page: listing stored downloads, and acting on a download in
 * progress. The second test serves a large body slowly from a mock web server, so the row can be
 * caught while downloading. It then pauses the row from its save button and removes it, checking
 * both the row labels and the downloads table after each step.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.count;
import static com.lanlevio.video.download.fast.downloader.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanlevio.video.download.fast.downloader.database.AppDatabase;
import com.lanlevio.video.download.fast.downloader.database.entity.Download;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The downloads page of the bottom navigation, with a download under way. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Test
    public void everyDownloadShowsItsName() throws Exception {
        AppDatabase db = Screens.seeded();
        // Two completed rows with ids 1 and 2, and creation times to match, are inserted through
        // getAlbumDao before the activity starts.
        for (int id = 1; id <= 2; id++) {
            Download download = new Download();
            download.id = id;
            download.fileName = "Clip " + id + ".mp4";
            download.status = "STATUS_COMPLETED";
            download.createdAt = id;
            db.getAlbumDao().insert(download);
        }
        StartActivity activity = Screens.start();
        activity.bottomNavigationView.setSelectedItemId(R.id.navigation_downloads);
        Screens.settle();
        View list = activity.findViewById(R.id.downloads_list);
        // Waits for the second clip to appear, after which the first must already be present as
        // well.
        assertTrue(await(() -> find(list, "Clip 2.mp4") != null));
        assertNotNull(find(list, "Clip 1.mp4"));
    }

    @Test
    public void aRunningDownloadIsPausedFromItsRowThenRemoved() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // 512 KiB of zeros, used as the body of both responses.
            byte[] body = new byte[512 * 1024];
            server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
            // Slow enough to be caught on its way.
            server.enqueue(new MockResponse().setBody(new Buffer().write(body)).throttleBody(8 * 1024, 1, TimeUnit.SECONDS));
            server.start();
            StartActivity activity = Screens.start();
            // The title and extension are expected to be joined into the row title Big.mp4.
            activity.addDownloadTask(server.url("/big.mp4").toString(), "Big", ".mp4", "https://videos.example", false);
            activity.bottomNavigationView.setSelectedItemId(R.id.navigation_downloads);
            Screens.settle();
            View list = activity.findViewById(R.id.downloads_list);
            assertTrue(await(() -> find(list, "Downloading") != null));
            assertEquals("Big.mp4", ((android.widget.TextView) list.findViewById(R.id.itemTitle)).getText().toString());

            // The save button on a running row must pause it, and the table must then hold exactly
            // one paused row.
            list.findViewById(R.id.downloadSave).performClick();
            assertTrue(await(() -> find(list, "Paused") != null));
            assertEquals(1, count(Screens.database(), "SELECT * FROM downloads WHERE status = 'STATUS_PAUSED'"));

            // Remove must delete the row from the table, after which the empty-list text appears.
            list.findViewById(R.id.downloadRemove).performClick();
            assertTrue(await(() -> count(Screens.database(), "SELECT * FROM downloads") == 0));
            assertTrue(await(() -> find(activity.findViewById(R.id.base_frame), "No downloads yet") != null));
        }
    }
}
