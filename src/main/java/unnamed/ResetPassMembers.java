/*
 * Dagger members injector that gives ResetPassActivity a DispatchingAndroidInjector for fragments,
 * stored in its fragmentInjector field.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.lanlevio.video.download.fast.downloader.vault.activity.ResetPassActivity;
import dagger.android.DispatchingAndroidInjector;

/** Sets the injected fields of ResetPassActivity. */
public final class ResetPassMembers {
    private ResetPassMembers() {
    }

    public static void injectMembers(ResetPassActivity instance, DispatchingAndroidInjector<Fragment> value) {
        instance.fragmentInjector = value;
    }
}
