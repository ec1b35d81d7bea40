/*
 * Room data access for the media_items and albums tables. Room generates the abstract queries, and
 * the concrete methods combine them. ensureAlbum and getAlbumByType run inside transactions, so an
 * album and its item list are read together; ensureAlbum creates the album row when the lookup
 * finds none. Deleting an item also removes the file that FileCrypto.plainFile maps its path to.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.io.File;
import java.util.List;

/** The vault's albums and items. */
@Dao
public abstract class DownloadDao {
    /**
     * The returned LiveData emits again whenever Room sees the queried table change.
     */
    @Query("SELECT * FROM media_items WHERE id = :id")
    public abstract LiveData<DownloadDetails> getById(long id);

    @Query("SELECT * FROM media_items ORDER BY id DESC")
    public abstract LiveData<List<DownloadEntry>> getAll();

    /**
     * The newest row by id, or null while the table is empty.
     */
    @Query("SELECT * FROM media_items ORDER BY id DESC LIMIT 1")
    public abstract LiveData<DownloadEntry> getLatest();

    @Query("SELECT * FROM media_items WHERE id = :id")
    public abstract MediaItem getItem(long id);

    /**
     * Because of LIMIT 1, if several albums share a type, whichever row SQLite returns first is
     * used.
     */
    @Query("SELECT * FROM albums WHERE type = :type LIMIT 1")
    abstract Album findAlbum(int type);

    @Query("SELECT * FROM media_items WHERE albumId = :albumId ORDER BY id DESC")
    abstract List<MediaItem> getItems(long albumId);

    @Insert
    public abstract long insert(MediaItem item);

    @Insert
    abstract long insert(Album album);

    /** The album of this type, made if there is none yet. */
    @Transaction
    public Album ensureAlbum(int type) {
        // The lookup also loads the album's items. An existing album therefore comes back filled,
        // while a newly made one has no item list set.
        Album album = getAlbumByType(type);
        if (album == null) {
            album = new Album();
            album.type = type;
            // insert returns the new row id, which is copied onto the object so callers can use
            // it.
            album.id = insert(album);
        }
        return album;
    }

    @Delete
    abstract void deleteRow(MediaItem item);

    /** Deletes the item's row, and the readable copy of its file that thumbnails and the player use. */
    public void delete(MediaItem item) {
        deleteRow(item);
        // The row goes first; an item whose path is null skips the file step.
        if (item.path != null) FileCrypto.plainFile(new File(item.path)).delete();
    }

    public void delete(List<MediaItem> items) {
        for (MediaItem item : items) delete(item);
    }

    public void deleteItem(MediaItem item) {
        delete(item);
    }

    /** The album of this type with its items, or null when there is none. */
    @Transaction
    public Album getAlbumByType(int type) {
        Album album = findAlbum(type);
        if (album != null) {
            album.items = getItems(album.id);
        }
        return album;
    }
}
