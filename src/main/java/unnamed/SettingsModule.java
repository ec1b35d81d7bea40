package unnamed;

import dagger.internal.Factory;
import java.util.concurrent.Executor;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/** Provides AppSettings from ApplicationModule. */
public final class SettingsModule implements Factory<AppSettings> {
    private final ApplicationModule module;
    private final Provider<Executor> executor;
    private final Provider<OkHttpClient> client;
    private final Provider<Analytics> analytics;

    public SettingsModule(ApplicationModule module, Provider<Executor> executor, Provider<OkHttpClient> client, Provider<Analytics> analytics) {
        this.module = module;
        this.executor = executor;
        this.client = client;
        this.analytics = analytics;
    }

    @Override
    public AppSettings get() {
        return module.provideSettings(executor.get(), client.get(), analytics.get());
    }

    public static SettingsModule create(ApplicationModule module, Provider<Executor> executor, Provider<OkHttpClient> client, Provider<Analytics> analytics) {
        return new SettingsModule(module, executor, client, analytics);
    }
}
