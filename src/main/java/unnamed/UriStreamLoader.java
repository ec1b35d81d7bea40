/*
 * Glide model loader that turns media store image URIs into thumbnail streams read through
 * ThumbFetcher. Glide calls handles to choose this loader for a URI, and then buildLoadData for
 * the requested size. The nested factory creates the loader when Glide builds its loaders.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {


  public final Context appContext;

  public UriStreamLoader(Context context) {
    // Only the application context is kept, so a loader built from an activity does not hold on to
    // that activity.
    this.appContext = context.getApplicationContext();
  }

  @Override
  public LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
    // Returns null when MediaStoreUtil rejects the requested width and height.
    if (MediaStoreUtil.isThumbnailSize(width, height)) {
      // The URI alone forms the cache key.
      return new LoadData<>(new ObjectKey(model), ThumbFetcher.buildImageFetcher(appContext, model));
    }
    // Null tells Glide that this loader cannot serve the request, so Glide can use another loader
    // for the same URI.
    return null;
  }

  @Override
  public boolean handles(Uri uri) {
    return MediaStoreUtil.isMediaStoreImageUri(uri);
  }

  public static class UriStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public UriStreamLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UriStreamLoader(context);
    }

    /**
     * Nothing to release, because the factory holds only a context.
     */
    @Override
    public void teardown() {
    }
  }
}
