/*
 * Builds an ACTION_GET_CONTENT intent that lists only files that can be opened as streams.
 */
package unnamed;

import android.content.Intent;

/** The system's file picker for openable files; the caller sets the types. */
public final class FileIntentHelper {
    private FileIntentHelper() {
    }

    public static Intent createFilePickerIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // This accepts any type; the caller narrows it after the call if needed.
        intent.setType("*/*");
        return intent;
    }
}
