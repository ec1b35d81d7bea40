/*
 * Dagger subcomponent that field-injects PinFragment; its nested builder binds the fragment
 * instance before injection runs.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.activity.PinFragment;
import dagger.android.AndroidInjector;

/** Injects PinFragment; AppComponentImpl builds it through its nested builder. */
public interface PinSubcomponent extends AndroidInjector<PinFragment> {
    abstract class PinSubcomponentBuilder extends AndroidInjector.Builder<PinFragment> {
    }
}
