/*
 * Activity with no layout that takes files sent by another app into the vault. onCreate collects
 * the stream URIs from a single or a multiple send and finishes at once if there are none. On the
 * injected executor, each file is copied into the download folder, and the copies go with the
 * vault album's id to VaultHelper.lockFiles. Back on the UI thread, a toast gives the count and
 * the activity finishes.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.R;

import dagger.android.AndroidInjection;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import unnamed.BookmarkViewModel;
import unnamed.DownloadDao;
import unnamed.MediaUtils;
import unnamed.VaultHelper;

/** Files that another app shares with this one go into the vault. */
public class ShareViaActivity extends AppCompatActivity {
    public Executor executor;
    public DownloadDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        List<Uri> shared = new ArrayList<>();
        Intent intent = getIntent();
        // Any other action, or an intent without streams, leaves the list empty.
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            Uri one = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (one != null) shared.add(one);
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            ArrayList<Uri> many = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (many != null) shared.addAll(many);
        }
        if (shared.isEmpty()) {
            finish();
            return;
        }
        // Copying and the DAO calls run off the main thread; only the toast and finish go back to
        // it.
        executor.execute(() -> {
            ArrayList<String> copies = new ArrayList<>();
            for (Uri uri : shared) {
                String copy = copyToCache(uri);
                // Files that cannot be read are skipped, so the count in the toast is the number
                // copied, which can be 0.
                if (copy != null) copies.add(copy);
            }
            VaultHelper.lockFiles(dao, dao.ensureAlbum(BookmarkViewModel.VAULT_ALBUM).id, copies);
            runOnUiThread(() -> {
                Toast.makeText(this, getString(R.string.files_hidden, copies.size()), Toast.LENGTH_SHORT).show();
                finish();
            });
        });
    }

    /**
     * A copy of the shared file in the download folder, where unlocking puts it back, that the
     * vault can take; null if unreadable.
     */
    private String copyToCache(Uri uri) {
        String name = sharedName(uri);
        // The copy's name is the sender's name prefixed with MediaUtils.randomName().
        File copy = new File(DownloadApp.getDownloadDirectory(), MediaUtils.randomName() + name);
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // openInputStream can return null, and try-with-resources closes the stream on every
            // path.
            if (in == null) return null;
            FileUtils.copyInputStreamToFile(in, copy);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            // A partly written copy is deleted, so a failed read leaves no stray file in the
            // download folder.
            copy.delete();
            return null;
        }
    }

    /**
     * The name the sender gives the file: the provider's display name, or else the address's last
     * segment with an extension from its content type.
     */
    private String sharedName(Uri uri) {
        try (Cursor row = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            int column = row == null ? -1 : row.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // getName drops any path part a provider puts into the display name, so the copy stays
            // inside the download folder.
            if (column >= 0 && row.moveToFirst() && row.getString(column) != null) return new File(row.getString(column)).getName();
        }
        // Fallback when there is no display name. For example, a last segment "1234" with type
        // image/jpeg gives "1234.jpg", while "clip.mp4" with video/mp4 stays as it is.
        String name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        String type = getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return extension == null || name.endsWith("." + extension) ? name : name + "." + extension;
    }
}
