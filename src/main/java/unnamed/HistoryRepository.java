/*
 * Passes download queries straight to DownloadDao, returning the DAO's LiveData for one entry by
 * id, for all entries, or for the latest one.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;

public class HistoryRepository {
    public final DownloadDao historyDao;

    public HistoryRepository(DownloadDao historyDao, Executor executor) {
        this.historyDao = historyDao;
    }

    public LiveData<DownloadDetails> getById(long id) {
        return historyDao.getById(id);
    }

    public LiveData<List<DownloadEntry>> getAllEntries() {
        return historyDao.getAll();
    }

    public LiveData<DownloadEntry> getLatest() {
        return historyDao.getLatest();
    }
}
