package com.lanlevio.video.download.fast.downloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;

import java.io.InputStream;

import unnamed.GlideBuilder;
import unnamed.GlideModuleBase;
import unnamed.GlideRequests;
import unnamed.ImageUrl;
import unnamed.ImageUrlLoaderFactory;
import unnamed.LruResourceCache;
import unnamed.MemorySizeCalculator;
import unnamed.RequestOptions;

/**
 * Glide module that reads no modules from the manifest. It decodes bitmaps as ARGB_8888 by default
 * and sizes the memory cache with MemorySizeCalculator.
 */
public class GlideConfiguration extends GlideModuleBase {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 image takes about 8.3 MB in memory.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).c());

        MemorySizeCalculator.Builder mscBuilder = new MemorySizeCalculator.Builder(context);
        mscBuilder.a(2.0F);
        MemorySizeCalculator msc = mscBuilder.build();
        builder.setMemoryCache(new LruResourceCache(msc.c()));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull GlideRequests requests, @NonNull Registry registry) {
        // Lets Glide load ImageUrl models as InputStreams through ImageUrlLoaderFactory.
        registry.a(ImageUrl.class, InputStream.class, new ImageUrlLoaderFactory());
    }
}
