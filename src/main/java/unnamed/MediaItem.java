/*
 * Room entity for one row of media_items, tying a vault file to its album.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A file kept in the vault: its private copy, its thumbnail and where it came from. */
@Entity(tableName = "media_items")
public class MediaItem {
    /**
     * Left at 0, Room assigns the next id when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long albumId;
    public String name;
    public String path;
    public String thumbnailPath;
    public String originalPath;
}
