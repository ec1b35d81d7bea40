/*
 * Declares the Room database of four tables at schema version 1, without exporting the schema:
 * bookmarks, downloads, albums and media items. Room generates its implementation and the two DAO
 * accessors below.
 */
package com.lanlevio.video.download.fast.downloader.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lanlevio.video.download.fast.downloader.database.entity.Download;

import unnamed.Album;
import unnamed.AlbumDao;
import unnamed.Bookmark;
import unnamed.DownloadDao;
import unnamed.MediaItem;

/** The app's database: the browser's lists, the downloads and the vault. */
@Database(entities = {Bookmark.class, Download.class, Album.class, MediaItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // BrowserActivity saves history entries and inserts download records through this DAO.
    public abstract AlbumDao getAlbumDao();

    // PlayerActivity reads vault items by id through this DAO.
    public abstract DownloadDao getDownloadDao();
}
