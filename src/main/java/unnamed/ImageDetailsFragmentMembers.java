/*
 * Sets the fragment's imageRepository field directly, so the fragment is expected to read it only
 * after injection.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.imagedetails.ImageDetailsFragment;

/** Sets the injected fields of ImageDetailsFragment. */
public final class ImageDetailsFragmentMembers {
    private ImageDetailsFragmentMembers() {
    }

    public static void injectRepository(ImageDetailsFragment instance, ImageRepository value) {
        instance.imageRepository = value;
    }
}
