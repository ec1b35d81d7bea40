/*
 * Binds the image, check overlay and root layout of one picker grid cell to the holder's fields,
 * looking each up by id in the inflated item view, and sets them back to null on unbind so the
 * holder stops referencing those views.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class PickerActivity$SelectImageAdapter$SelectImageViewHolder_ViewBinding implements Unbinder {
  public PickerActivity.SelectImageAdapter.SelectImageViewHolder target;

  public PickerActivity$SelectImageAdapter$SelectImageViewHolder_ViewBinding(
      PickerActivity.SelectImageAdapter.SelectImageViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.selectView, "field 'selectView'", ImageView.class);
    target.base = Utils.findRequiredViewAsType(source, R.id.base, "field 'base'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PickerActivity.SelectImageAdapter.SelectImageViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.selectView = null;
    target.base = null;
  }
}
