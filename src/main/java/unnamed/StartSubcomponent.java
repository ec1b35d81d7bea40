/*
 * Dagger subcomponent that field-injects StartActivity; its nested builder binds the activity
 * instance before injection runs.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.StartActivity;
import dagger.android.AndroidInjector;

/** Injects StartActivity; AppComponentImpl builds it through its nested builder. */
public interface StartSubcomponent extends AndroidInjector<StartActivity> {
    abstract class StartSubcomponentBuilder extends AndroidInjector.Builder<StartActivity> {
    }
}
