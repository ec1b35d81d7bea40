package com.lanlevio.video.download.fast.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric runs it (found by its name, beside DownloadApp): DownloadApp itself,
 * with the download engine's service running as a device runs it once started. Robolectric
 * records a started service without running it.
 */
public class TestDownloadApp extends DownloadApp {
    private static boolean started;

    @Override
    public void onCreate() {
        // One JVM runs many tests, each with a new app: the engine's hold on the last app's
        // service is let go, as a new process would start without it.
        if (started) {
            FileDownloader.getImpl().unBindService();
        }
        started = true;
        super.onCreate();
        Intent started = shadowOf(this).getNextStartedService();
        if (started != null) {
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
        }
    }
}
