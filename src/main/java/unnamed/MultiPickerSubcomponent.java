/*
 * Dagger subcomponent that field-injects MultiPickerActivity; its nested AndroidInjector.Builder
 * binds the activity instance before injection runs.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.activity.MultiPickerActivity;
import dagger.android.AndroidInjector;

/** Injects MultiPickerActivity; AppComponentImpl builds it through its nested builder. */
public interface MultiPickerSubcomponent extends AndroidInjector<MultiPickerActivity> {
    abstract class MultiPickerSubcomponentBuilder extends AndroidInjector.Builder<MultiPickerActivity> {
    }
}
