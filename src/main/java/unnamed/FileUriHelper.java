/*
 * Turns a file into a FileProvider content Uri under the authority of the package name plus
 * ".provider".
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lanlevio.video.download.fast.downloader.DownloadApp;

import java.io.File;

/** A content address that other apps may read, for a file the app shares. */
public final class FileUriHelper {
    private FileUriHelper() {
    }

    public static Uri getUri(File file) {
        // FileProvider throws IllegalArgumentException for a file outside the paths its provider
        // is set up to share.
        return FileProvider.getUriForFile(DownloadApp.getAppContext(),
                DownloadApp.getAppContext().getPackageName() + ".provider", file);
    }
}
