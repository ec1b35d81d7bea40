/*
 * Finds the name, count and image views in one inflated folder row and stores them in the
 * FileViewHolder's fields, throwing if any id is missing or has another view type. unbind clears
 * those fields and drops the holder reference, so a second call throws.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class MultiPickerActivity$FileAdapter$FileViewHolder_ViewBinding implements Unbinder {
    public MultiPickerActivity.FileAdapter.FileViewHolder target;

    public MultiPickerActivity$FileAdapter$FileViewHolder_ViewBinding(MultiPickerActivity.FileAdapter.FileViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'name'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.file_count, "field 'count'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        MultiPickerActivity.FileAdapter.FileViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a repeated unbind fail at the check above.
        this.target = null;

        target.name = null;
        target.count = null;
        target.image = null;
    }
}
