/*
 * A Dagger factory whose get calls ApplicationModule.provideDownloadChanges anew each time.
 * Whether every caller shares one instance depends on that method or on a scoped provider wrapped
 * around this factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides DownloadChanges from ApplicationModule. */
public final class DownloadChangesModule implements Factory<DownloadChanges> {
    private final ApplicationModule module;

    public DownloadChangesModule(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public DownloadChanges get() {
        return module.provideDownloadChanges();
    }

    public static DownloadChangesModule create(ApplicationModule module) {
        return new DownloadChangesModule(module);
    }
}
