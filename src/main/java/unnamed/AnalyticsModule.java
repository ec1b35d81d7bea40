/*
 * Defers to ApplicationModule.provideAnalytics, pulling the application and the executor from
 * their providers only when get is called.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import dagger.internal.Factory;
import java.util.concurrent.Executor;
import javax.inject.Provider;

/** Provides Analytics from ApplicationModule. */
public final class AnalyticsModule implements Factory<Analytics> {
    private final ApplicationModule module;
    private final Provider<DownloadApp> app;
    private final Provider<Executor> executor;

    public AnalyticsModule(ApplicationModule module, Provider<DownloadApp> app, Provider<Executor> executor) {
        this.module = module;
        this.app = app;
        this.executor = executor;
    }

    @Override
    public Analytics get() {
        return module.provideAnalytics(app.get(), executor.get());
    }

    /**
     * Gives the same result as calling the constructor.
     */
    public static AnalyticsModule create(ApplicationModule module, Provider<DownloadApp> app, Provider<Executor> executor) {
        return new AnalyticsModule(module, app, executor);
    }
}
