/*
 * Creates, but does not show, an alert with OK and Cancel buttons, a title, a message and a
 * listener for each button.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Builds the app's yes-or-no dialogs. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * Either listener may be null, in which case that button just closes the dialog. The caller
     * must call show on the returned dialog.
     */
    public static AlertDialog createConfirmDialog(Context context, String title, String message,
            DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, yes)
                .setNegativeButton(android.R.string.cancel, no)
                .create();
    }
}
