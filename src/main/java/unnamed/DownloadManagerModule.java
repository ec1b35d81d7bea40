/*
 * A Dagger factory whose get returns whatever ApplicationModule.provideDownloadManager gives,
 * calling it anew each time. The module needs no other dependency for this.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides DownloadManager from ApplicationModule. */
public final class DownloadManagerModule implements Factory<DownloadManager> {
    private final ApplicationModule module;

    public DownloadManagerModule(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public DownloadManager get() {
        return module.provideDownloadManager();
    }

    public static DownloadManagerModule create(ApplicationModule module) {
        return new DownloadManagerModule(module);
    }
}
