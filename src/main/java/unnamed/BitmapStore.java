package unnamed;

import android.graphics.Bitmap;

/** A pool that hands out bitmaps and takes them back. */
public interface BitmapStore {
    void put(Bitmap bitmap);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    Bitmap get(int width, int height, Bitmap.Config config);

    void clearMemory();

    void trimMemory(int level);
}
