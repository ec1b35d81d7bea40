package unnamed;

/** The app's alert dialog: appcompat's, under the name the web view uses. */
public class AppDialog extends androidx.appcompat.app.AlertDialog {
    protected AppDialog(android.content.Context context) {
        super(context);
    }
}
