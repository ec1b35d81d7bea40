package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A class for storing a key with an optional default value.
 *
 * @param <T> a specific version of this option
 */
public final class Option<T> {
  /**
   * An empty encoder that doesn't do anything.
   */
  public static final Encoder<Object> noOpEncoder = new Encoder<Object>() {
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
      // Do nothing.
    }
  };

  public final T value;
  public final String key;
  public final Encoder<T> encoder;

  /**
   * Cache of the key's bytes, filled on first use. volatile makes a written array visible to other
   * threads; two threads may both compute it, which only repeats the same work.
   */
  public volatile byte[] keyBytes;

  /**
   * Returns an option with the given key and no value.
   */
  public static <T> Option<T> ofKey(String key) {
    return new Option<>(key, null, Option.getDefaultEncoder());
  }

  /**
   * Returns the encoder that does not modify the given digest.
   */
  @SuppressWarnings("unchecked")
  public static <T> Encoder<T> getDefaultEncoder() {
    // The cast to any T cannot fail at use, because the no-op encoder never reads its value.
    return (Encoder<T>) noOpEncoder;
  }

  /**
   * Returns an option with the given key and value.
   *
   * @param key      to store the value at
   * @param value    to use for the option
   * @param <T>      the type of the value
   */
  public static <T> Option<T> of(String key, T value) {
    return new Option<>(key, value, Option.getDefaultEncoder());
  }

  /**
   * Returns an option with the given key, value and encoder.
   *
   * @param key      to store the value at
   * @param value    to use for the option
   * @param encoder callback for writing a value into a message digest
   * @param <T>      to match the output type of a given callback
   */
  public static <T> Option<T> withEncoder(String key, T value, Encoder<T> encoder) {
    return new Option<>(key, value, encoder);
  }

  /**
   * Equality and hash use the key only. Value and encoder are ignored, so two options with the
   * same key and different defaults are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public Option(String key, T value, Encoder<T> encoder) {
    // Key and encoder must be non-null; value may be null, as ofKey passes.
    Preconditions.checkNotNull(key);
    this.key = key;
    this.value = value;
    Preconditions.checkNotNull(encoder);
    this.encoder = encoder;
  }

  /**
   * Returns the value of the option.
   */
  public T getValue() {
    return value;
  }

  /**
   * Updates the given digest with this option's key bytes and the given value.
   *
   * @see Encoder#update(byte[], Object, MessageDigest)
   */
  public void updateDiskCacheKey(T value, MessageDigest md) {
    // Encodes the value passed in, not this option's own default.
    encoder.update(getKeyBytes(), value, md);
  }

  public byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }

    return keyBytes;
  }

  /**
   * An interface for optionally updating a disk cache key for a particular type of {@link Option}.
   *
   * @param <T>
   */
  public interface Encoder<T> {
    /**
     * Update the given digest with the relevant ID information.
     * @param keyBytes the bytes of the option's key
     *
     * @param messageDigest {@link MessageDigest} used to uniquely identify the data being
     *                      loaded.
     */
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }

}
