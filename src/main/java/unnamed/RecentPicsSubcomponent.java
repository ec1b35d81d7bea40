/*
 * Dagger subcomponent that field-injects RecentPicsFragment; its nested builder binds the fragment
 * instance before injection runs.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.recentscreen.RecentPicsFragment;
import dagger.android.AndroidInjector;

/** Injects RecentPicsFragment; AppComponentImpl builds it through its nested builder. */
public interface RecentPicsSubcomponent extends AndroidInjector<RecentPicsFragment> {
    abstract class RecentPicsSubcomponentBuilder extends AndroidInjector.Builder<RecentPicsFragment> {
    }
}
