/*
 * Pairs the AlbumDao, which callers query directly, with an executor that run() hands work to; how
 * and where that work runs depends on the executor supplied.
 */
package unnamed;

import java.util.concurrent.Executor;

/** The view model's way to the browser lists: the DAO, and the executor its writes run on. */
public class TaskScheduler {
    public final AlbumDao dao;
    private final Executor executor;

    public TaskScheduler(AlbumDao dao, Executor executor) {
        this.dao = dao;
        this.executor = executor;
    }

    /** Runs database work off the calling thread. */
    public void run(Runnable work) {
        executor.execute(work);
    }
}
