/*
 * Links ImageDetailsFragment's imageView and playImageView fields to views found under the given
 * root view, and sets both back to null on unbind.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.imagedetails;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageDetailsFragment_ViewBinding implements Unbinder {
  private ImageDetailsFragment target;

  public ImageDetailsFragment_ViewBinding(ImageDetailsFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the requested type, or binding fails with the quoted field
    // name in the error.
    target.imageView = Utils.findRequiredViewAsType(source, 2131296556, "field 'imageView'", ImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, 2131296761, "field 'playImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind throws instead of touching the fragment
    // again.
    this.target = null;

    target.imageView = null;
    target.playImageView = null;
  }
}
