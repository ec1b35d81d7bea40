/*
 * Robolectric tests of the browser: opening an address, a found video, and a download that a page
 * starts. The two download tests serve known bytes from a mock web server and feed either a found
 * item or a download-listener call into the running activity. Each then waits for a completed row
 * in the downloads table, compares the saved file byte for byte, and checks the path that was
 * requested first.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.DownloadListener;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.lanlevio.video.download.fast.downloader.model.Item;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppComponentImpl;

/** The browser's tabs and the media found in their pages. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void aUrlReachesTheWebViewWhichFailsOnItsHiddenStrings() throws Exception {
        StartActivity activity = Screens.start();
        // Opening a URL is expected to throw a LinkageError, and assertThrows returns the error so
        // that its stack trace can be inspected.
        LinkageError error = assertThrows(LinkageError.class, () -> activity.openUrl("https://example.com", true));
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        // The first attempt fails inside the decoder; later ones find the class already failed.
        assertTrue(trace.toString(), trace.toString().contains("unnamed.StringDecoder.decodeString")
                || trace.toString().contains("Could not initialize class com.lanlevio.video.download.fast.downloader.view.webview.MyWebView"));
        // The failure comes before any tab is added, so the tab list stays empty.
        assertTrue(activity.tabs.isEmpty());
    }

    @Test
    public void aFoundVideoShowsOnTheBadgeAndDownloadsWhenChosen() throws Exception {
        // 64 KiB in which every byte is its index modulo 256, so a shifted or lost chunk breaks
        // the final comparison.
        byte[] video = new byte[64 * 1024];
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        try (MockWebServer server = new MockWebServer()) {
            // The engine asks for the first byte, then for the whole file.
            server.enqueue(new MockResponse().setBody(new Buffer().write(video)));
            server.enqueue(new MockResponse().setBody(new Buffer().write(video)));
            server.start();
            StartActivity activity = Screens.start();
            View badge = activity.findViewById(R.id.download_badge);
            // Nothing has been found yet, so the badge starts hidden.
            assertEquals(View.GONE, badge.getVisibility());

            // As the web view hands a found video over.
            Item found = new Item();
            found.url = server.url("/media/clip.mp4").toString();
            found.website = "https://videos.example/watch";
            found.fileName = "Clip.mp4";
            // Adding the item to the media finder is what must make the badge visible.
            activity.mediaFinder.addItem(found);
            assertTrue(await(() -> badge.getVisibility() == View.VISIBLE));

            badge.performClick();
            // Clicking the badge opens a list dialog whose first entry is the item's file name.
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals("Clip.mp4", choices.getAdapter().getItem(0));
            choices.performItemClick(null, 0, 0);
            // The file is expected in the download directory under the item's file name.
            File file = new File(DownloadApp.getDownloadDirectory(), "Clip.mp4");
            assertTrue(await(() -> count(Screens.database(), "SELECT * FROM downloads WHERE status = 'STATUS_COMPLETED'") == 1));
            assertTrue(java.util.Arrays.equals(video, FileUtils.readFileToByteArray(file)));
            // takeRequest returns the first recorded request, whose path must be the item's path.
            assertEquals("/media/clip.mp4", server.takeRequest().getPath());
        }
    }

    @Test
    public void aDownloadThatAPageStartsLandsInTheFolderAndTheList() throws Exception {
        byte[] report = new byte[32 * 1024];
        // Each byte is i*7 truncated to a byte; for example, i=37 gives 259, stored as 3. This
        // gives a different pattern from the video test.
        for (int i = 0; i < report.length; i++) report[i] = (byte) (i * 7);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(report)));
            server.enqueue(new MockResponse().setBody(new Buffer().write(report)));
            server.start();
            StartActivity activity = Screens.start();
            // What the web view is given for a page's download links.
            DownloadListener listener = ((AppComponentImpl) DownloadApp.appComponent).downloadListenerProvider.get();
            // The file name must come from the attachment header, since the URL path /get has no
            // extension, and the saved file must be report.pdf.
            listener.onDownloadStart(server.url("/get?id=7").toString(), "Mozilla/5.0",
                    "attachment; filename=\"report.pdf\"", "application/pdf", report.length);
            File file = new File(DownloadApp.getDownloadDirectory(), "report.pdf");
            assertTrue(await(() -> count(Screens.database(), "SELECT * FROM downloads WHERE status = 'STATUS_COMPLETED'") == 1));
            assertTrue(java.util.Arrays.equals(report, FileUtils.readFileToByteArray(file)));
            assertEquals("/get?id=7", server.takeRequest().getPath());

            // The downloads tab must list the finished file by name.
            activity.bottomNavigationView.setSelectedItemId(R.id.navigation_downloads);
            assertTrue(await(() -> Screens.find(activity.findViewById(R.id.base_frame), "report.pdf") != null));
        }
    }
}
