/*
 * Binds a grid cell holder to its row by finding the image and check views by id and storing them
 * in the holder's fields, throwing if either view is missing. unbind then releases both fields.
 */
package com.lanlevio.video.download.fast.downloader.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class VideosFragment$VideoTypeAdapter$GridViewHolder_ViewBinding implements Unbinder {
  public VideosFragment.VideoTypeAdapter.GridViewHolder target;

  public VideosFragment$VideoTypeAdapter$GridViewHolder_ViewBinding(
      VideosFragment.VideoTypeAdapter.GridViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideosFragment.VideoTypeAdapter.GridViewHolder target = this.target;
    // The target is nulled on the first call, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.check = null;
  }
}
