/*
 * Plain factory methods with no caching: every call builds a new object, except provideRepository,
 * provideDownloadDao and provideContext, which return what the database or app hands back.
 * Dependencies arrive as arguments, so the caller decides what is shared; for example, the
 * listener posts to whichever EventBus it is given, and subscribers must register on that same
 * bus.
 */
package unnamed;

import android.content.Context;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.room.Room;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.database.AppDatabase;
import com.lanlevio.video.download.fast.downloader.model.Item;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;

/** What the application's component provides; each *Module factory calls one method here. */
public class ApplicationModule {

    public EventBus provideEventBus() {
        return new EventBus();
    }

    /** A download that a page asks for goes onto the event bus as an item, named as the platform names it. */
    public DownloadListener provideDownloadListener(EventBus bus) {
        // Runs when the WebView starts a download; userAgent and contentLength are not kept on the
        // item.
        return (url, userAgent, contentDisposition, mimeType, contentLength) -> {
            Item item = new Item();
            item.url = url;
            // The name comes from the content disposition when it has one, otherwise from the
            // address and MIME type; the extension is then cut from that name.
            item.fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            item.extension = UrlValidator.getExtension(item.fileName);
            bus.post(item);
        };
    }

    public AppDatabase provideDatabase(DownloadApp app) {
        // Builds a new database object on every call, so callers that want one shared instance
        // must keep the one they get.
        return Room.databaseBuilder(app, AppDatabase.class, "AVDAppDatabase.db").build();
    }

    public AlbumDao provideRepository(AppDatabase database) {
        return database.getAlbumDao();
    }

    public Executor provideExecutor() {
        // A cached pool starts a thread for each task that finds no idle one and reuses idle
        // threads, so there is no upper bound on the number of threads.
        return Executors.newCachedThreadPool(DownloadApp.threadFactory);
    }

    public TaskScheduler provideTaskScheduler(AlbumDao repository, Executor executor) {
        return new TaskScheduler(repository, executor);
    }

    public DownloadDao provideDownloadDao(AppDatabase database) {
        return database.getDownloadDao();
    }

    public DownloadChanges provideDownloadChanges() {
        return new DownloadChanges();
    }

    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    public Analytics provideAnalytics(DownloadApp app, Executor executor) {
        return new Analytics(app, executor);
    }

    public ImageRepository provideImageRepository(DownloadApp app) {
        return new ImageRepository(app);
    }

    public SelectedDownloadLiveData provideSelectedDownloads(DownloadApp app) {
        return new SelectedDownloadLiveData();
    }

    public DownloadManager provideDownloadManager() {
        return new DownloadManager();
    }

    public MediaFinder provideMediaFinder(Executor executor, OkHttpClient client, Analytics analytics) {
        return new MediaFinder(executor, client, analytics);
    }

    public Context provideContext(DownloadApp app) {
        return app.getApplicationContext();
    }
}
