/*
 * Builds an OK-only dialog from the files it is given, with one block per file giving its name,
 * size, date and parent folder, each label taken from string resources; show() displays it.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import androidx.appcompat.app.AlertDialog;

import com.lanlevio.video.download.fast.downloader.R;

import java.io.File;
import java.util.List;

/** The name, size, date and place of each of the files. */
public class FileInfoDialog {
    private final AlertDialog dialog;

    public FileInfoDialog(Context context, List<File> files) {
        StringBuilder text = new StringBuilder();
        for (File file : files) {
            // A blank line separates the blocks; the first block has none before it.
            if (text.length() > 0) text.append("\n\n");
            // formatFileSize writes the size in readable units, and getDateFormat gives the date
            // alone, with no time, in the user's locale.
            text.append(context.getString(R.string.name)).append(": ").append(file.getName()).append('\n')
                    .append(context.getString(R.string.size)).append(": ")
                    .append(Formatter.formatFileSize(context, file.length())).append('\n')
                    .append(context.getString(R.string.last_modification)).append(": ")
                    .append(DateFormat.getDateFormat(context).format(file.lastModified())).append('\n')
                    .append(context.getString(R.string.file_location)).append(": ").append(file.getParent());
        }
        // Any count other than one uses the multiple-files title, an empty list included, which
        // also leaves the message empty.
        dialog = new AlertDialog.Builder(context)
                .setTitle(files.size() == 1 ? R.string.file_detail : R.string.multiple_files)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
