package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** The app's plain dialog. */
public class Dialog2 extends AppCompatDialog {
    public Dialog2(Context context) {
        super(context);
    }

    public Dialog2(Context context, int theme) {
        super(context, theme);
    }
}
