/*
 * Opens a full-screen VideoView with the platform's media controls and starts playback from a path
 * taken from the launching intent. A "DATA" path is played first. Otherwise "imageItem" is either
 * a path or a vault id; an id is looked up through the DAO on the executor, turned into a readable
 * copy and handed back to the main thread to play. With neither extra, the screen stays black.
 */
package com.lanlevio.video.download.fast.downloader;

import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.AndroidInjection;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import unnamed.DownloadDao;
import unnamed.FileCrypto;
import unnamed.MediaItem;

/**
 * Plays a video with the platform's player and its controls: a file given by its path
 * ("DATA"), or a vault item given by its id ("imageItem"; a path there is played as it is).
 */
public class PlayerActivity extends AppCompatActivity {
    public Executor executor;
    public ViewModelProvider.Factory viewModelFactory;
    public DownloadDao dao;
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        FrameLayout root = new FrameLayout(this);
        // Opaque black fills the screen wherever the video does not.
        root.setBackgroundColor(0xFF000000);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        setContentView(root);
        MediaController controller = new MediaController(this);
        // The controls are positioned against the video view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);

        String path = getIntent().getStringExtra("DATA");
        Object item = getIntent().getExtras() == null ? null : getIntent().getExtras().get("imageItem");
        // A DATA path takes precedence over imageItem.
        if (path != null) {
            play(path);
        } else if (item instanceof String) {
            play((String) item);
        } else if (item instanceof Long) {
            long id = (Long) item;
            // The lookup and the copy run on the executor, off the main thread.
            executor.execute(() -> {
                MediaItem media = dao.getItem(id);
                // An id with no stored item plays nothing and leaves the screen open.
                if (media == null) return;
                try {
                    // The vault keeps it encrypted: its readable copy is played.
                    File plain = FileCrypto.plainCopy(new File(media.path));
                    // VideoView is driven from the main thread, so playback is posted back to it.
                    runOnUiThread(() -> play(plain.getAbsolutePath()));
                } catch (IOException e) {
                    // If the copy fails, the player closes.
                    runOnUiThread(this::finish);
                }
            });
        }
    }

    public void play(String path) {
        // The path is played as a local file URI.
        videoView.setVideoURI(Uri.fromFile(new File(path)));
        videoView.start();
    }
}
