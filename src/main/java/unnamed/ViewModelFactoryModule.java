/*
 * A Dagger factory that builds a ViewModelFactory over the provided map of view-model providers.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/** Provides the ViewModel factory over the component's view-model map. */
public final class ViewModelFactoryModule implements Factory<ViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels;

    public ViewModelFactoryModule(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels) {
        this.viewModels = viewModels;
    }

    @Override
    public ViewModelFactory get() {
        // Each get asks the map provider again and wraps the result in a new ViewModelFactory, so
        // nothing is cached here.
        return new ViewModelFactory(viewModels.get());
    }

    /**
     * A static creation entry that only calls the constructor.
     */
    public static ViewModelFactoryModule create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels) {
        return new ViewModelFactoryModule(viewModels);
    }
}
