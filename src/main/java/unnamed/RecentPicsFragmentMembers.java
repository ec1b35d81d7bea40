/*
 * Dagger members injector for RecentPicsFragment that assigns the ImageRepository and the
 * RecentImageListAdapter to its non-private fields; the adapter is stored in the field named
 * adapter.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.recentscreen.RecentImageListAdapter;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.recentscreen.RecentPicsFragment;

/** Sets the injected fields of RecentPicsFragment. */
public final class RecentPicsFragmentMembers {
    private RecentPicsFragmentMembers() {
    }

    public static void injectRepository(RecentPicsFragment instance, ImageRepository value) {
        instance.imageRepository = value;
    }

    public static void injectImagesListAdapter(RecentPicsFragment instance, RecentImageListAdapter value) {
        instance.adapter = value;
    }
}
