/*
 * Dagger factory that turns the AppDatabase from its provider into an AlbumDao through
 * ApplicationModule's provideRepository. The database provider is queried on every get(), and
 * nothing is cached here.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.database.AppDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides AlbumDao from ApplicationModule. */
public final class RepositoryModule implements Factory<AlbumDao> {
    private final ApplicationModule module;
    private final Provider<AppDatabase> database;

    public RepositoryModule(ApplicationModule module, Provider<AppDatabase> database) {
        this.module = module;
        this.database = database;
    }

    @Override
    public AlbumDao get() {
        return module.provideRepository(database.get());
    }

    public static RepositoryModule create(ApplicationModule module, Provider<AppDatabase> database) {
        return new RepositoryModule(module, database);
    }
}
