/*
 * Shows the download rows in a RecyclerView. The adapter is fed from a LiveData of downloads tied
 * to the view's lifecycle, and an empty message appears while that list is empty. The adapter
 * reports taps by position through the OnItemActionListener methods, which look up the row and act
 * on it. Depending on the tap, they pause or restart the download through FileDownloader with the
 * shared DownloadActionListener, delete the row on the injected executor, or open the file.
 * Injector.inject fills the fields during onAttach, so they are ready by onCreateView.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.video.download.fast.downloader.PlayerActivity;
import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.database.entity.Download;
import com.lanlevio.video.download.fast.downloader.download.DownloadsAdapter;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * The downloads list: each download with its progress and state. A row pauses, resumes or
 * retries its download, is removed, or opens its finished file.
 */
public class DownloadListFragment extends Fragment implements DownloadsAdapter.OnItemActionListener {
    /**
     * The fields are public so that DownloadListFragmentMembers can set them.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public AlbumDao db;
    public Executor executor;
    public DownloadActionListener downloadHelper;
    public DownloadChanges downloadChanges;
    public SelectedDownloadLiveData selectedDownloads;
    public DownloadsAdapter adapter;

    @Override
    public void onAttach(android.content.Context context) {
        // Injection runs before super.onAttach, so the fields are set before any later lifecycle
        // step reads them.
        Injector.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_downloads, container, false);
        RecyclerView list = root.findViewById(R.id.downloads_list);
        TextView empty = root.findViewById(R.id.downloads_empty);
        adapter = new DownloadsAdapter(getActivity(), this);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // Observing through getViewLifecycleOwner ends the updates when the view is destroyed, so
        // a recreated view does not pile up observers.
        db.getDownloads().observe(getViewLifecycleOwner(), downloads -> {
            adapter.setDownloads(downloads);
            empty.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return root;
    }

    private Download downloadAt(int position) {
        // Any adapter entry that is not a Download gives null, and every action below ignores it.
        Object item = adapter.getItem(position);
        return item instanceof Download ? (Download) item : null;
    }

    /** Pauses a running download; resumes or retries any other unfinished one. */
    @Override
    public void onSaveClick(int position) {
        Download download = downloadAt(position);
        // A tap on a completed download does nothing.
        if (download == null || "STATUS_COMPLETED".equals(download.status)) return;
        // Both connected and in-progress count as running, so either state pauses.
        if ("STATUS_IN_PROGRESS".equals(download.status) || "DATA_STATUS_CONNECTED".equals(download.status)) {
            FileDownloader.getImpl().pause(download.id);
        } else {
            // Creates a fresh task for the same URL and path. setCallbackProgressTimes(100) limits
            // progress callbacks to about 100 for the download, and downloadHelper records each
            // state.
            FileDownloader.getImpl().create(download.url).setPath(download.filePath)
                    .setCallbackProgressTimes(100).setListener(downloadHelper).start();
        }
    }

    /** Offers to delete the downloaded file too. */
    @Override
    public void onOptionsClick(int position) {
        Download download = downloadAt(position);
        if (download == null) return;
        new AlertDialog.Builder(requireActivity())
                .setTitle(download.fileName)
                .setItems(new CharSequence[]{getString(R.string.delete)}, (dialog, which) -> {
                    // The file is deleted on the main thread, and then the row is removed in the
                    // same way as a plain remove.
                    new File(download.filePath).delete();
                    onRemoveClick(position);
                })
                .show();
    }

    /** Opens the finished file: a video in the app's player, anything else in another app. */
    @Override
    public void onItemClick(int position) {
        Download download = downloadAt(position);
        // Only completed downloads open.
        if (download == null || !"STATUS_COMPLETED".equals(download.status)) return;
        if ("DATA_VIDEO".equals(download.dataType)) {
            // PlayerActivity receives the file path under the extra key "DATA".
            startActivity(new Intent(getActivity(), PlayerActivity.class).putExtra("DATA", download.filePath));
        } else {
            FileOpener.open(new File(download.filePath), requireActivity());
        }
    }

    /** Stops the download and takes it off the list; the file stays. */
    @Override
    public void onRemoveClick(int position) {
        Download download = downloadAt(position);
        if (download == null) return;
        FileDownloader.getImpl().pause(download.id);
        // The delete runs on the injected executor, off the main thread, because Room refuses
        // main-thread queries by default.
        executor.execute(() -> db.delete(download));
    }

    @Override
    public void onIconClick(int position) {
        // The icon acts just like a tap on the row itself.
        onItemClick(position);
    }
}
