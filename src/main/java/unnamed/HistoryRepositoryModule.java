/*
 * Dagger factory for HistoryRepository. Each get() builds a new repository from the DAO and
 * executor its providers return at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/** Provides the HistoryRepository over the vault DAO and the executor. */
public final class HistoryRepositoryModule implements Factory<HistoryRepository> {
    private final Provider<DownloadDao> dao;
    private final Provider<Executor> executor;

    public HistoryRepositoryModule(Provider<DownloadDao> dao, Provider<Executor> executor) {
        this.dao = dao;
        this.executor = executor;
    }

    @Override
    public HistoryRepository get() {
        // No instance is cached here, so two calls give two repositories.
        return new HistoryRepository(dao.get(), executor.get());
    }

    public static HistoryRepositoryModule create(Provider<DownloadDao> dao, Provider<Executor> executor) {
        return new HistoryRepositoryModule(dao, executor);
    }
}
