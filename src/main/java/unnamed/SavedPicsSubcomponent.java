/*
 * Dagger subcomponent that field-injects SavedPicsFragment; its nested builder binds the fragment
 * instance before injection runs.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.saved.SavedPicsFragment;
import dagger.android.AndroidInjector;

/** Injects SavedPicsFragment; AppComponentImpl builds it through its nested builder. */
public interface SavedPicsSubcomponent extends AndroidInjector<SavedPicsFragment> {
    abstract class SavedPicsSubcomponentBuilder extends AndroidInjector.Builder<SavedPicsFragment> {
    }
}
