/*
 * Static setters that write the activity's repository and executor fields directly, without
 * checks, so they must run before the activity uses either field.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.AppSettingsActivity;
import java.util.concurrent.Executor;

/** Sets the injected fields of AppSettingsActivity. */
public final class AppSettingsMembers {
    private AppSettingsMembers() {
    }

    public static void injectRepository(AppSettingsActivity instance, AlbumDao value) {
        instance.repository = value;
    }

    public static void injectExecutor(AppSettingsActivity instance, Executor value) {
        instance.executor = value;
    }
}
