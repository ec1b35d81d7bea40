/*
 * Room stores only the id and type columns; items is skipped by Room and starts as an empty list
 * for callers to fill.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/** A group of vault items of one type; its items are read with it. */
@Entity(tableName = "albums")
public class Album {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int type;
    @Ignore
    public List<MediaItem> items = new ArrayList<>();
}
