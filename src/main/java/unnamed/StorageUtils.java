/*
 * Derives the storage roots from the app's external files folders, each of which lies under a
 * volume root followed by /Android/; duplicate roots are kept only once.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.lanlevio.video.download.fast.downloader.DownloadApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The roots of the device's storage volumes: the shared storage, then any removable card. */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static List<String> getStorageList() {
        List<String> roots = new ArrayList<>();
        for (File appFolder : ContextCompat.getExternalFilesDirs(DownloadApp.getAppContext(), null)) {
            // An entry is null for a volume that is not currently available.
            if (appFolder == null) continue;
            String path = appFolder.getAbsolutePath();
            // For example, /storage/emulated/0/Android/data/app/files becomes /storage/emulated/0.
            // Requiring cut > 0 keeps a path that starts with /Android/ whole instead of making it
            // empty.
            int cut = path.indexOf("/Android/");
            String root = cut > 0 ? path.substring(0, cut) : path;
            if (!roots.contains(root)) roots.add(root);
        }
        return roots;
    }
}
