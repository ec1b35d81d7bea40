/*
 * Static holder for ad state that has no instances. It keeps its own EventBus instead of the
 * default one, plus a live-data slot for the native ad.
 */
package com.lanlevio.video.download.fast.downloader.links;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.greenrobot.eventbus.EventBus;

/**
 * The link screens' ads: whether an ad may show goes on its own bus, and the native ad arrives
 * as live data. The ad SDK loads no ad, so none ever arrives.
 */
public final class AdManager {
    public static final EventBus instance = new EventBus();
    private static final MutableLiveData<UnifiedNativeAd> nativeAd = new MutableLiveData<>();

    private AdManager() {
    }

    /**
     * Hands the slot out as read-only LiveData, so only this class could post to it.
     */
    public static LiveData<UnifiedNativeAd> getNativeAdLoader() {
        return nativeAd;
    }
}
