/*
 * Most lists are read live from the DAO that the scheduler holds, and every write goes through
 * scheduler.run. The vault album is read by load on the scheduler and posted to album. getAlbums
 * wraps that album as a one-item list and reloads it whenever repository.historyDao.getAll emits.
 * The remaining fields are plain MutableLiveData that screens set and observe.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lanlevio.video.download.fast.downloader.AppConfig;
import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.model.SendItem;

import java.util.ArrayList;
import java.util.List;

/** The activity-wide view model: the browser's lists, the video list and the vault's state. */
public class BookmarkViewModel extends ViewModel {
    /** The album type the vault service locks files into by default. */
    public static final int VAULT_ALBUM = 1;

    private final TaskScheduler scheduler;
    private final HistoryRepository repository;

    /**
     * Starts at 0; the other MutableLiveData fields start with no value, so their observers get
     * nothing until one is set.
     */
    public final MutableLiveData<Integer> tabCount = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> bookmarksShown = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showHistory = new MutableLiveData<>();
    public final MutableLiveData<Boolean> searchVisible = new MutableLiveData<>();
    public final MutableLiveData<Long> refreshTrigger = new MutableLiveData<>();
    public final MutableLiveData<Boolean> storageGranted = new MutableLiveData<>();
    public final MutableLiveData<Integer> bottomIndex = new MutableLiveData<>();
    public final MutableLiveData<Object> statusMessage = new MutableLiveData<>();
    public final MutableLiveData<Long> lastRefresh = new MutableLiveData<>();
    public final MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    private final MutableLiveData<UnifiedNativeAd> nativeAd = new MutableLiveData<>();
    private final MutableLiveData<Album> album = new MutableLiveData<>();
    // One list each for the bookmarks and the history, switched by the latest query, so that
    // every observer of either shows the same, current rows.
    private final MutableLiveData<String> bookmarkQuery = new MutableLiveData<>();
    private final MutableLiveData<String> historyQuery = new MutableLiveData<>();
    private final LiveData<List<Bookmark>> bookmarks;
    private final LiveData<List<Bookmark>> histories;

    public BookmarkViewModel(TaskScheduler scheduler, HistoryRepository repository) {
        this.scheduler = scheduler;
        this.repository = repository;
        // The DAO search runs again each time the query changes, and the list emits only while
        // something observes it.
        bookmarks = Transformations.switchMap(bookmarkQuery, query -> scheduler.dao.search(Bookmark.TYPE_BOOKMARK, query));
        histories = Transformations.switchMap(historyQuery, query -> scheduler.dao.search(Bookmark.TYPE_HISTORY, query));
    }

    /** Re-reads the vault's items. */
    public void refresh() {
        load();
    }

    public LiveData<List<Bookmark>> getSpeedDials() {
        return scheduler.dao.getByType(Bookmark.TYPE_SPEED_DIAL);
    }

    public LiveData<List<Bookmark>> getHistory(int limit) {
        return scheduler.dao.getLatest(Bookmark.TYPE_HISTORY, limit);
    }

    public LiveData<List<Bookmark>> getHistory(String query) {
        // Null becomes empty text, because a null query would make the LIKE pattern null and match
        // nothing, while empty text matches every row that has a title or url.
        historyQuery.setValue(query == null ? "" : query);
        return histories;
    }

    public LiveData<List<Bookmark>> getHistories() {
        return getHistory("");
    }

    public LiveData<List<Bookmark>> getLiveSuggestions(String query) {
        // Unlike getHistory(String), this returns a new LiveData on each call, so observers of
        // earlier calls keep their own query.
        return scheduler.dao.search(Bookmark.TYPE_HISTORY, query);
    }

    public LiveData<List<Bookmark>> getBookmarks(String query) {
        bookmarkQuery.setValue(query == null ? "" : query);
        return bookmarks;
    }

    public LiveData<List<Bookmark>> getBookmarks() {
        return getBookmarks("");
    }

    /** The addresses of the bookmarks and the visited pages, for completing a typed address. */
    public LiveData<List<String>> getUrls() {
        MediatorLiveData<List<String>> urls = new MediatorLiveData<>();
        // Only history rows feed this list. Each emission rebuilds it in row order, newest first,
        // keeping the first copy of each address: visits to a, b, a give a, b.
        urls.addSource(scheduler.dao.search(Bookmark.TYPE_HISTORY, ""), history -> {
            List<String> list = new ArrayList<>();
            for (Bookmark bookmark : history) {
                if (!list.contains(bookmark.url)) list.add(bookmark.url);
            }
            urls.setValue(list);
        });
        return urls;
    }

    /** Nothing is kept in memory: every list above is read live from the database. */
    public void loadData() {
    }

    public LiveData<Bookmark> getBookmarkByUrl(String url) {
        return scheduler.dao.getByUrl(Bookmark.TYPE_BOOKMARK, url);
    }

    public void insert(Bookmark bookmark) {
        // The write runs off the main thread on the scheduler, and the bookmark's id decides
        // between insert and replace.
        scheduler.run(() -> scheduler.dao.save(bookmark));
    }

    public void saveBookmark(Bookmark bookmark) {
        insert(bookmark);
    }

    public void delete(Bookmark bookmark) {
        scheduler.run(() -> scheduler.dao.delete(bookmark));
    }

    public void deleteBookmark(Bookmark bookmark) {
        delete(bookmark);
    }

    public void removeEntry(Bookmark bookmark) {
        delete(bookmark);
    }

    public void clearHistory() {
        // Removes only history rows; bookmarks and speed dials stay.
        scheduler.run(() -> scheduler.dao.deleteType(Bookmark.TYPE_HISTORY));
    }

    /** No ad is ever loaded, so this never carries one. */
    public LiveData<UnifiedNativeAd> getNativeAd() {
        return nativeAd;
    }

    /** The device's videos as the media store lists them now: read anew on each call. */
    public LiveData<ArrayList<SendItem>> getVideoList() {
        // Builds a new loader on each call, so each caller gets its own separate read.
        return new VideoLoader(DownloadApp.getAppContext(), AppConfig.FileType.VIDEO);
    }

    /** Reads the vault's album, the one files are locked into, with its items. */
    public void load() {
        // Reads on the scheduler and uses postValue because it runs off the main thread;
        // ensureAlbum is asked for the VAULT_ALBUM type.
        scheduler.run(() -> album.postValue(repository.historyDao.ensureAlbum(VAULT_ALBUM)));
    }

    /** The vault's album, read again whenever its items change. */
    public LiveData<List<Album>> getAlbums() {
        // Each call makes a new mediator with its own source on the history DAO, so every observed
        // instance triggers its own load when that source emits.
        MediatorLiveData<List<Album>> albums = new MediatorLiveData<>();
        albums.addSource(repository.historyDao.getAll(), changed -> load());
        albums.addSource(album, one -> {
            List<Album> list = new ArrayList<>();
            // A null album gives an empty list rather than a list holding null.
            if (one != null) list.add(one);
            albums.setValue(list);
        });
        return albums;
    }

    public LiveData<Album> getItems() {
        return album;
    }

    /**
     * Returns the same LiveData as getItems.
     */
    public LiveData<Album> getLiveItems() {
        return album;
    }
}
