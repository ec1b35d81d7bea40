// Stand-in for Google Mobile Ads (not served): the media area of a native ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the real view scales its image by this type.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
