/*
 * Dagger members injector for SavedPicsFragment that assigns the ImageRepository and the
 * SavedImageListAdapter to its non-private fields; the adapter is stored in the field named
 * adapter.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.saved.SavedImageListAdapter;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.saved.SavedPicsFragment;

/** Sets the injected fields of SavedPicsFragment. */
public final class SavedPicsFragmentMembers {
    private SavedPicsFragmentMembers() {
    }

    public static void injectRepository(SavedPicsFragment instance, ImageRepository value) {
        instance.imageRepository = value;
    }

    public static void injectImagesListAdapter(SavedPicsFragment instance, SavedImageListAdapter value) {
        instance.adapter = value;
    }
}
