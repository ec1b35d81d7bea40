/*
 * Room row for the downloads table that holds one download's source, target file, type, status and
 * byte counts. The public fields are the columns, and whatever DAO uses this class reads and
 * writes them directly.
 */
package com.lanlevio.video.download.fast.downloader.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A download: where it comes from, where it goes, and how far it has got. */
@Entity(tableName = "downloads")
public class Download {
    /**
     * Room does not generate this key, so each row's id must be set before it is inserted.
     */
    @PrimaryKey
    public int id;
    public String url;
    public String website;
    public String fileName;
    public String extension;
    public String filePath;
    /** The picture the page gave for the file; empty when it gave none. */
    public String thumbnailUrl = "";
    public String dataType;
    public String status;
    public long maxProgress;
    /** Percent done, 0 to maxProgress; -1 while the size is unknown. */
    public long progress;
    public long downloadedSize;
    public long totalSize;
    public long createdAt;
}
