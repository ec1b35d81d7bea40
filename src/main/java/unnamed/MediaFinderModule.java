/*
 * Dagger factory that builds a MediaFinder by pulling an executor, an HTTP client and Analytics
 * from their providers and handing all three to ApplicationModule's provideMediaFinder.
 */
package unnamed;

import dagger.internal.Factory;
import java.util.concurrent.Executor;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/** Provides MediaFinder from ApplicationModule. */
public final class MediaFinderModule implements Factory<MediaFinder> {
    private final ApplicationModule module;
    private final Provider<Executor> executor;
    private final Provider<OkHttpClient> client;
    private final Provider<Analytics> analytics;

    public MediaFinderModule(ApplicationModule module, Provider<Executor> executor, Provider<OkHttpClient> client, Provider<Analytics> analytics) {
        this.module = module;
        this.executor = executor;
        this.client = client;
        this.analytics = analytics;
    }

    @Override
    public MediaFinder get() {
        return module.provideMediaFinder(executor.get(), client.get(), analytics.get());
    }

    public static MediaFinderModule create(ApplicationModule module, Provider<Executor> executor, Provider<OkHttpClient> client, Provider<Analytics> analytics) {
        return new MediaFinderModule(module, executor, client, analytics);
    }
}
