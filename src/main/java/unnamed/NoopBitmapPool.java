/*
 * Glide bitmap pool that keeps nothing: put recycles the bitmap at once, and get and getDirty
 * always allocate a new bitmap of the requested size and config.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A Bitmap pool that doesn't actually pool anything.
 */
public class NoopBitmapPool implements BitmapPool {
  @Override
  public long getMaxSize() {
    return 0;
  }

  @Override
  public void setSizeMultiplier(float sizeMultiplier) { }

  @Override
  public void put(Bitmap bitmap) {
    // The bitmap is recycled immediately, so a caller must not touch it after handing it in.
    bitmap.recycle();
  }

  @Override
  public Bitmap getDirty(int width, int height, Bitmap.Config config) {
    return get(width, height, config);
  }

  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public void clearMemory() { }

  @Override
  public void trimMemory(int level) { }

}
