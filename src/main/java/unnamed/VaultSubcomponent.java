/*
 * Ties injection of VaultFragment to the AndroidInjector contract, with its abstract builder type
 * nested inside.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.fragment.VaultFragment;
import dagger.android.AndroidInjector;

/** Injects VaultFragment; AppComponentImpl builds it through its nested builder. */
public interface VaultSubcomponent extends AndroidInjector<VaultFragment> {
    abstract class VaultSubcomponentBuilder extends AndroidInjector.Builder<VaultFragment> {
    }
}
