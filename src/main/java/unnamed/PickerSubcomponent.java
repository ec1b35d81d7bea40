/*
 * Dagger subcomponent that field-injects PickerActivity; its nested builder binds the activity
 * instance before injection runs.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.activity.PickerActivity;
import dagger.android.AndroidInjector;

/** Injects PickerActivity; AppComponentImpl builds it through its nested builder. */
public interface PickerSubcomponent extends AndroidInjector<PickerActivity> {
    abstract class PickerSubcomponentBuilder extends AndroidInjector.Builder<PickerActivity> {
    }
}
