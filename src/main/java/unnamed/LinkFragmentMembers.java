/*
 * Setters that a Dagger component calls to fill LinkFragment's fields directly, one value per
 * setter.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.lanlevio.video.download.fast.downloader.links.LinkFragment;
import java.util.concurrent.Executor;
import okhttp3.OkHttpClient;

/** Sets the injected fields of LinkFragment. */
public final class LinkFragmentMembers {
    private LinkFragmentMembers() {
    }

    /** LinkFragment keeps no field of this type, so there is nothing to set. */
    public static void injectDownloadChanges(LinkFragment instance, DownloadChanges value) {
    }

    public static void injectExecutor(LinkFragment instance, Executor value) {
        instance.executor = value;
    }

    public static void injectOkHttpClient(LinkFragment instance, OkHttpClient value) {
        instance.httpClient = value;
    }

    /**
     * The AlbumDao goes into the field named downloadRepository.
     */
    public static void injectAppRepository(LinkFragment instance, AlbumDao value) {
        instance.downloadRepository = value;
    }

    public static void injectAnalytics(LinkFragment instance, Analytics value) {
        instance.analytics = value;
    }

    /**
     * The DownloadActionListener is stored as downloadCallback; all of these must run before the
     * fragment reads its fields.
     */
    public static void injectDownloadHelper(LinkFragment instance, DownloadActionListener value) {
        instance.downloadCallback = value;
    }

    public static void injectViewModelFactory(LinkFragment instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }
}
