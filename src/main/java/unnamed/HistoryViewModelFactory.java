/*
 * Dagger factory that builds a BookmarkViewModel from a TaskScheduler and a HistoryRepository. get
 * and the static newInstance ask each provider for a value at call time, so each get returns a new
 * view model.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModelFactory implements Factory<BookmarkViewModel> {
    public final Provider<TaskScheduler> databaseProvider;
    public final Provider<HistoryRepository> repositoryProvider;

    public HistoryViewModelFactory(Provider<TaskScheduler> databaseProvider, Provider<HistoryRepository> repositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BookmarkViewModel get() {
        return newInstance(databaseProvider, repositoryProvider);
    }

    public static HistoryViewModelFactory create(Provider<TaskScheduler> databaseProvider, Provider<HistoryRepository> repositoryProvider) {
        return new HistoryViewModelFactory(databaseProvider, repositoryProvider);
    }

    public static BookmarkViewModel newInstance(Provider<TaskScheduler> databaseProvider, Provider<HistoryRepository> repositoryProvider) {
        // Passes the provider values in constructor order, with the scheduler first and then the
        // repository.
        return new BookmarkViewModel(databaseProvider.get(), repositoryProvider.get());
    }
}
