/*
 * Dagger subcomponent that field-injects SearchFragment; its nested builder binds the fragment
 * instance before injection runs.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.fragments.SearchFragment;
import dagger.android.AndroidInjector;

/** Injects SearchFragment; AppComponentImpl builds it through its nested builder. */
public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    abstract class SearchFragmentSubcomponentBuilder extends AndroidInjector.Builder<SearchFragment> {
    }
}
