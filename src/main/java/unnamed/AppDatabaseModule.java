/*
 * Hands AppDatabase requests to ApplicationModule.provideDatabase and reads the application from
 * its provider at get time.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.database.AppDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides AppDatabase from ApplicationModule. */
public final class AppDatabaseModule implements Factory<AppDatabase> {
    private final ApplicationModule module;
    private final Provider<DownloadApp> app;

    public AppDatabaseModule(ApplicationModule module, Provider<DownloadApp> app) {
        this.module = module;
        this.app = app;
    }

    @Override
    public AppDatabase get() {
        return module.provideDatabase(app.get());
    }

    /**
     * Gives the same result as calling the constructor.
     */
    public static AppDatabaseModule create(ApplicationModule module, Provider<DownloadApp> app) {
        return new AppDatabaseModule(module, app);
    }
}
