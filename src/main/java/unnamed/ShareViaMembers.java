/*
 * Dagger members injector for ShareViaActivity that assigns the executor and the DownloadDao to
 * non-private fields; injectMDao writes the field named dao.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.activity.ShareViaActivity;
import java.util.concurrent.Executor;

/** Sets the injected fields of ShareViaActivity. */
public final class ShareViaMembers {
    private ShareViaMembers() {
    }

    public static void injectExecutor(ShareViaActivity instance, Executor value) {
        instance.executor = value;
    }

    public static void injectMDao(ShareViaActivity instance, DownloadDao value) {
        instance.dao = value;
    }
}
