/*
 * Dagger factory that returns whatever OkHttpClient ApplicationModule's provideOkHttpClient
 * builds, with no inputs of its own.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/** Provides OkHttpClient from ApplicationModule. */
public final class OkHttpModule implements Factory<OkHttpClient> {
    private final ApplicationModule module;

    public OkHttpModule(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return module.provideOkHttpClient();
    }

    public static OkHttpModule create(ApplicationModule module) {
        return new OkHttpModule(module);
    }
}
