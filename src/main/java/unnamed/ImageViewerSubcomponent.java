/*
 * Dagger-android injector for ImageViewerActivity, created by the component through the nested
 * abstract builder.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.activity.ImageViewerActivity;
import dagger.android.AndroidInjector;

/** Injects ImageViewerActivity; AppComponentImpl builds it through its nested builder. */
public interface ImageViewerSubcomponent extends AndroidInjector<ImageViewerActivity> {
    abstract class ImageViewerSubcomponentBuilder extends AndroidInjector.Builder<ImageViewerActivity> {
    }
}
