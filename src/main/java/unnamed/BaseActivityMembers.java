/*
 * Static setters, one for each injected field of BrowserActivity, and each assigns its value
 * directly with no checks. They have to run before the activity touches the fields, since until
 * then each field keeps its initial value.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.lanlevio.video.download.fast.downloader.BrowserActivity;
import dagger.android.DispatchingAndroidInjector;
import java.util.concurrent.Executor;
import org.greenrobot.eventbus.EventBus;

/** Sets the injected fields of BrowserActivity. */
public final class BaseActivityMembers {
    private BaseActivityMembers() {
    }

    public static void injectFragmentInjector(BrowserActivity instance, DispatchingAndroidInjector<Fragment> value) {
        instance.fragmentInjector = value;
    }

    public static void injectExecutor(BrowserActivity instance, Executor value) {
        instance.executor = value;
    }

    public static void injectMediaFinder(BrowserActivity instance, MediaFinder value) {
        instance.mediaFinder = value;
    }

    public static void injectEventBus(BrowserActivity instance, EventBus value) {
        instance.eventBus = value;
    }

    public static void injectDownloadChanges(BrowserActivity instance, DownloadChanges value) {
        instance.downloadChanges = value;
    }

    /**
     * A DownloadActionListener lands in the field named downloadHelper.
     */
    public static void injectDownloadHelper(BrowserActivity instance, DownloadActionListener value) {
        instance.downloadHelper = value;
    }

    public static void injectAnalyticsProvider(BrowserActivity instance, Analytics value) {
        instance.analyticsProvider = value;
    }

    /**
     * The field named database receives the DownloadDao, not the AppDatabase.
     */
    public static void injectDatabase(BrowserActivity instance, DownloadDao value) {
        instance.database = value;
    }

    /**
     * appRepository receives the AlbumDao, which holds both the bookmark queries and the download
     * queries.
     */
    public static void injectAppRepository(BrowserActivity instance, AlbumDao value) {
        instance.appRepository = value;
    }

    public static void injectViewModelFactory(BrowserActivity instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }

    /**
     * ActivityHelper has no members, so this only stores a reference.
     */
    public static void injectActivityHelper(BrowserActivity instance, ActivityHelper value) {
        instance.activityHelper = value;
    }
}
