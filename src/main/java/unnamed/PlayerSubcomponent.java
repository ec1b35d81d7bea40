/*
 * Dagger subcomponent that field-injects PlayerActivity; its nested builder binds the activity
 * instance before injection runs.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.PlayerActivity;
import dagger.android.AndroidInjector;

/** Injects PlayerActivity; AppComponentImpl builds it through its nested builder. */
public interface PlayerSubcomponent extends AndroidInjector<PlayerActivity> {
    abstract class PlayerSubcomponentBuilder extends AndroidInjector.Builder<PlayerActivity> {
    }
}
