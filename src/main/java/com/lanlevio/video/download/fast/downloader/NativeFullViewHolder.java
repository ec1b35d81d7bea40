/*
 * Holds the views of one native-ad row in a RecyclerView. ButterKnife fills the annotated fields
 * from the item view in the constructor.
 */
package com.lanlevio.video.download.fast.downloader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeFullViewHolder extends RecyclerView.ViewHolder {
  /**
   * The fields are public and non-final because the binding class writes them directly.
   */
  @BindView(R.id.ad_app_icon)
  public ImageView adAppIcon;
  @BindView(R.id.ad_headline)
  public TextView adHeadline;
  @BindView(R.id.ad_advertiser)
  public TextView adAdvertiser;
  @BindView(R.id.ad_stars)
  public RatingBar adStars;
  @BindView(R.id.ad_body)
  public TextView adBody;
  @BindView(R.id.ad_media)
  public MediaView adMedia;
  @BindView(R.id.ad_store)
  public TextView adStore;
  @BindView(R.id.ad_price)
  public TextView adPrice;
  @BindView(R.id.ad_call_to_action)
  public AppCompatTextView adCallToAction;
  /**
   * The root UnifiedNativeAdView is bound from the base id.
   */
  @BindView(R.id.base)
  public UnifiedNativeAdView adView;

  public NativeFullViewHolder(View view) {
    super(view);
    // Must come after super so the item view is set before binding. All fields stay null if this
    // call is removed.
    ButterKnife.bind(this, view);
  }

}
