/*
 * Static setters that give VaultIntentService its DownloadDao, stored in the field vault, and its
 * executor. They must run before the service uses either.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.VaultIntentService;
import java.util.concurrent.Executor;

/** Sets the injected fields of VaultIntentService. */
public final class VaultIntentServiceMembers {
    private VaultIntentServiceMembers() {
    }

    public static void injectMDao(VaultIntentService instance, DownloadDao value) {
        instance.vault = value;
    }

    public static void injectExecutor(VaultIntentService instance, Executor value) {
        instance.executor = value;
    }
}
