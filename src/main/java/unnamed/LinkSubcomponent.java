/*
 * Dagger-android injector for LinkFragment, created through the nested abstract builder.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.links.LinkFragment;
import dagger.android.AndroidInjector;

/** Injects LinkFragment; AppComponentImpl builds it through its nested builder. */
public interface LinkSubcomponent extends AndroidInjector<LinkFragment> {
    abstract class LinkSubcomponentBuilder extends AndroidInjector.Builder<LinkFragment> {
    }
}
