/*
 * Adds nothing to RecentImageListAdapter: the cells and listener calls are the same, so each
 * cell's button still follows its model's isSelected flag.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.ui.main.saved;

import android.content.Context;

import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.recentscreen.RecentImageListAdapter;

/** The grid of the saved statuses: every cell is a saved copy, whose button removes it. */
public class SavedImageListAdapter extends RecentImageListAdapter {
    public SavedImageListAdapter(Context context) {
        super(context);
    }
}
