/*
 * Dagger-android injector for MainActivity, built by the component through the nested abstract
 * builder.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.MainActivity;
import dagger.android.AndroidInjector;

/** Injects MainActivity; AppComponentImpl builds it through its nested builder. */
public interface MainSubcomponent extends AndroidInjector<MainActivity> {
    abstract class MainSubcomponentBuilder extends AndroidInjector.Builder<MainActivity> {
    }
}
