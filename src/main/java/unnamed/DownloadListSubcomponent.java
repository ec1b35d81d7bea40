/*
 * Declares the Dagger Android injector for DownloadListFragment, together with the abstract
 * builder type used to create an injector for each fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

/** Injects DownloadListFragment; AppComponentImpl builds it through its nested builder. */
public interface DownloadListSubcomponent extends AndroidInjector<DownloadListFragment> {
    abstract class DownloadListSubcomponentBuilder extends AndroidInjector.Builder<DownloadListFragment> {
    }
}
