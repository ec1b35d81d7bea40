/*
 * Binds the three view fields of an ImageAdapter.ImageViewHolder from its item view and clears
 * them again. The constructor fills each field by view id; unbind nulls them and can run only once
 * per binding.
 */
package com.lanlevio.video.download.fast.downloader.vault.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  public ImageAdapter.ImageViewHolder target;

  public ImageAdapter$ImageViewHolder_ViewBinding(ImageAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted field name is used in that error.
    target.imageView = Utils.findRequiredViewAsType(source, 2131296556, "field 'imageView'", ImageView.class);
    target.playVideoView = Utils.findRequiredViewAsType(source, 2131296320, "field 'playVideoView'", ImageView.class);
    target.selectView = Utils.findRequiredViewAsType(source, 2131296580, "field 'selectView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playVideoView = null;
    target.selectView = null;
  }
}
