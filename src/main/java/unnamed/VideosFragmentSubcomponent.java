/*
 * Ties injection of VideosFragment to the AndroidInjector contract, with its abstract builder type
 * nested inside.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.fragments.VideosFragment;
import dagger.android.AndroidInjector;

/** Injects VideosFragment; AppComponentImpl builds it through its nested builder. */
public interface VideosFragmentSubcomponent extends AndroidInjector<VideosFragment> {
    abstract class VideosFragmentSubcomponentBuilder extends AndroidInjector.Builder<VideosFragment> {
    }
}
