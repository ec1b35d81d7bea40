/*
 * Answers every media-store query with the .mp4 files in DownloadApp's download directory, newest
 * modified first. Each row holds the path, an id, the name and the modified time in a
 * MatrixCursor. The uri, projection, selection and sort order are ignored, and the write methods
 * change nothing.
 */
package com.lanlevio.video.download.fast.downloader;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The device's media store as the video list reads it: every video file in the download folder,
 * newest first. Robolectric has no media store.
 */
public class MediaStoreProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The column order must match the order of the values in addRow below.
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED});
        // Only names ending in .mp4 are listed; the match is case-sensitive, so a file ending in
        // .MP4 is left out.
        File[] files = DownloadApp.getDownloadDirectory().listFiles((dir, name) -> name.endsWith(".mp4"));
        // Comparing b to a puts the latest lastModified first.
        java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // Ids count from 1 in sorted order, so the newest file gets 1 and the ids shift whenever
        // files are added.
        long id = 0;
        for (File file : files) {
            // DATE_MODIFIED is in seconds, so milliseconds are divided by 1000: 12345678 becomes
            // 12345.
            rows.addRow(new Object[]{file.getAbsolutePath(), ++id, file.getName(), file.lastModified() / 1000});
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
