/*
 * Dagger members injector that writes the executor straight into MultiPickerActivity's field, so
 * that field cannot be private.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.vault.activity.MultiPickerActivity;
import java.util.concurrent.Executor;

/** Sets the injected fields of MultiPickerActivity. */
public final class MultiPickerMembers {
    private MultiPickerMembers() {
    }

    public static void injectExecutor(MultiPickerActivity instance, Executor value) {
        instance.executor = value;
    }
}
