/*
 * Fragment that lists saved statuses in a two-column grid. The list always comes from
 * imageRepository.getSavedImages through reload, which runs on creation, on pull-to-refresh and
 * whenever the repository's update stream emits. reload also shows the empty message when the list
 * is empty. As the adapter's listener, a tap opens ImageSliderActivity, and the button's remove
 * path asks for confirmation before calling removeImage.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.ui.main.saved;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.statussaver.data.model.ImageModel;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.ImageSliderActivity;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.recentscreen.RecentImageListAdapter;

import java.util.List;

import unnamed.DialogUtils;
import unnamed.ImageRepository;
import unnamed.Injector;

/** The statuses saved so far; one can be viewed, or removed after asking. */
public class SavedPicsFragment extends Fragment implements RecentImageListAdapter.OnItemActionListener {
    public ImageRepository imageRepository;
    public SavedImageListAdapter adapter;
    private RecyclerView recyclerView;
    private TextView emptyText;

    @Override
    public void onAttach(Context context) {
        // Injection fills imageRepository and adapter, which onCreateView uses, so it must run
        // first.
        Injector.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_status_list, container, false);
        recyclerView = root.findViewById(R.id.imagesRecycler);
        emptyText = root.findViewById(R.id.noImagesText);
        emptyText.setText(R.string.no_saved_statuses);
        // The spinner is hidden for good, because reload gets its list within the same call.
        root.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        SwipeRefreshLayout refresh = root.findViewById(R.id.swipeRefresh);
        refresh.setOnRefreshListener(() -> {
            reload();
            // The refresh indicator is stopped straight after reload, which has finished by the
            // time it returns.
            refresh.setRefreshing(false);
        });
        // The reload is posted to the UI thread whatever thread emits. An emission that arrives
        // while getActivity is null is dropped.
        imageRepository.getUpdates().subscribe(image -> {
            if (getActivity() != null) getActivity().runOnUiThread(this::reload);
        });
        reload();
        return root;
    }

    public void reload() {
        List<ImageModel> images = imageRepository.getSavedImages();
        adapter.setImages(images);
        emptyText.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClicked(ImageModel image, int position) {
        Intent intent = new Intent(getActivity(), ImageSliderActivity.class);
        // The slider receives the tapped model itself together with imageType 1; the position is
        // not passed on.
        intent.putExtra("imageType", 1);
        intent.putExtra("imageData", image);
        startActivity(intent);
    }

    /** A saved copy is already saved: nothing to do. */
    @Override
    public void onDeleteClicked(ImageModel image, int position) {
    }

    @Override
    public void onDeleteRequested(ImageModel image, int position) {
        DialogUtils.createConfirmDialog(getActivity(), getString(R.string.remove_saved_title),
                getString(R.string.remove_saved_message), (dialog, which) -> {
                    // The toast appears only when removeImage reports success. The grid is not
                    // reloaded here and changes only through reload.
                    if (imageRepository.removeImage(image)) {
                        Toast.makeText(getActivity(), R.string.file_removed_from_saved, Toast.LENGTH_SHORT).show();
                    }
                }, (dialog, which) -> dialog.dismiss()).show();
    }
}
