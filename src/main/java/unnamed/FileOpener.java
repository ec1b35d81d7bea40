/*
 * Opens a file in another app, choosing the MIME type from its extension and sending it as a
 * content Uri.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.lanlevio.video.download.fast.downloader.R;

import java.io.File;

/** Hands a file to the app the system picks for its type. */
public final class FileOpener {
    private FileOpener() {
    }

    public static void open(File file, Context context) {
        String extension = UrlValidator.getExtension(file.getName());
        // The extension includes its dot: for "clip.mp4" it is ".mp4", so "mp4" is looked up. A
        // file with no extension gives "".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                extension.isEmpty() ? "" : extension.substring(1));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileUriHelper.getUri(file), type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
