/*
 * One shared instance builds the download folder path anew on each call; the folder is only named
 * here, never created.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/** Where the app keeps the files it downloads: a folder of its own under the shared Download folder. */
public class AppPaths {
    private static final AppPaths INSTANCE = new AppPaths();

    public static AppPaths instance() {
        return INSTANCE;
    }

    public String getDownloadPath() {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File(downloads, "VideoDownloader").getAbsolutePath();
    }
}
