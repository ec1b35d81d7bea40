package unnamed;

/**
 * Every get call builds a new BookmarkViewModel and pulls fresh values from both providers.
 */
public final class HistoryViewModelFactory implements BindingFactory<BookmarkViewModel> {
    public final InstanceProvider<TaskScheduler> databaseProvider;
    public final InstanceProvider<HistoryRepository> repositoryProvider;

    public HistoryViewModelFactory(InstanceProvider<TaskScheduler> databaseProvider, InstanceProvider<HistoryRepository> repositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BookmarkViewModel get() {
        return newInstance(databaseProvider, repositoryProvider);
    }

    public static HistoryViewModelFactory create(InstanceProvider<TaskScheduler> databaseProvider, InstanceProvider<HistoryRepository> repositoryProvider) {
        return new HistoryViewModelFactory(databaseProvider, repositoryProvider);
    }

    /**
     * Static form of get, usable without a factory instance.
     */
    public static BookmarkViewModel newInstance(InstanceProvider<TaskScheduler> databaseProvider, InstanceProvider<HistoryRepository> repositoryProvider) {
        return new BookmarkViewModel(databaseProvider.get(), repositoryProvider.get());
    }
}
