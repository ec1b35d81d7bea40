package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides DownloadIdListener from ApplicationModule. */
public final class DownloadIdListenerModule implements Factory<DownloadIdListener> {
    private final ApplicationModule module;

    public DownloadIdListenerModule(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public DownloadIdListener get() {
        return module.provideDownloader();
    }

    public static DownloadIdListenerModule create(ApplicationModule module) {
        return new DownloadIdListenerModule(module);
    }
}
