/*
 * Puts a vault item's picture into an image view through Glide, or loads a drawable resource
 * straight through Glide.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

/** Shows a vault item's picture (its thumbnail when it has one) from its readable copy, or a plain drawable. */
public final class ThumbnailLoader {
    private ThumbnailLoader() {
    }

    public static void load(MediaItem item, int placeholder, ImageView view) {
        // The thumbnail path is preferred, and the full file is used only when the item has no
        // thumbnail.
        String path = item.thumbnailPath != null ? item.thumbnailPath : item.path;
        try {
            Glide.with(view).load(FileCrypto.plainCopy(new File(path))).placeholder(placeholder).into(view);
        } catch (IOException e) {
            // If plainCopy throws, Glide is never called and the placeholder is shown at once
            // instead.
            view.setImageResource(placeholder);
        }
    }

    public static void loadResource(int drawable, ImageView view) {
        Glide.with(view).load(drawable).into(view);
    }
}
