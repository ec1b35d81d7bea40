/*
 * Static setters for VideosFragment's view-model factory and its DownloadManager, which is stored
 * in the field fileActions. Both must be set before the fragment uses them.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.lanlevio.video.download.fast.downloader.fragments.VideosFragment;

/** Sets the injected fields of VideosFragment. */
public final class VideosFragmentMembers {
    private VideosFragmentMembers() {
    }

    public static void injectModelFactory(VideosFragment instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }

    public static void injectDownloadManager(VideosFragment instance, DownloadManager value) {
        instance.fileActions = value;
    }
}
