/*
 * Adds a defaultOptions request option to Glide's generated API. The option centre-crops each
 * picture so that it fills its view in the downloads list, and caches the decoded result.
 */
package com.lanlevio.video.download.fast.downloader;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.BaseRequestOptions;

/** The options the downloads list shows its file pictures with. */
@GlideExtension
public final class DownloadsGlideExtension {
    /**
     * No instances are made; Glide only uses the static method.
     */
    private DownloadsGlideExtension() {
    }

    /** A square, cropped picture that is cached once decoded. */
    @GlideOption(staticMethodName = "defaultOptions")
    public static BaseRequestOptions<?> downloadsDefaults(BaseRequestOptions<?> options) {
        // RESOURCE keeps the cropped, decoded result on disk rather than the source, so a reload
        // skips decoding and cropping.
        return options.centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
    }
}
