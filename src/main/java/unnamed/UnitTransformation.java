package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Do nothing transformation that works with all data types.
 *
 * @param <T> The type of the data being transformed.
 */
public final class UnitTransformation<T> implements Transformation<T> {
  /**
   * One shared instance serves every type.
   */
  public static final Transformation<?> INSTANCE = new UnitTransformation<>();

  @SuppressWarnings("unchecked")
  public static <T> UnitTransformation<T> getInstance() {
    return (UnitTransformation<T>) INSTANCE;
  }

  @Override
  public Resource<T> transform(
      Context context, Resource<T> resource, int outWidth, int outHeight) {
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
