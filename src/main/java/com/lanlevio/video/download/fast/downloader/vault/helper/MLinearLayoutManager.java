/*
 * Adds only a context constructor to LinearLayoutManager, so the lists it lays out run vertically,
 * top to bottom.
 */
package com.lanlevio.video.download.fast.downloader.vault.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A vertical list layout. */
public class MLinearLayoutManager extends LinearLayoutManager {
    public MLinearLayoutManager(Context context) {
        super(context);
    }
}
