package com.lanlevio.video.download.fast.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric runs it (found by its name, beside DownloadApp): DownloadApp itself,
 * with the download engine's service bound as a device would bind it. Robolectric hands a bound
 * service no binder of its own.
 */
public class TestDownloadApp extends DownloadApp {
    @Override
    public void onCreate() {
        Class<?> service = FileDownloadService.SharedMainProcessService.class;
        Intent bind = new Intent(this, service);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, service),
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, bind).create().get().onBind(bind));
        super.onCreate();
    }
}
