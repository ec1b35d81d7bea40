/*
 * Connects a pager page's ViewHolder to its views: the constructor looks up the image view, the
 * play layout and the play button by id in the inflated page, each of which must be present and of
 * the stated type, and unbind releases them again.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.video.download.fast.downloader.R;

public class ImageViewerActivity$ImagePagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ImageViewerActivity.ImagePagerAdapter.ViewHolder target;

  public ImageViewerActivity$ImagePagerAdapter$ViewHolder_ViewBinding(ImageViewerActivity.ImagePagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'playLayout'", LinearLayout.class);
    target.playVideoView = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'playVideoView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewerActivity.ImagePagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind fails at the check above instead
    // of quietly running twice.
    this.target = null;

    target.imageView = null;
    target.playLayout = null;
    target.playVideoView = null;
  }
}
