/*
 * Static setters that the Dagger component calls to fill DownloadListFragment's public injected
 * fields. There is one setter per dependency: the view model factory, the database access, the
 * background executor, the download listener and the two LiveData holders. Each setter only
 * assigns, so a field stays null until its setter has run.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import java.util.concurrent.Executor;

/** Sets the injected fields of DownloadListFragment. */
public final class DownloadListFragmentMembers {
    private DownloadListFragmentMembers() {
    }

    public static void injectModelFactory(DownloadListFragment instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }

    public static void injectDb(DownloadListFragment instance, AlbumDao value) {
        instance.db = value;
    }

    public static void injectExecutor(DownloadListFragment instance, Executor value) {
        instance.executor = value;
    }

    public static void injectDownloadHelper(DownloadListFragment instance, DownloadActionListener value) {
        instance.downloadHelper = value;
    }

    public static void injectDownloadChanges(DownloadListFragment instance, DownloadChanges value) {
        instance.downloadChanges = value;
    }

    public static void injectSelectedDownloads(DownloadListFragment instance, SelectedDownloadLiveData value) {
        instance.selectedDownloads = value;
    }
}
