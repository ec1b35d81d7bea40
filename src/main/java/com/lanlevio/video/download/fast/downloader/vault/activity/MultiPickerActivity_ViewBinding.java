/*
 * Finds the toolbar, progress bar and recycler view in the activity's layout and stores them in
 * MultiPickerActivity's fields, throwing if any id is missing or has another view type. unbind
 * clears those fields and its own reference, so a second call throws.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class MultiPickerActivity_ViewBinding implements Unbinder {
    public MultiPickerActivity target;

    public MultiPickerActivity_ViewBinding(MultiPickerActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MultiPickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above instead of
        // repeating the work.
        this.target = null;

        target.mToolbar = null;
        target.mProgressBar = null;
        target.mRecyclerView = null;
    }
}
