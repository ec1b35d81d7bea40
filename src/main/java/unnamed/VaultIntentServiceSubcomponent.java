/*
 * Ties injection of VaultIntentService to the AndroidInjector contract, with a nested abstract
 * builder that produces the injector.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.VaultIntentService;
import dagger.android.AndroidInjector;

/** Injects VaultIntentService; AppComponentImpl builds it through its nested builder. */
public interface VaultIntentServiceSubcomponent extends AndroidInjector<VaultIntentService> {
    abstract class VaultIntentServiceSubcomponentBuilder extends AndroidInjector.Builder<VaultIntentService> {
    }
}
