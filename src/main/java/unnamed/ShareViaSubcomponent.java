/*
 * Dagger subcomponent that field-injects ShareViaActivity; its nested builder binds the activity
 * instance before injection runs.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.activity.ShareViaActivity;
import dagger.android.AndroidInjector;

/** Injects ShareViaActivity; AppComponentImpl builds it through its nested builder. */
public interface ShareViaSubcomponent extends AndroidInjector<ShareViaActivity> {
    abstract class ShareViaSubcomponentBuilder extends AndroidInjector.Builder<ShareViaActivity> {
    }
}
