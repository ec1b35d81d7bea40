/*
 * Installs its own one-column grid layout when inflated, and callers change the column count later
 * through setNumColumns.
 */
package com.lanlevio.video.download.fast.downloader.vault.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A grid whose number of columns the screen sets. */
public class AutoFitRecyclerView extends RecyclerView {
    private final GridLayoutManager grid;

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayoutManager(context, 1);
        setLayoutManager(grid);
    }

    /**
     * Counts below one become one, since a grid needs at least one span: 0 and -3 both give a
     * single column.
     */
    public void setNumColumns(int columns) {
        grid.setSpanCount(Math.max(1, columns));
    }
}
