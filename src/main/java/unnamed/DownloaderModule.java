package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides DownloadIdListener from ApplicationModule. */
public final class DownloaderModule implements Factory<DownloadIdListener> {
    private final ApplicationModule module;

    public DownloaderModule(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public DownloadIdListener get() {
        return module.provideDownloader();
    }

    public static DownloaderModule create(ApplicationModule module) {
        return new DownloaderModule(module);
    }
}
