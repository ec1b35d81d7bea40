/*
 * Fills the ten native-ad view fields of a NativeViewHolder from its inflated row, and clears them
 * again on unbind. Each lookup in the constructor is by id within source and requires the view to
 * exist with the named type, so a layout lacking one stops construction with an exception. unbind
 * drops the target reference before nulling the fields, so a second call finds it null and throws
 * IllegalStateException.
 */
package com.lanlevio.video.download.fast.downloader.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class HomeFragment$HistoryItemAdapter$NativeViewHolder_ViewBinding implements Unbinder {
  public HomeFragment.HistoryItemAdapter.NativeViewHolder target;

  public HomeFragment$HistoryItemAdapter$NativeViewHolder_ViewBinding(
      HomeFragment.HistoryItemAdapter.NativeViewHolder target, View source) {
    this.target = target;

    target.adAppIcon = Utils.findRequiredViewAsType(source, 2131296333, "field 'adAppIcon'", ImageView.class);
    target.adHeadline = Utils.findRequiredViewAsType(source, 2131296338, "field 'adHeadline'", TextView.class);
    target.adAdvertiser = Utils.findRequiredViewAsType(source, 2131296332, "field 'adAdvertiser'", TextView.class);
    target.adStars = Utils.findRequiredViewAsType(source, 2131296341, "field 'adStars'", RatingBar.class);
    target.adBody = Utils.findRequiredViewAsType(source, 2131296334, "field 'adBody'", TextView.class);
    // adMedia has the same id as the MediaView that onBindViewHolder looks up again inside adView.
    target.adMedia = Utils.findRequiredViewAsType(source, 2131296339, "field 'adMedia'", MediaView.class);
    target.adPrice = Utils.findRequiredViewAsType(source, 2131296340, "field 'adPrice'", TextView.class);
    target.adStore = Utils.findRequiredViewAsType(source, 2131296342, "field 'adStore'", TextView.class);
    target.adCallToAction = Utils.findRequiredViewAsType(source, 2131296335, "field 'adCallToAction'", AppCompatTextView.class);
    // adView is looked up by id like the asset views, and onBindViewHolder later registers each of
    // those asset views on it.
    target.adView = Utils.findRequiredViewAsType(source, 2131296367, "field 'adView'", UnifiedNativeAdView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HistoryItemAdapter.NativeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adAppIcon = null;
    target.adHeadline = null;
    target.adAdvertiser = null;
    target.adStars = null;
    target.adBody = null;
    target.adMedia = null;
    target.adPrice = null;
    target.adStore = null;
    target.adCallToAction = null;
    target.adView = null;
  }
}
