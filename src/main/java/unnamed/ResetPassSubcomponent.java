/*
 * Dagger subcomponent that field-injects ResetPassActivity; its nested builder binds the activity
 * instance before injection runs.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.activity.ResetPassActivity;
import dagger.android.AndroidInjector;

/** Injects ResetPassActivity; AppComponentImpl builds it through its nested builder. */
public interface ResetPassSubcomponent extends AndroidInjector<ResetPassActivity> {
    abstract class ResetPassSubcomponentBuilder extends AndroidInjector.Builder<ResetPassActivity> {
    }
}
