/*
 * Hosts a grid of media items backed by ImageAdapter and ties the fragment to an event bus and a
 * BookmarkViewModel. onCreateView inflates and binds the layout, installs the grid layout manager
 * and creates the adapter with this fragment as its selection listener. Later, onActivityCreated
 * registers with EventBusHelper and, only when arguments are present, builds the view model, loads
 * it and observes its items for the fragment's lifetime. The selection callbacks and the observer
 * currently do nothing with what they receive.
 */
package com.lanlevio.video.download.fast.downloader.vault.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.lanlevio.video.download.fast.downloader.vault.adapter.ImageAdapter;
import com.lanlevio.video.download.fast.downloader.vault.helper.MGridLayoutManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import unnamed.BaseFragment;
import unnamed.BookmarkViewModel;
import unnamed.DownloadDao;
import unnamed.EventBusHelper;
import timber.log.Timber;
import unnamed.ScrollListener;
import unnamed.MediaItem;
import androidx.lifecycle.ViewModelProvider;

public class ImagesFragment extends BaseFragment implements View.OnClickListener, ImageAdapter.SelectionListener {

    @BindView(2131296775)
    public RecyclerView mRecyclerView;

    @BindView(R.id.title)
    public TextView title;

    public String TAG = ImagesFragment.class.getSimpleName();
    public ViewModelProvider.Factory viewModelFactory;
    public DownloadDao repository;
    public Executor executor;
    public BookmarkViewModel viewModel;
    public ImageAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewModelFactory must already be set, since configureViewModel passes it to ViewModelProvider.
        registerBus();
        configureViewModel();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131492952, container, false);
        // Must run before mRecyclerView is touched, since the bound fields are null until then.
        ButterKnife.bind(this, rootView);

        // Any existing children and layout manager are cleared before the new grid manager is
        // installed.
        mRecyclerView.removeAllViews();
        mRecyclerView.setLayoutManager(null);

        MGridLayoutManager linearLayout = new MGridLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayout);

        // The activity is wrapped weakly but ImageAdapter casts it to Activity and keeps it;
        // passing this makes the fragment receive the adapter's selection events.
        adapter = new ImageAdapter(new WeakReference<Context>(getActivity()), this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new ScrollListener());
        // With nested scrolling off, the list does not pass its scroll events to an enclosing
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onItemSelected(MediaItem thumbnail) {

    }

    @Override
    public void onItemDeselected(MediaItem thumbnail) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public final void registerBus() {
        EventBusHelper.register(this);
    }


    /**
     * Without arguments nothing is set up and viewModel stays null; album_type is read but not
     * used further.
     */
    public final void configureViewModel() {
        if (getArguments() != null) {
            int album_type = getArguments().getInt("album_type");
            Timber.tag(TAG).d("configureViewModel: called in mainFragment", new Object[0]);
            viewModel = new ViewModelProvider(this, viewModelFactory).get(BookmarkViewModel.class);
            // load is called before observing, so the observer is attached after the load has been
            // requested; the observer is bound to this fragment's lifecycle.
            viewModel.load();
            viewModel.getItems().observe(this, items -> {});

        }
    }


}
