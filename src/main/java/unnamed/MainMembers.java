/*
 * Setters that a Dagger component calls to fill MainActivity's fragment injector and
 * ActivityHelper fields.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.MainActivity;
import dagger.android.DispatchingAndroidInjector;

/** Sets the injected fields of MainActivity. */
public final class MainMembers {
    private MainMembers() {
    }

    public static void injectMembers(MainActivity instance, DispatchingAndroidInjector<Fragment> value) {
        instance.fragmentInjector = value;
    }

    /**
     * Written straight into the field, so it must happen before the activity first uses
     * activityHelper.
     */
    public static void injectActivityHelper(MainActivity instance, ActivityHelper value) {
        instance.activityHelper = value;
    }
}
