/*
 * Dagger factory that asks ApplicationModule for an ImageRepository, handing it the application
 * from its provider.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides ImageRepository from ApplicationModule. */
public final class ImageRepositoryModule implements Factory<ImageRepository> {
    private final ApplicationModule module;
    private final Provider<DownloadApp> app;

    public ImageRepositoryModule(ApplicationModule module, Provider<DownloadApp> app) {
        this.module = module;
        this.app = app;
    }

    @Override
    public ImageRepository get() {
        // The app is fetched on each call, and whether the result is shared is decided by the
        // module.
        return module.provideImageRepository(app.get());
    }

    public static ImageRepositoryModule create(ApplicationModule module, Provider<DownloadApp> app) {
        return new ImageRepositoryModule(module, app);
    }
}
