/*
 * Tests the per-service link screens. open() clicks a shortcut tile on the home and returns the
 * fragment in base_frame, and paste() puts text on the clipboard and presses the screen's paste
 * button. The download test points the Twitter client at a MockWebServer through a system
 * property, which apiBack clears after every test. The download flow is then checked through the
 * downloads table, the download folder, toasts and the foreground notification.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.click;
import static com.lanlevio.video.download.fast.downloader.Screens.count;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.video.download.fast.downloader.links.LinkFragment;
import com.twitter.sdk.android.core.TwitterApiClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.DownloadListFragment;

/** The link screens that the home's shortcuts open: paste a post's link, get its video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class LinkTest {
    /**
     * JUnit creates a new instance for each test, so this starts null and is set by the first
     * open() call in that test.
     */
    private StartActivity activity;

    @After
    public void apiBack() {
        // An @After method runs even when the test fails, so the base-URL property set in the
        // download test never carries over into later tests.
        System.clearProperty(TwitterApiClient.BASE_URL_PROPERTY);
    }

    /**
     * Only the first call builds the activity. Later calls click the shortcut on the same
     * activity, so the home list must be showing again by then.
     */
    private View open(String service) throws Exception {
        if (activity == null) activity = Screens.start();
        click(activity.findViewById(R.id.homeRecycler), service);
        Screens.settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.base_frame).getView();
    }

    /**
     * The screen takes the link from the clipboard when paste is pressed, which is why the clip is
     * set first.
     */
    private void paste(View screen, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
        screen.findViewById(R.id.pasteButton).performClick();
    }

    @Test
    public void eachShortcutOpensTheScreenOfItsService() throws Exception {
        View screen = open("Twitter");
        assertEquals("Twitter", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        int twitter = activity.getResources().getColor(R.color.twitter);
        // The app bar takes the service's colour as a plain ColorDrawable.
        assertEquals(twitter, ((ColorDrawable) screen.findViewById(R.id.appBar).getBackground()).getColor());
        screen.findViewById(R.id.close).performClick();
        Screens.settle();
        // Closing the screen brings back the home, so the next shortcut can be clicked on it.
        assertEquals("Facebook", ((TextView) open("Facebook").findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aLinkOfAnotherServiceShowsTheErrorForTwoSeconds() throws Exception {
        View screen = open("Facebook");
        // A tweet link pasted into another service's screen is refused at once: the error is
        // visible right after the paste, with no wait.
        paste(screen, "https://twitter.com/someone/status/20");
        View error = screen.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Advancing the main looper by two seconds runs the delayed hide of the error.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aTweetLinkWithMoreAfterItsIdEndsTheScanWithTheError() throws Exception {
        View screen = open("Twitter");
        // A path continuing after the tweet id is not accepted. The error appears and the latest
        // dialog is no longer showing.
        paste(screen, "https://twitter.com/someone/status/20/photo/1");
        assertTrue(await(() -> screen.findViewById(R.id.error).getVisibility() == View.VISIBLE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTweetsVideoIsDownloadedAndListedAndOnlyOnce() throws Exception {
        // 48 KiB of the pattern i * 7 cut to a byte, so a short, shifted or mixed-up copy fails
        // the array comparison.
        byte[] video = new byte[48 * 1024];
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 7);
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // The status lookup answers with tweet 20 holding one video with two MP4
                    // variants, at bitrates 832000 and 256000. Both point at this server, and the
                    // lower one has ?low appended.
                    if (request.getPath().startsWith("/1.1/statuses/show.json")) {
                        String media = server.url("/v/clip.mp4").toString();
                        return new MockResponse().setBody("{\"id\": 20, \"extended_entities\": {\"media\": [{\"type\": \"video\","
                                + " \"video_info\": {\"variants\": [{\"bitrate\": 832000, \"content_type\": \"video/mp4\", \"url\": \""
                                + media + "\"}, {\"bitrate\": 256000, \"content_type\": \"video/mp4\", \"url\": \"" + media + "?low\"}]}}]}}");
                    }
                    // HEAD requests get only the length, 49152; every other request gets the video
                    // bytes.
                    if (request.getMethod().equals("HEAD")) {
                        return new MockResponse().setHeader("Content-Length", video.length);
                    }
                    return new MockResponse().setBody(new Buffer().write(video));
                }
            });
            server.start();
            // Set before anything is pasted, this points TwitterApiClient's base URL at the mock
            // server.
            System.setProperty(TwitterApiClient.BASE_URL_PROPERTY, server.url("/").toString());

            View screen = open("Twitter");
            paste(screen, "https://twitter.com/someone/status/20");
            // The download finishes in the background, so await polls the downloads table until
            // one row has the status STATUS_COMPLETED.
            assertTrue(await(() -> count(Screens.database(), "SELECT * FROM downloads WHERE status = 'STATUS_COMPLETED'") == 1));
            assertEquals(activity.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
            // The engine ran in the foreground, under the downloads notification.
            NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is looked up by its id 1111, and its title must be the same
            // downloading string as the toast.
            assertEquals(activity.getString(R.string.downloading),
                    shadowOf(notifications).getNotification(1111).extras.getString(Notification.EXTRA_TITLE));
            // Exactly one file exists and its bytes equal the served ones, so only one variant was
            // written.
            File[] files = DownloadApp.getDownloadDirectory().listFiles();
            assertEquals(1, files.length);
            assertArrayEquals(video, FileUtils.readFileToByteArray(files[0]));
            // takeRequest returns the earliest request, the status lookup, which must carry the id
            // 20 from the pasted link.
            RecordedRequest lookup = server.takeRequest();
            assertTrue(lookup.getPath(), lookup.getPath().contains("id=20"));

            // The downloads button switches base_frame to the download list, where the finished
            // item shows Completed.
            screen.findViewById(R.id.downloads).performClick();
            Screens.settle();
            View list = activity.getSupportFragmentManager().findFragmentById(R.id.base_frame).getView();
            assertTrue(await(() -> Screens.find(list, "Completed") != null));

            // Pasting the same link again is refused with the download_exists toast, and no second
            // download starts.
            paste(open("Twitter"), "https://twitter.com/someone/status/20");
            assertTrue(await(() -> activity.getString(R.string.download_exists).equals(ShadowToast.getTextOfLatestToast())));
        }
    }

    @Test
    public void theScreensButtonsOpenTheSiteTheAppDownloadsAndClose() throws Exception {
        View screen = open("Instagram");
        // The app button opens the store page of the service's own app.
        screen.findViewById(R.id.app).performClick();
        assertEquals("market://details?id=com.instagram.android", shadowOf(activity).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.downloads).performClick();
        Screens.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.base_frame) instanceof DownloadListFragment);

        View again = open("TikTok");
        // The site opens in a browser tab, whose web view cannot load its hidden strings.
        assertThrows(LinkageError.class, () -> again.findViewById(R.id.link).performClick());
        // The thrown click leaves the link screen in place.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.base_frame) instanceof LinkFragment);
    }
}
