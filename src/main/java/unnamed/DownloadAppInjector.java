/*
 * Static setters that the Dagger component calls to fill DownloadApp's four
 * DispatchingAndroidInjector fields. There is one field each for activities, fragments, services
 * and broadcast receivers. Each setter only assigns, so a field stays null until its setter has
 * run.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import androidx.fragment.app.Fragment;
import com.lanlevio.video.download.fast.downloader.DownloadApp;
import dagger.android.DispatchingAndroidInjector;

/** Sets the injected fields of DownloadApp. */
public final class DownloadAppInjector {
    private DownloadAppInjector() {
    }

    public static void injectActivityInjector(DownloadApp instance, DispatchingAndroidInjector<Activity> value) {
        instance.activityInjector = value;
    }

    public static void injectFragmentInjector(DownloadApp instance, DispatchingAndroidInjector<Fragment> value) {
        instance.fragmentInjector = value;
    }

    public static void injectServiceInjector(DownloadApp instance, DispatchingAndroidInjector<Service> value) {
        instance.serviceInjector = value;
    }

    public static void injectBroadcastReceiverInjector(DownloadApp instance, DispatchingAndroidInjector<BroadcastReceiver> value) {
        instance.receiverInjector = value;
    }
}
