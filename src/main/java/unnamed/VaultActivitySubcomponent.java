/*
 * Ties injection of VaultActivity to the AndroidInjector contract, with the matching abstract
 * builder type nested inside.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.activity.VaultActivity;
import dagger.android.AndroidInjector;

/** Injects VaultActivity; AppComponentImpl builds it through its nested builder. */
public interface VaultActivitySubcomponent extends AndroidInjector<VaultActivity> {
    abstract class VaultActivitySubcomponentBuilder extends AndroidInjector.Builder<VaultActivity> {
    }
}
