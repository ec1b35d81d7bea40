/*
 * Looks up the seven ad views of a DownloadsAdapter.NativeViewHolder inside its item view by
 * resource id and stores each in the matching holder field. On unbind it sets those fields back to
 * null. The constructor must run before unbind, and unbind may run only once: a second call finds
 * no target and throws.
 */
package com.lanlevio.video.download.fast.downloader.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class DownloadsAdapter$NativeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public DownloadsAdapter.NativeViewHolder target;

  public DownloadsAdapter$NativeViewHolder_ViewBinding(DownloadsAdapter.NativeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup takes the id, a description naming the field for error messages, and the class
    // the view is cast to.
    target.adAppIcon = Utils.findRequiredViewAsType(source, 2131296333, "field 'adAppIcon'", ImageView.class);
    target.adHeadline = Utils.findRequiredViewAsType(source, 2131296338, "field 'adHeadline'", TextView.class);
    target.adAdvertiser = Utils.findRequiredViewAsType(source, 2131296332, "field 'adAdvertiser'", TextView.class);
    target.adBody = Utils.findRequiredViewAsType(source, 2131296334, "field 'adBody'", TextView.class);
    target.adStars = Utils.findRequiredViewAsType(source, 2131296341, "field 'adStars'", RatingBar.class);
    target.adCallToAction = Utils.findRequiredViewAsType(source, 2131296335, "field 'adCallToAction'", AppCompatTextView.class);
    target.adView = Utils.findRequiredViewAsType(source, 2131296367, "field 'adView'", UnifiedNativeAdView.class);
  }

  @Override
  public void unbind() {
    DownloadsAdapter.NativeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared.
    this.target = null;

    target.adAppIcon = null;
    target.adHeadline = null;
    target.adAdvertiser = null;
    target.adBody = null;
    target.adStars = null;
    target.adCallToAction = null;
    target.adView = null;
  }
}
