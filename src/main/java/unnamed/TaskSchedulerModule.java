/*
 * Dagger factory that asks the AlbumDao and Executor providers on every get() and passes both to
 * ApplicationModule's provideTaskScheduler. Nothing is cached here, so a shared TaskScheduler
 * depends on the component.
 */
package unnamed;

import dagger.internal.Factory;
import java.util.concurrent.Executor;
import javax.inject.Provider;

/** Provides TaskScheduler from ApplicationModule. */
public final class TaskSchedulerModule implements Factory<TaskScheduler> {
    private final ApplicationModule module;
    private final Provider<AlbumDao> repository;
    private final Provider<Executor> executor;

    public TaskSchedulerModule(ApplicationModule module, Provider<AlbumDao> repository, Provider<Executor> executor) {
        this.module = module;
        this.repository = repository;
        this.executor = executor;
    }

    @Override
    public TaskScheduler get() {
        return module.provideTaskScheduler(repository.get(), executor.get());
    }

    public static TaskSchedulerModule create(ApplicationModule module, Provider<AlbumDao> repository, Provider<Executor> executor) {
        return new TaskSchedulerModule(module, repository, executor);
    }
}
