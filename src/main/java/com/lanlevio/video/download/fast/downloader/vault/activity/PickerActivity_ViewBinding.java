/*
 * Binds the picker screen's toolbar, grid and import button to the activity's fields by id,
 * failing at construction if the layout lacks any of them, and sets those fields to null on
 * unbind.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.video.download.fast.downloader.vault.view.AutoFitRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.rm3l.maoni.R;

public class PickerActivity_ViewBinding implements Unbinder {
  public PickerActivity target;

  public PickerActivity_ViewBinding(PickerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", AutoFitRecyclerView.class);
    target.importButton = Utils.findRequiredViewAsType(source, R.id.importButton, "field 'importButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PickerActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here; the views themselves are left as
    // they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.importButton = null;
  }
}
