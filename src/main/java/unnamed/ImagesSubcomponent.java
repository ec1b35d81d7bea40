/*
 * Dagger-android injector for ImagesFragment, created through the nested abstract builder.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.fragment.ImagesFragment;
import dagger.android.AndroidInjector;

/** Injects ImagesFragment; AppComponentImpl builds it through its nested builder. */
public interface ImagesSubcomponent extends AndroidInjector<ImagesFragment> {
    abstract class ImagesSubcomponentBuilder extends AndroidInjector.Builder<ImagesFragment> {
    }
}
