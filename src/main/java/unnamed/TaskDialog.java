package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** The dialog of a task under way, closed when it ends. */
public class TaskDialog extends AppCompatDialog {
    public TaskDialog(Context context) {
        super(context);
    }
}
