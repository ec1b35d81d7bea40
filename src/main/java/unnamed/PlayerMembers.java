/*
 * Dagger members injector for PlayerActivity that assigns its executor, view-model factory and
 * DownloadDao to non-private fields; injectMDao writes the field named dao.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.lanlevio.video.download.fast.downloader.PlayerActivity;
import java.util.concurrent.Executor;

/** Sets the injected fields of PlayerActivity. */
public final class PlayerMembers {
    private PlayerMembers() {
    }

    public static void injectExecutor(PlayerActivity instance, Executor value) {
        instance.executor = value;
    }

    public static void injectViewModelFactory(PlayerActivity instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }

    public static void injectMDao(PlayerActivity instance, DownloadDao value) {
        instance.dao = value;
    }
}
