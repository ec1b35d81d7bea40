/*
 * Assigns the views of a native-ad row to a NativeFullViewHolder's fields and later clears them.
 * The constructor looks up required views, which throw if missing or of the wrong class, and
 * optional ones, which may be left null. unbind clears the stored holder and nulls every field. It
 * can run once per binding object.
 */
package com.lanlevio.video.download.fast.downloader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeFullViewHolder_ViewBinding implements Unbinder {
  public NativeFullViewHolder target;

  @UiThread
  public NativeFullViewHolder_ViewBinding(NativeFullViewHolder target, View source) {
    this.target = target;

    target.adAppIcon = Utils.findRequiredViewAsType(source, R.id.ad_app_icon, "field 'adAppIcon'", ImageView.class);
    target.adHeadline = Utils.findRequiredViewAsType(source, R.id.ad_headline, "field 'adHeadline'", TextView.class);
    target.adAdvertiser = Utils.findRequiredViewAsType(source, R.id.ad_advertiser, "field 'adAdvertiser'", TextView.class);
    target.adStars = Utils.findRequiredViewAsType(source, R.id.ad_stars, "field 'adStars'", RatingBar.class);
    target.adBody = Utils.findRequiredViewAsType(source, R.id.ad_body, "field 'adBody'", TextView.class);
    // adMedia, adPrice and adStore are optional. They stay null when the layout lacks them, so
    // code that fills the ad must check them before use.
    target.adMedia = Utils.findOptionalViewAsType(source, R.id.ad_media, "field 'adMedia'", MediaView.class);
    target.adPrice = Utils.findOptionalViewAsType(source, R.id.ad_price, "field 'adPrice'", TextView.class);
    target.adStore = Utils.findOptionalViewAsType(source, R.id.ad_store, "field 'adStore'", TextView.class);
    target.adCallToAction = Utils.findRequiredViewAsType(source, R.id.ad_call_to_action, "field 'adCallToAction'", AppCompatTextView.class);
    // The root ad view comes from the base id, matching the holder's annotation.
    target.adView = Utils.findRequiredViewAsType(source, R.id.base, "field 'adView'", UnifiedNativeAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeFullViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This nulls all ten fields the constructor set, optional ones included. A field added above
    // needs a line here too.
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
