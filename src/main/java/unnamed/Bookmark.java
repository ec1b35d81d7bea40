/*
 * One Room table holds all three kinds of row; queries select by type and sort by position and
 * timestamp.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the browser's own list: a bookmark, a speed dial on the home page or a history visit,
 * told apart by its type.
 */
@Entity(tableName = "bookmarks")
public class Bookmark {
    public static final int TYPE_HISTORY = 3;
    public static final int TYPE_BOOKMARK = 4;
    public static final int TYPE_SPEED_DIAL = 5;

    @PrimaryKey(autoGenerate = true)
    public long id;
    public String title;
    public String url;
    public int type;
    /**
     * The order of speed dials; rows saved through BaseFragment keep the default 0.
     */
    public int position;
    public long timestamp;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Bookmark)) return false;
        Bookmark other = (Bookmark) o;
        return id == other.id && type == other.type && position == other.position
                && timestamp == other.timestamp && equal(title, other.title) && equal(url, other.url);
    }

    @Override
    public int hashCode() {
        // Hashing only url stays consistent with equals, since equal rows share their url; a null
        // url hashes to 0.
        return url == null ? 0 : url.hashCode();
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
