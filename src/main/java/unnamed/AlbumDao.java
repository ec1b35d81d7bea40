/*
 * Room queries over two tables: bookmark rows, kept apart by their type, and download rows keyed
 * by id. Reads return LiveData, which Room runs again whenever the table changes; writes run on
 * the caller's thread.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanlevio.video.download.fast.downloader.database.entity.Download;

import java.util.List;

/** The browser's lists (bookmarks, speed dials, history) and the downloads list. */
@Dao
public interface AlbumDao {
    /**
     * Clears every type at once: bookmarks, speed dials and history alike.
     */
    @Query("DELETE FROM bookmarks")
    void deleteAll();

    @Insert
    void insertAll(List<Bookmark> bookmarks);

    /**
     * A bookmark with id 0 is inserted under a generated id, which is returned; one with an
     * existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long save(Bookmark bookmark);

    @Delete
    void delete(Bookmark bookmark);

    /**
     * Rows sort by their set position first; when positions tie, the older entry comes first.
     */
    @Query("SELECT * FROM bookmarks WHERE type = :type ORDER BY position, timestamp")
    LiveData<List<Bookmark>> getByType(int type);

    @Query("SELECT * FROM bookmarks WHERE type = :type ORDER BY timestamp DESC LIMIT :limit")
    LiveData<List<Bookmark>> getLatest(int type, int limit);

    /**
     * An empty query matches every row whose title or url is non-null; SQLite's LIKE ignores ASCII
     * case.
     */
    @Query("SELECT * FROM bookmarks WHERE type = :type AND (title LIKE '%' || :query || '%'"
            + " OR url LIKE '%' || :query || '%') ORDER BY timestamp DESC")
    LiveData<List<Bookmark>> search(int type, String query);

    /**
     * Emits null when no row has that address.
     */
    @Query("SELECT * FROM bookmarks WHERE type = :type AND url = :url LIMIT 1")
    LiveData<Bookmark> getByUrl(int type, String url);

    @Query("DELETE FROM bookmarks WHERE type = :type")
    void deleteType(int type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Download download);

    @Query("UPDATE downloads SET status = :status, downloadedSize = :downloaded, totalSize = :total,"
            + " progress = :progress WHERE id = :id")
    void updateDownload(int id, String status, long downloaded, long total, long progress);

    @Query("UPDATE downloads SET status = :status WHERE id = :id")
    void updateStatus(int id, String status);

    @Delete
    void delete(Download download);

    @Query("SELECT * FROM downloads ORDER BY createdAt DESC")
    LiveData<List<Download>> getDownloads();
}
