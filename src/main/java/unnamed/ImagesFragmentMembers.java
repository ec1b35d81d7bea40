/*
 * Setters that a Dagger component calls to fill ImagesFragment's view-model factory, executor and
 * DAO fields directly.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.lanlevio.video.download.fast.downloader.vault.fragment.ImagesFragment;
import java.util.concurrent.Executor;

/** Sets the injected fields of ImagesFragment. */
public final class ImagesFragmentMembers {
    private ImagesFragmentMembers() {
    }

    public static void injectModelFactory(ImagesFragment instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }

    public static void injectExecutor(ImagesFragment instance, Executor value) {
        instance.executor = value;
    }

    /**
     * The DAO is stored in the fragment's field named repository; injection has to come before the
     * fragment first uses it.
     */
    public static void injectMdao(ImagesFragment instance, DownloadDao value) {
        instance.repository = value;
    }
}
