/*
 * Declares the Dagger Android injector for BrowserActivity, together with the abstract builder
 * type used to create an injector for each activity instance.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.BrowserActivity;
import dagger.android.AndroidInjector;

/** Injects BrowserActivity; AppComponentImpl builds it through its nested builder. */
public interface BrowserSubcomponent extends AndroidInjector<BrowserActivity> {
    abstract class BrowserSubcomponentBuilder extends AndroidInjector.Builder<BrowserActivity> {
    }
}
