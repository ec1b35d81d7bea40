/*
 * Builds view models on request by looking up a provider, keyed by class, in the map passed in at
 * construction.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/** The screens' ViewModel factory: builds each view model from the component's map. */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        this.viewModels = viewModels;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The lookup needs the exact class. A subclass or an unregistered type finds no provider
        // and fails at once with IllegalArgumentException.
        Provider<ViewModel> provider = viewModels.get(modelClass);
        if (provider == null) {
            throw new IllegalArgumentException("Unknown view model " + modelClass);
        }
        // The unchecked cast holds as long as each map key is the class that its provider builds.
        return (T) provider.get();
    }
}
