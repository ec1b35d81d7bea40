/*
 * Dagger factory that has ApplicationModule build the SelectedDownloadLiveData from the
 * DownloadApp instance. Each get() asks the module again, so one shared selection exists only if
 * the component caches the result.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides SelectedDownloadLiveData from ApplicationModule. */
public final class SelectedDownloadsModule implements Factory<SelectedDownloadLiveData> {
    private final ApplicationModule module;
    private final Provider<DownloadApp> app;

    public SelectedDownloadsModule(ApplicationModule module, Provider<DownloadApp> app) {
        this.module = module;
        this.app = app;
    }

    @Override
    public SelectedDownloadLiveData get() {
        return module.provideSelectedDownloads(app.get());
    }

    public static SelectedDownloadsModule create(ApplicationModule module, Provider<DownloadApp> app) {
        return new SelectedDownloadsModule(module, app);
    }
}
