/*
 * A Dagger factory that, on each get, takes the AppDatabase from its provider and passes it to
 * ApplicationModule.provideDownloadDao. The database is only asked for when get runs, not when the
 * factory is built.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.database.AppDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides DownloadDao from ApplicationModule. */
public final class DownloadDaoModule implements Factory<DownloadDao> {
    private final ApplicationModule module;
    private final Provider<AppDatabase> database;

    public DownloadDaoModule(ApplicationModule module, Provider<AppDatabase> database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public DownloadDao get() {
        return module.provideDownloadDao(database.get());
    }

    public static DownloadDaoModule create(ApplicationModule module, Provider<AppDatabase> database) {
        return new DownloadDaoModule(module, database);
    }
}
