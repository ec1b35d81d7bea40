/*
 * Receives FileDownloader callbacks for each task and turns each one into a status string plus
 * byte counts. The update method queues that result onto one background thread, which writes the
 * download's row and then posts the download's id to DownloadChanges. Observers of DownloadChanges
 * therefore learn which row changed only after the write has happened. On completion the listener
 * also asks the media scanner to index the finished file.
 */
package unnamed;

import android.media.MediaScannerConnection;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Follows a download through its life and writes each state into its row of the downloads list. */
public class DownloadActionListener extends FileDownloadListener {
    // One queue for every row write, in place of the shared pool that the component hands in, so that
    // each download's states land in the order they are reported.
    private static final Executor writes = Executors.newSingleThreadExecutor(DownloadApp.threadFactory);
    /**
     * Holds the download rows; updateDownload is only ever called on the writes thread.
     */
    private final AlbumDao repository;
    private final DownloadApp app;
    private final DownloadChanges changes;

    public DownloadActionListener(Executor executor, AlbumDao repository, DownloadApp app, DownloadChanges changes) {
        this.repository = repository;
        this.app = app;
        this.changes = changes;
    }

    /**
     * Percent is soFar * 100 / total in long arithmetic. For example, 512 of 2048 bytes gives 25.
     * A total of 0 or less stores -1 rather than dividing by zero.
     */
    private void update(BaseDownloadTask task, String status, long soFar, long total) {
        int id = task.getId();
        // The id is read on the callback thread; the row write and the change post run later, in
        // the order they were submitted.
        writes.execute(() -> {
            repository.updateDownload(id, status, soFar, total, total > 0 ? soFar * 100 / total : -1);
            // The id is posted after the write, so an observer that reads the row sees the new
            // state.
            changes.postValue(id);
        });
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // pending passes on the int counts the engine hands in. The later states read the long
        // counts from the task, so sizes beyond the int range are kept.
        update(task, "STATUS_QUEUED", soFarBytes, totalBytes);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        update(task, "DATA_STATUS_CONNECTED", task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        update(task, "STATUS_IN_PROGRESS", task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        update(task, "DATA_STATUS_RETRY", task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // The total is stored as both the done count and the total, which gives 100 percent.
        update(task, "STATUS_COMPLETED", task.getLargeFileTotalBytes(), task.getLargeFileTotalBytes());
        // The media store learns of the file, so that the video list shows it.
        MediaScannerConnection.scanFile(app, new String[]{task.getTargetFilePath()}, null, null);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        update(task, "STATUS_PAUSED", task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        update(task, "STATUS_FAILED", task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        update(task, "DATA_STATUS_WARN", task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
    }
}
