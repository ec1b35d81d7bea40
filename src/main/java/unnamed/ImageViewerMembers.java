/*
 * Setters that a Dagger component calls to fill ImageViewerActivity's view-model factory, executor
 * and DAO fields directly.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.lanlevio.video.download.fast.downloader.vault.activity.ImageViewerActivity;
import java.util.concurrent.Executor;

/** Sets the injected fields of ImageViewerActivity. */
public final class ImageViewerMembers {
    private ImageViewerMembers() {
    }

    public static void injectModelFactory(ImageViewerActivity instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }

    public static void injectExecutor(ImageViewerActivity instance, Executor value) {
        instance.executor = value;
    }

    /**
     * The DAO is stored in the activity's field named repository; these setters must run before
     * the activity uses it.
     */
    public static void injectMdao(ImageViewerActivity instance, DownloadDao value) {
        instance.repository = value;
    }
}
