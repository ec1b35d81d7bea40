/*
 * Takes the application and an executor when built, keeps neither, and has no other members.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.DownloadApp;

import java.util.concurrent.Executor;

/** The app's usage analytics; no event is recorded, since there is no analytics backend. */
public class Analytics {
    public Analytics(DownloadApp app, Executor executor) {
    }
}
