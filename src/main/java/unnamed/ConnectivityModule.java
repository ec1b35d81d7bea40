package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides DownloadManager from ApplicationModule. */
public final class ConnectivityModule implements Factory<DownloadManager> {
    private final ApplicationModule module;

    public ConnectivityModule(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public DownloadManager get() {
        return module.provideDownloadManager();
    }

    public static ConnectivityModule create(ApplicationModule module) {
        return new ConnectivityModule(module);
    }
}
