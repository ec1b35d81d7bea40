/*
 * Carries out file actions from the video list, each one behind a dialog: moving files to another
 * storage volume, deleting them after a confirmation, and renaming one file. Each action runs in
 * its dialog's click handler on the main thread. Afterwards it tells the media scanner about both
 * the old and the new paths, so the media store drops stale entries and picks up new ones. The
 * outcome is reported through a Callback, a Snackbar or a toast.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.StartActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** What the video list does with its files: move them to another storage, delete, rename. */
public class DownloadManager {

    /** Whether the action was carried out. */
    public interface Callback {
        /**
         * deleteFiles passes false when the user cancels or when any single delete failed.
         * moveFile passes false when the name is taken or the rename fails.
         */
        void onResult(boolean done);
    }

    /** Moves the files into the download folder of the storage the user picks. */
    public void moveFiles(AppCompatActivity activity, View anchor, ArrayList<File> files) {
        List<File> roots = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Gives one app folder per storage volume. An entry can be null for a volume that is not
        // available, and such entries are skipped.
        File[] volumes = ContextCompat.getExternalFilesDirs(activity, null);
        for (int i = 0; i < volumes.length; i++) {
            if (volumes[i] == null) continue;
            roots.add(storageRoot(volumes[i]));
            // Index 0 is labelled internal and every later volume external. roots and names grow
            // together, so the index the dialog reports picks the matching root.
            names.add(activity.getString(i == 0 ? R.string.internal_storage : R.string.external_storage));
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.choose_sd_Card)
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    File target = new File(roots.get(which), Environment.DIRECTORY_DOWNLOADS);
                    // A folder that cannot be created marks the move as failed, yet each rename is
                    // still tried.
                    boolean moved = target.isDirectory() || target.mkdirs();
                    for (File file : files) {
                        File to = new File(target, file.getName());
                        // One failed rename turns the whole result into the error message, while
                        // the remaining files are still tried.
                        moved &= file.renameTo(to);
                        scan(activity, file, to);
                    }
                    Snackbar.make(anchor, moved ? R.string.storage_help_desc : R.string.storage_help_error,
                            Snackbar.LENGTH_LONG).show();
                })
                .show();
    }

    /** The storage volume that holds the app's own folder on it. */
    private static File storageRoot(File appFolder) {
        // Cuts the path at "/Android/": for example, /storage/emulated/0/Android/data/x/files
        // gives /storage/emulated/0. A path without that segment, or one that starts with it at
        // index 0, is returned unchanged.
        String path = appFolder.getAbsolutePath();
        int cut = path.indexOf("/Android/");
        return cut > 0 ? new File(path.substring(0, cut)) : appFolder;
    }

    /** Asks first, then deletes the files. */
    public void deleteFiles(AppCompatActivity activity, ArrayList<File> files, int action, Callback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.delete_all)
                .setMessage(R.string.alert_message_delete)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    boolean deleted = true;
                    for (File file : files) {
                        // Every file is tried even after one fails, and the callback gets false if
                        // any delete failed.
                        deleted &= file.delete();
                        // Scanning a deleted path lets the media store drop its entry.
                        scan(activity, file);
                    }
                    toast(activity, activity.getString(R.string.deleted));
                    callback.onResult(deleted);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onResult(false))
                .show();
    }

    /** Renames the file in its folder; a name that is taken is refused. */
    public void moveFile(StartActivity activity, File file, Callback callback) {
        EditText name = new EditText(activity);
        name.setText(file.getName());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rename_name)
                .setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The typed name is trimmed, and the new file stays in the original file's
                    // parent folder.
                    File renamed = new File(file.getParentFile(), name.getText().toString().trim());
                    // exists is checked first, so renameTo never runs onto a name that is taken.
                    // An unchanged name also exists, so that rename is refused.
                    boolean done = !renamed.exists() && file.renameTo(renamed);
                    // Both paths are scanned whatever the outcome.
                    scan(activity, file, renamed);
                    toast(activity, activity.getString(done ? R.string.success_rename : R.string.error_rename));
                    callback.onResult(done);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The media store learns where the files went, so that the video list follows. */
    private static void scan(Context context, File... files) {
        // The paths are gathered into one array, so a single scan call covers all of them.
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) paths[i] = files[i].getAbsolutePath();
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    private static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
