package unnamed;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

/** Provides the background Executor (the component's callers name it a context). */
public final class ContextModule implements Factory<Executor> {
    private final ApplicationModule module;

    public ContextModule(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Executor get() {
        return provideContext(module);
    }

    public static ContextModule create(ApplicationModule module) {
        return new ContextModule(module);
    }

    public static Executor provideContext(ApplicationModule module) {
        return module.provideExecutor();
    }
}
