package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Shows a vault item's picture (its thumbnail when it has one), or a plain drawable. */
public final class ThumbnailLoader {
    private ThumbnailLoader() {
    }

    public static void load(MediaItem item, int placeholder, ImageView view) {
        String path = item.thumbnailPath != null ? item.thumbnailPath : item.path;
        Glide.with(view).load(new File(path)).placeholder(placeholder).into(view);
    }

    public static void loadResource(int drawable, ImageView view) {
        Glide.with(view).load(drawable).into(view);
    }
}
