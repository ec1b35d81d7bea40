package unnamed;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/** Provides the ViewModel factory over the component's view-model map. */
public final class WorkManagerModule implements Factory<WorkManagerHelper> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels;

    public WorkManagerModule(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels) {
        this.viewModels = viewModels;
    }

    @Override
    public WorkManagerHelper get() {
        return new WorkManagerHelper(viewModels.get());
    }

    public static WorkManagerModule create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels) {
        return new WorkManagerModule(viewModels);
    }
}
