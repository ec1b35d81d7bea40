package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
        executor.execute(() -> {
            ArrayList<String> copies = new ArrayList<>();
            for (Uri uri : shared) {
                String copy = copyToCache(uri);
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
        String name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        File copy = new File(DownloadApp.getDownloadDirectory(), MediaUtils.randomName() + name);
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            FileUtils.copyInputStreamToFile(in, copy);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            copy.delete();
            return null;
        }
    }
}
