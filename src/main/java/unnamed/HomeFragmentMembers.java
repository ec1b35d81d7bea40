/*
 * Setters that a Dagger component calls to fill HomeFragment's view-model factory and executor
 * fields directly.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.lanlevio.video.download.fast.downloader.fragments.HomeFragment;
import java.util.concurrent.Executor;

/** Sets the injected fields of HomeFragment. */
public final class HomeFragmentMembers {
    private HomeFragmentMembers() {
    }

    public static void injectModelFactory(HomeFragment instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }

    /**
     * Both setters write fields in place, so they must run before the fragment reads those fields.
     */
    public static void injectExecutor(HomeFragment instance, Executor value) {
        instance.executor = value;
    }
}
