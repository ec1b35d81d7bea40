/*
 * Screens built on it get their fields in onAttach, then use them for bookmark writes, which go to
 * the injected executor, and for dialogs and navigation. The progress dialog is made once and
 * shared by showProgress and hideProgress. Closing pops the host's back stack when it has entries
 * and otherwise removes the fragment, so goBack, dismiss and hideSearch all end the same way.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanlevio.video.download.fast.downloader.BrowserActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.concurrent.Executor;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's screens: it injects itself when attached, owns the injector of its child
 * fragments, and adds bookmarks and speed dials for its subclasses.
 */
public class BaseFragment extends Fragment implements HasSupportFragmentInjector {
    /**
     * Must be set by injection before child fragments ask supportFragmentInjector for it, or they
     * get null.
     */
    public DispatchingAndroidInjector<Fragment> childFragmentInjector;
    public ViewModelProvider.Factory viewModelFactory;
    public Executor executor;
    public AlbumDao repository;
    public BookmarkViewModel viewModel;
    /**
     * Defaults to the runtime class name, so each subclass gets its own.
     */
    public String tag = getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so that the fields are ready before any attach or
        // restore work in the superclass runs.
        Injector.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return childFragmentInjector;
    }

    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Adds the page as a speed dial on the home page. */
    public void addShortcut(String title, String url) {
        save(title, url, Bookmark.TYPE_SPEED_DIAL);
    }

    public void addBookmark(String title, String url) {
        save(title, url, Bookmark.TYPE_BOOKMARK);
    }

    /**
     * Builds a new row with id 0 and position 0, stamped with the current time. The save replaces
     * on conflict and runs on the executor, because Room does not allow writes on the main thread
     * by default.
     */
    private void save(String title, String url, int type) {
        Bookmark bookmark = new Bookmark();
        bookmark.title = title;
        bookmark.url = url;
        bookmark.type = type;
        bookmark.timestamp = System.currentTimeMillis();
        executor.execute(() -> repository.save(bookmark));
    }

    /** Downloads the page's own file into the download folder. */
    public void downloadPage(String title, String url) {
        // Outside BrowserActivity nothing happens. The cleaned title becomes the file name, and
        // the extension is taken from the address.
        if (getActivity() instanceof BrowserActivity) {
            ((BrowserActivity) getActivity()).addDownloadTask(url, UrlValidator.cleanFileName(title),
                    UrlValidator.getExtension(url), url, false);
        }
    }

    /** Asks for the title and address of a quick-access entry, then adds it as a speed dial. */
    public void showEditBookmarkDialog(String title, String url) {
        Context context = getContext();
        // A detached fragment has no context for a dialog, so nothing is shown.
        if (context == null) return;
        EditText titleField = new EditText(context);
        titleField.setText(title);
        EditText urlField = new EditText(context);
        urlField.setText(url);
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(titleField);
        fields.addView(urlField);
        new AlertDialog.Builder(context)
                .setView(fields)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String address = urlField.getText().toString();
                    // Only a valid address is saved; the title is taken as typed, even when it is
                    // empty.
                    if (UrlValidator.isValidUrl(address)) {
                        addShortcut(titleField.getText().toString(), address);
                    } else {
                        showToast("Invalid URL");
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void goBack() {
        closeFragment();
    }

    public void dismiss() {
        closeFragment();
    }

    /** Closes the search screen and its keyboard. */
    public void hideSearch() {
        // Both the activity and the view are needed for the window token; without them the
        // keyboard is left as it is, but the screen still closes.
        if (getActivity() != null && getView() != null) {
            InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
        closeFragment();
    }

    private AppCompatDialog progress;

    /** A "please wait" dialog while the screen works. */
    public void showProgress() {
        if (getActivity() == null) return;
        // Built once and kept, so repeated calls show the same dialog; setCancelable(false) stops
        // the back key from closing it.
        if (progress == null) {
            progress = new AppCompatDialog(getActivity());
            progress.setContentView(com.lanlevio.video.download.fast.downloader.R.layout.progress_dialog2);
            progress.setCancelable(false);
        }
        progress.show();
    }

    public void hideProgress() {
        if (progress != null && progress.isShowing()) progress.dismiss();
    }

    /** Takes this screen off its host: back to the screen under it, or away when it was the only one. */
    public void closeFragment() {
        // There is nothing to close once the fragment is no longer added.
        if (!isAdded()) return;
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            // commitAllowingStateLoss lets this run even after the host has saved its state, where
            // a plain commit would throw.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
