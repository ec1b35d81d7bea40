package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoader implements kf<Uri, InputStream> {


  public final Context appContext;

  public UriStreamLoader(Context context) {
    // Keeps the application context, so the loader never holds on to an Activity.
    this.appContext = context.getApplicationContext();
  }

  @Override
  public a<InputStream> a(Uri model, int width, int height, LoadOptions options) {
    // Returns null when UriUtils rejects the requested width and height.
    if (UriUtils.isSupportedSize(width, height)) {
      return new a<>(new uh(model), UriDataFetcher.create(appContext, model));
    }
    return null;
  }

  @Override
  public boolean a(Uri uri) {
    return UriUtils.isSupportedUri(uri);
  }

  public static class UriStreamLoaderFactory implements lf<Uri, InputStream> {
    public final Context context;

    public UriStreamLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public kf<Uri, InputStream> a(of multiFactory) {
      // Each call makes a new loader, which narrows the stored context to the application context.
      return new UriStreamLoader(context);
    }
  }
}
