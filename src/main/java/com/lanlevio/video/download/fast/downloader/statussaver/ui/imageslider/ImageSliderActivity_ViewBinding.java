/*
 * Links ImageSliderActivity's viewPager and toolbar fields to views found under the given root
 * view, and clears those fields again on unbind.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class ImageSliderActivity_ViewBinding implements Unbinder {
  private ImageSliderActivity target;

  public ImageSliderActivity_ViewBinding(ImageSliderActivity target, View source) {
    this.target = target;

    // The view is looked up and cast. If it is missing or has the wrong type, the call fails,
    // using the quoted field description in its message.
    target.viewPager = Utils.findRequiredViewAsType(source, 2131296943, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ImageSliderActivity target = this.target;
    // The target is nulled below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
  }
}
