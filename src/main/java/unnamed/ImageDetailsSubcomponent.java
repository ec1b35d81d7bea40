/*
 * Dagger-android injector for ImageDetailsFragment, which reaches it through Injector's search for
 * an owner.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.imagedetails.ImageDetailsFragment;
import dagger.android.AndroidInjector;

/** Injects ImageDetailsFragment; AppComponentImpl builds it through its nested builder. */
public interface ImageDetailsSubcomponent extends AndroidInjector<ImageDetailsFragment> {
    /**
     * The component extends this builder to create one injector per fragment.
     */
    abstract class ImageDetailsSubcomponentBuilder extends AndroidInjector.Builder<ImageDetailsFragment> {
    }
}
