package com.lanlevio.video.download.fast.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric runs it (found by its name, beside DownloadApp): DownloadApp itself,
 * with the download engine's service running as a device runs it once started. Robolectric
 * records a started service without running it.
 */
public class TestDownloadApp extends DownloadApp {
    @Override
    public void onCreate() {
        super.onCreate();
        Intent started = shadowOf(this).getNextStartedService();
        if (started != null) {
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
        }
    }
}
