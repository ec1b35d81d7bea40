/*
 * Fixes the span count so callers pass only a context; orientation and every other setting keep
 * GridLayoutManager's defaults.
 */
package com.lanlevio.video.download.fast.downloader.vault.helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid of three columns. */
public class MGridLayoutManager extends GridLayoutManager {
    public MGridLayoutManager(Context context) {
        super(context, 3);
    }
}
