package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides AppPreferences from ApplicationModule. */
public final class PreferencesModule implements Factory<AppPreferences> {
    private final ApplicationModule module;

    public PreferencesModule(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public AppPreferences get() {
        return module.providePreferences();
    }

    public static PreferencesModule create(ApplicationModule module) {
        return new PreferencesModule(module);
    }
}
