/*
 * Configures Glide for the app through an annotated module. It turns off manifest module parsing,
 * decodes to ARGB_8888 without hardware bitmaps, sizes the memory cache to two screens of pixels
 * and fetches network URLs through OkHttp.
 */
package com.lanlevio.video.download.fast.downloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest, so any module declared there is
        // ignored.
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Hardware bitmaps cannot be drawn on a software canvas or read pixel by pixel.
        // Disallowing them keeps every decoded bitmap readable.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig());

        MemorySizeCalculator.Builder mscBuilder = new MemorySizeCalculator.Builder(context);
        // The cache holds about two full screens of ARGB_8888 pixels. For example, 1080×1920×4
        // bytes is about 8.3 MB per screen, or about 16.6 MB, within the calculator's own cap.
        mscBuilder.setMemoryCacheScreens(2.0F);
        MemorySizeCalculator msc = mscBuilder.build();
        builder.setMemoryCache(new LruResourceCache(msc.getMemoryCacheSize()));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Lets Glide load URLs as InputStreams through OkHttp.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
