/*
 * Static setters that hand VaultFragment its dependencies: the child fragment injector, the
 * view-model factory, the background executor and the DownloadDao. Each one writes a field
 * directly. Those fields must therefore stay reachable from this package, and the calls must run
 * before the fragment uses them.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.lanlevio.video.download.fast.downloader.vault.fragment.VaultFragment;
import dagger.android.DispatchingAndroidInjector;
import java.util.concurrent.Executor;

/** Sets the injected fields of VaultFragment. */
public final class VaultFragmentMembers {
    private VaultFragmentMembers() {
    }

    public static void injectChildFragmentInjector(VaultFragment instance, DispatchingAndroidInjector<Fragment> value) {
        instance.androidInjector = value;
    }

    public static void injectModelFactory(VaultFragment instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }

    public static void injectExecutor(VaultFragment instance, Executor value) {
        instance.backgroundExecutor = value;
    }

    /**
     * The DownloadDao is stored in the field vaultRepository.
     */
    public static void injectMdao(VaultFragment instance, DownloadDao value) {
        instance.vaultRepository = value;
    }
}
