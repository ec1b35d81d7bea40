/*
 * A static pass-through that returns whatever ApplicationModule.provideContext gives for the app,
 * which is its application context.
 */
package unnamed;

import android.content.Context;

import com.lanlevio.video.download.fast.downloader.DownloadApp;

/** Provides the application context. */
public final class AppContextModule {
    private AppContextModule() {
    }

    public static Context provideContext(ApplicationModule module, DownloadApp app) {
        return module.provideContext(app);
    }
}
