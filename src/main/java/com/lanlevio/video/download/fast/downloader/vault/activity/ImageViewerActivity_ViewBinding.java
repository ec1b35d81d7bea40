/*
 * Connects the viewer activity's toolbar, bottom bar and pager to views looked up by id in its
 * layout, each of which must be present and of the stated type; unbind sets the three fields back
 * to null.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.video.download.fast.downloader.R;

public class ImageViewerActivity_ViewBinding implements Unbinder {
  public ImageViewerActivity target;

  public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
    this.target = target;

    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ImageViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target already cleared by the first and throws IllegalStateException
    // at the check above.
    this.target = null;

    target.bottomLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
  }
}
