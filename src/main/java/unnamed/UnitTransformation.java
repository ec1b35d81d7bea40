package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Do nothing transformation that works with all data types.
 *
 * @param <T> The type of the data being transformed.
 */
public final class UnitTransformation<T> implements ResourceTransform<T> {
  /**
   * One shared instance serves every type.
   */
  public static final ResourceTransform<?> INSTANCE = new UnitTransformation<>();

  @SuppressWarnings("unchecked")
  public static <T> UnitTransformation<T> getInstance() {
    return (UnitTransformation<T>) INSTANCE;
  }

  @Override
  public LoadedResource<T> transform(
      Context context, LoadedResource<T> resource, int outWidth, int outHeight) {
    // Returns the same resource object, so nothing is allocated or released.
    return resource;
  }

  /**
   * Adds nothing to the digest, so cache keys match those of the untransformed load.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
