/*
 * Dagger factory for the background Executor; get() and the static provideExecutor both defer to
 * ApplicationModule, so the static form gives the same result without a factory instance.
 */
package unnamed;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

/** Provides the background Executor. */
public final class ExecutorModule implements Factory<Executor> {
    private final ApplicationModule module;

    public ExecutorModule(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Executor get() {
        return provideExecutor(module);
    }

    public static ExecutorModule create(ApplicationModule module) {
        return new ExecutorModule(module);
    }

    public static Executor provideExecutor(ApplicationModule module) {
        return module.provideExecutor();
    }
}
