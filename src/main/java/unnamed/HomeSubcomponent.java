/*
 * Dagger-android injector for HomeFragment, created through the nested abstract builder.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.fragments.HomeFragment;
import dagger.android.AndroidInjector;

/** Injects HomeFragment; AppComponentImpl builds it through its nested builder. */
public interface HomeSubcomponent extends AndroidInjector<HomeFragment> {
    abstract class HomeSubcomponentBuilder extends AndroidInjector.Builder<HomeFragment> {
    }
}
