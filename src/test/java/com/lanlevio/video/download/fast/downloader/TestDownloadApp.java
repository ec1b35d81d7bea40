/*
 * Sets up the application Robolectric uses for these tests, based on the app's own DownloadApp.
 * Before the real start-up runs, it releases the download engine's binding left by an earlier test
 * and creates the manifest's content providers. After super.onCreate, it runs the engine's service
 * if start-up asked for one, since Robolectric only records that request.
 */
package com.lanlevio.video.download.fast.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric runs it (found by its name, beside DownloadApp): DownloadApp itself,
 * with its manifest's content providers made first and the download engine's service running
 * once started, as a device does. Robolectric records a started service without running it.
 */
public class TestDownloadApp extends DownloadApp {
    /**
     * Static, so it outlives each test's app within the JVM; it is false only for the first app
     * created.
     */
    private static boolean started;

    @Override
    public void onCreate() {
        // One JVM runs many tests, each with a new app: the engine's hold on the last app's
        // service is let go, as a new process would start without it.
        if (started) {
            FileDownloader.getImpl().unBindService();
        }
        started = true;
        // A device creates the manifest's content providers before the app's onCreate; Robolectric
        // creates each only when it is first asked for. FileProvider is still left to that: it keeps
        // the folders it first sees for the whole run, and each test has folders of its own.
        try {
            // GET_PROVIDERS lists the manifest's providers; acquiring a client creates one, and
            // the client is closed at once because only the creation is wanted.
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                if (provider.name.equals(FileProvider.class.getName())) continue;
                getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so a missing package is treated as a
            // broken setup.
            throw new IllegalStateException(e);
        }
        // Runs after the providers exist, as it would on a device.
        super.onCreate();
        // This local name hides the static flag; it holds the one service request start-up made,
        // or null.
        Intent started = shadowOf(this).getNextStartedService();
        if (started != null) {
            // Creates the service and delivers the request with flags 0 and start id 1.
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
        }
    }
}
