package unnamed;

import dagger.internal.Factory;
import java.util.concurrent.Executor;
import javax.inject.Provider;

/** Provides TaskScheduler from ApplicationModule. */
public final class ViewModelModule implements Factory<TaskScheduler> {
    private final ApplicationModule module;
    private final Provider<AlbumDao> repository;
    private final Provider<Executor> executor;

    public ViewModelModule(ApplicationModule module, Provider<AlbumDao> repository, Provider<Executor> executor) {
        this.module = module;
        this.repository = repository;
        this.executor = executor;
    }

    @Override
    public TaskScheduler get() {
        return module.provideTaskScheduler(repository.get(), executor.get());
    }

    public static ViewModelModule create(ApplicationModule module, Provider<AlbumDao> repository, Provider<Executor> executor) {
        return new ViewModelModule(module, repository, executor);
    }
}
