/*
 * Declares an injector for AppSettingsActivity alone, with an abstract builder that inherits all
 * its building steps from AndroidInjector.Builder.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.AppSettingsActivity;
import dagger.android.AndroidInjector;

/** Injects AppSettingsActivity; AppComponentImpl builds it through its nested builder. */
public interface AppSettingsSubcomponent extends AndroidInjector<AppSettingsActivity> {
    abstract class AppSettingsSubcomponentBuilder extends AndroidInjector.Builder<AppSettingsActivity> {
    }
}
