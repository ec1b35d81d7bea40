/*
 * Shows downloaded videos as a grid once storage access is granted. When a native ad is loaded,
 * that ad is placed after every fifteenth video whose file exists. A view model shared across the
 * activity supplies the video list, the ad, a refresh timestamp, a storage-granted flag and a
 * bottom bar index. Its observers call loadVideos and showVideos, which rebuild displayItems and
 * attach a new VideoTypeAdapter. The adapter draws thumbnails and ad rows. Its holders play a file
 * on tap, or add it to and remove it from selectedFiles on long press. The selection listener
 * opens a contextual action mode whose entries work on a copy of that set, and ending the mode
 * clears the selection.
 */
package com.lanlevio.video.download.fast.downloader.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.IntroActivity;
import com.lanlevio.video.download.fast.downloader.NativeFullViewHolder;
import com.lanlevio.video.download.fast.downloader.PlayerActivity;
import com.lanlevio.video.download.fast.downloader.StartActivity;
import com.lanlevio.video.download.fast.downloader.model.SendItem;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.FilenameUtils;
import org.rm3l.maoni.R;

import unnamed.BookmarkViewModel;
import unnamed.OvershootItemAnimator;
import unnamed.FileInfoDialog;
import unnamed.DownloadManager;
import timber.log.Timber;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import unnamed.FileOpener;
import unnamed.PermissionChecker;
import unnamed.PermissionRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import java.util.LinkedHashSet;
import unnamed.Injector;

public class VideosFragment extends Fragment {


    /**
     * Log tag for most Timber calls here; some adapter lines log under "VideoTypeAdapter" instead.
     */
    public String tag = VideosFragment.class.getSimpleName();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(android.R.id.progress)
    public ProgressBar progressBar;

    @BindView(R.id.recycler)
    public RecyclerView recycler;



    @BindView(R.id.empty_view)
    public LinearLayout emptyView;


    @BindView(R.id.help_layout)
    public LinearLayout help;



    /**
     * Replaced by showVideos and onCreateView. The span lookup, action mode callback and selection
     * listener read whichever instance is attached now, so the selection lives in that adapter.
     */
    public VideoTypeAdapter adapter;

    /**
     * Mixed list of SendItem videos and UnifiedNativeAd objects; the adapter and the span lookup
     * tell them apart with instanceof.
     */
    public List<Object> displayItems = new ArrayList<>();

    /**
     * Latest ad from the view model; while it is null, showVideos lists the videos with no ad
     * rows.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * Assigned by loadVideos from the view model's list; showVideos reads its size, so it must be
     * set before showVideos runs.
     */
    public ArrayList<SendItem> videos;
    public DownloadManager fileActions;
    /**
     * Count of videos whose file exists, reset on each ad-branch rebuild and used to place an ad
     * after every fifteenth one.
     */
    public int fileCount = 0;
    /**
     * Zero makes loadVideos observe the list directly. Any other value sends it through the
     * refresh trigger path, where this holds the last timestamp handled.
     */
    public long lastRefreshTime = 0L;
    /**
     * Non-null while the contextual selection menu is shown; onDestroyActionMode sets it back to
     * null.
     */
    public ActionMode actionMode;
    public BookmarkViewModel viewModel;
    public View rootView;
    /**
     * Filled by Injector.inject in onActivityCreated, before any ViewModelProvider is built with
     * it.
     */
    public ViewModelProvider.Factory viewModelFactory;


    public VideosFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a new list on each call. Matching is case sensitive, so clip.MP4 gives "MP4", misses
     * the list and goes to FileOpener instead of the in-app player.
     */
    public static ArrayList<String> getVideoExtensions() {
        ArrayList<String> videoExtentions = new ArrayList<>();
        videoExtentions.add("3gp");
        videoExtentions.add("mp4");
        videoExtentions.add("webm");
        videoExtentions.add("mkv");
        return videoExtentions;
    }

    /**
     * Fetches the list through the view model and routes it to showVideos or to the empty view.
     */
    public void loadVideos() {

        Timber.tag(tag).d("inside init loader Videos ");

        // Nothing is loaded while the fragment has no activity.
        if (getActivity() == null)
            return;
        // Reset before observing, so showVideos sees an empty list rather than an older one until
        // the view model emits.
        videos = new ArrayList<>();

        // First-load path. Each emission replaces videos and redraws, while a null or empty list
        // shows the empty view.
        if (lastRefreshTime == 0) {
            viewModel.getVideoList().observe(this, videos -> {
                if (videos != null && videos.size() > 0) {
                    // The cast expects the view model to emit an ArrayList; any other List type
                    // throws ClassCastException.
                    this.videos = (ArrayList<SendItem>) videos;
                    showVideos();
                } else {
                    progressBar.setVisibility(View.GONE);
                    recycler.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

                }
            });
        } else {

            // Reload the list only when the refresh time actually changed
            viewModel.refreshTrigger.observe(this, new Observer<Long>() {
                @Override
                public void onChanged(Long _long) {
                    // A repeated timestamp is ignored. Each new value stores the timestamp and
                    // adds a list observer owned by this fragment.
                    if (_long == null || lastRefreshTime == _long) return;
                    lastRefreshTime = _long;
                    viewModel.getVideoList().observe(VideosFragment.this,
                            videos_temp -> {
                                if (videos_temp != null && videos_temp.size() > 0) {
                                    videos=(ArrayList<SendItem>) videos_temp;
                                    // refreshVideos just calls showVideos on this fragment.
                                    refreshVideos(VideosFragment.this);
                                } else {
                                    progressBar.setVisibility(android.view.View.GONE);
                                    recycler.setVisibility(android.view.View.GONE);
                                    emptyView.setVisibility(android.view.View.VISIBLE);

                                }
                            });
                }
            });

            // Posting the current time makes the trigger observer above run and start the reload.
            viewModel.refreshTrigger.setValue(System.currentTimeMillis());
        }

    }

    /**
     * Needs both storage permissions. When granted, it subscribes to the ad and loads videos;
     * otherwise it shows the permit layout, whose button asks for them.
     */
    public void checkStoragePermission() {
        Timber.tag(tag).d("Show storage button pressed. Checking permission.");
        String[] prms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionChecker.hasPermissions(getActivity(), prms)) {
            Timber.tag(tag).d("storage permission has already been granted. getting videos");

            // The view model may not exist yet if this runs before onActivityCreated created it;
            // it is then built with the same activity scope.
            if (viewModel == null)
                viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(BookmarkViewModel.class);
            // Each ad emission stores the ad and redraws, so ad rows appear or change without
            // reloading the list.
            viewModel.getNativeAd().observe(this, unifiedNativeAd -> {
                this.nativeAd = unifiedNativeAd;
                showVideos();

            });

            loadVideos();
        } else {
            // Without permission show the permit layout instead of the list
            if (rootView != null) {

                // Progress, list and empty view are all hidden so that only the permit layout
                // shows.
                progressBar.setVisibility(View.GONE);

                rootView.findViewById(R.id.recycler).setVisibility(View.GONE);

                emptyView.setVisibility(View.GONE);

                rootView.findViewById(R.id.permit_layout).setVisibility(View.VISIBLE);

                rootView.findViewById(R.id.permit_button).setClickable(true);

                rootView.findViewById(R.id.permit_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Timber.tag(tag).d("onClick: permit button");

                        // A new request is built on each click for the same two permissions. The
                        // storageGranted observer in onActivityCreated reloads once that flag
                        // becomes true.
                        PermissionRequest.PermissionRequestBuilder permissionRequestBuilder =
                                new PermissionRequest.PermissionRequestBuilder(getActivity(), 1765,
                                        prms);
                        permissionRequestBuilder.setTitle(R.string.permission);
                        permissionRequestBuilder.setMessage(R.string.dexter_storage_permission_text);
                        permissionRequestBuilder.setPositiveButton(R.string.ok);
                        permissionRequestBuilder.setTheme(R.style.Theme_AppCompat_Dialog_Alert);
                        PermissionChecker.requestPermissions(permissionRequestBuilder.build());
                    }
                });
            }

        }
    }

    /**
     * Rebuilds displayItems from videos and attaches a new adapter, which drops any selection held
     * by the previous adapter. It is synchronized on the fragment, so two callers cannot
     * interleave the rebuild.
     */
    public final synchronized void showVideos() {

        // A missing activity or an empty list shows the empty view and keeps the adapter already
        // attached.
        if (getActivity() == null || videos.size() <= 0) {
            progressBar.setVisibility(View.GONE);

            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        recycler.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        rootView.findViewById(R.id.permit_layout).setVisibility(View.GONE);

        emptyView.setVisibility(View.GONE);

        // Ad branch: only videos whose file still exists are kept, and the same ad object is
        // appended after every fifteenth kept video. With 31 existing files the list holds 15
        // videos, the ad, 15 videos, the ad and 1 video, 33 items in all.
        if (nativeAd != null) {
            fileCount = 0;
            List<Object> tempItems = new CopyOnWriteArrayList<>();
            for (int t = 0, videosSize = videos.size(); t < videosSize; t++) {
                SendItem temp = videos.get(t);
                if (new File(temp.getPath()).exists()) {
                    tempItems.add(temp);
                    fileCount++;
                    if (fileCount % 15 == 0) {
                        //insert nativead
                        tempItems.add(nativeAd);
                    }
                }
            }
            this.displayItems = tempItems;

            adapter = new VideoTypeAdapter(displayItems, getActivity());
            recycler.setAdapter(adapter);

            recycler.setVisibility(android.view.View.VISIBLE);
            progressBar.setVisibility(android.view.View.GONE);

            rootView.findViewById(R.id.permit_layout).setVisibility(android.view.View.GONE);

            emptyView.setVisibility(android.view.View.GONE);

            Timber.tag(tag).d("setData: 1 size " + displayItems.size());

        } else {

            // Without an ad, every video is copied whether or not its file exists; a missing
            // file's cell shows Glide's error drawable.
            displayItems = new ArrayList<>(videos);
            adapter = new VideoTypeAdapter(displayItems, getActivity());
            recycler.setAdapter(adapter);

            recycler.setVisibility(android.view.View.VISIBLE);
            progressBar.setVisibility(android.view.View.GONE);

            rootView.findViewById(R.id.permit_layout).setVisibility(android.view.View.GONE);

            emptyView.setVisibility(android.view.View.GONE);
            Timber.tag(tag).d("setData: 3 size " + displayItems.size());

        }

    }

    /**
     * Sets up the shared view model and its observers, then checks permission and posts a refresh
     * timestamp.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run first, because viewModelFactory is null until injection fills it.
        Injector.inject(this);
        // Scoped to the activity, so the same instance is returned to any fragment of that
        // activity that asks for it.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(BookmarkViewModel.class);
        viewModel.storageGranted.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Null and false are ignored; only a true value reloads the list.
                if (aBoolean != null && aBoolean)
                    loadVideos();
            }
        });
        viewModel.bottomIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // When the bottom index moves to any value other than 3, a running selection mode
                // is ended, which also clears the selection.
                if (index != null && index != 3) {
                    Timber.tag(tag).d("onChanged: bottomIndex changeed from 3");
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                }
            }
        });
        checkStoragePermission();
        // Posts the current time to the shared refresh trigger, which the loadVideos refresh path
        // observes.
        viewModel.refreshTrigger.setValue(System.currentTimeMillis());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Timber.tag(tag).d("onAttach: ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps videos, nativeAd and displayItems across configuration
        // changes, while onCreateView rebuilds and rebinds the views.
        setRetainInstance(true);

        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu, so this screen shows no options entries.
        menu.clear();

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_videos, container, false);

        // The @BindView fields stay null until this line binds them.
        ButterKnife.bind(this, rootView);

        rootView.findViewById(R.id.bottom_bar).setBackground(getResources().getDrawable(R.drawable.ic_bottom_bar_video));

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // The title gets a leading space, and the home, logo and custom display options are all
        // turned off.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(" " + getResources().getString(R.string.title_my_videos));
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowCustomEnabled(false);

        }

        recycler.setItemAnimator(new OvershootItemAnimator(new OvershootInterpolator(1.0F)));
        // Column count follows orientation through getSpanCount: 3 in portrait, 5 in landscape.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), getSpanCount());
        // Videos take one cell, ads span the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // A video takes one column. An ad, or a position outside the list, fills the whole
                // row of 3 or 5 columns.
                if (getItemsOf(adapter).size() > position && getItemsOf(adapter).get(position) instanceof SendItem) {
                    return 1;
                }
                return getSpanCountFor(VideosFragment.this);
            }
        });
        recycler.setLayoutManager(layoutManager);
        // Starts with the current displayItems: empty on first creation, or the retained rows
        // after a configuration change. showVideos replaces this adapter when data arrives.
        adapter = new VideoTypeAdapter(displayItems, getActivity());
        recycler.setAdapter(adapter);

        // The spinner stays until showVideos, the empty path or the permit layout hides it.
        progressBar.setVisibility(android.view.View.VISIBLE);

        help.setClickable(true);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startActivity(new Intent(getActivity(), IntroActivity.class));
            }
        });

        return rootView;
    }

    /**
     * Static bridge so the anonymous span lookup can call getSpanCount on the given fragment.
     */
    public static int getSpanCountFor(VideosFragment videosFragment) {
        return videosFragment.getSpanCount();
    }

    /**
     * Reads orientation from the application context's resources; any value other than portrait or
     * landscape falls back to 3 columns.
     */
    public final int getSpanCount() {
        Resources res = DownloadApp.getAppContext().getResources();
        int orientation = res.getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return 3;
            case Configuration.ORIENTATION_LANDSCAPE:
                return 5;
        }
        return 3;
    }


    /**
     * Static helper that redraws the given fragment through showVideos.
     */
    public static void refreshVideos(VideosFragment videosFragment) {
        videosFragment.showVideos();
    }


    /**
     * Returns the callback the selection listener passes to startActionMode.
     */
    public static ActionMode.Callback getActionModeCallback(VideosFragment videosFragment) {
        return videosFragment.actionModeCallback;
    }

    /**
     * Contextual menu for selected files. Each of the four handled entries finishes the mode,
     * which runs onDestroyActionMode and clears the selection.
     */
    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_cab, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // Move and rename act on one file, so they are hidden above one selected file and
            // shown again at one; invalidate in the selection listener re-runs this.
            if (adapter.getSelectedFiles().size() > 1) {
                menu.findItem(R.id.move).setVisible(false);
                menu.findItem(R.id.rename).setVisible(false);
            } else {
                menu.findItem(R.id.move).setVisible(true);
                menu.findItem(R.id.rename).setVisible(true);
            }
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();

            if (id == R.id.move) {
                // Runs only with a non-empty selection. The ArrayList copy is taken before finish
                // clears the set.
                if (adapter.getSelectedFiles().size() > 0)
                    fileActions.moveFiles(((AppCompatActivity) getActivity()), recycler, new ArrayList<>(adapter.getSelectedFiles()));
                if (actionMode != null) {
                    actionMode.finish();
                }
                return true;
            } else if (id == R.id.delete) {
                Timber.tag(tag).d("onActionItemClicked: delete " + adapter.getSelectedFiles().size());

                // The result comes back through the callback, and a successful delete reloads the
                // list through loadVideos. The copy keeps the files after finish clears the
                // selection.
                fileActions.deleteFiles((AppCompatActivity) getActivity(), new ArrayList<>(adapter.getSelectedFiles()), item.getItemId(), new DownloadManager.Callback() {
                    @Override
                    public void onResult(boolean res) {
                        if (res) {
                            loadVideos();
                        }
                    }
                });
                if (actionMode != null) {
                    actionMode.finish();
                }
                return true;
            } else if (id == R.id.info) {
                // The dialog gets its own copy of the selection, which finish then clears.
                new FileInfoDialog(getActivity(), new ArrayList<>(adapter.getSelectedFiles())).show();
                if (actionMode != null) {
                    actionMode.finish();
                }
            } else if (id == R.id.rename) {

                // Copied before finish clears the set; rename runs only when exactly one file is
                // selected.
                ArrayList<File> files = new ArrayList<>(adapter.getSelectedFiles());
                if (files.size() == 1) {

                    // The host activity is cast to StartActivity, so any other host throws
                    // ClassCastException here.
                    fileActions.moveFile((StartActivity) getActivity(), files.get(0), new DownloadManager.Callback() {
                        @Override
                        public void onResult(boolean res) {
                            if (res) {
                                loadVideos();
                            }
                        }
                    });

                }
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Nulling the field lets the next selection start a new mode. clearSelection also
            // redraws the grid so every check mark disappears.
            actionMode = null;
            adapter.clearSelection();
        }
    };


    /**
     * These static accessors let the adapter and holders reach fragment and adapter fields.
     */
    public static SelectionListener getSelectionListener(VideosFragment videosFragment) {
        return videosFragment.selectionListener;
    }

    public static Context getContextOf(VideoTypeAdapter adapter) {
        return adapter.context;
    }

    public static LinkedHashSet getSelectedFilesOf(VideoTypeAdapter adapter) {
        return adapter.selectedFiles;
    }

    public static List getItemsOf(VideoTypeAdapter adapter) {
        return adapter.items;
    }

    /**
     * Runs after each selection toggle. It starts the mode on the first selected file and retitles
     * it with the count, as in "2  selected". When the set becomes empty it finishes the mode.
     */
    public SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void onSelectionChanged(File sFile) {
            if (adapter.getSelectedFiles().size() > 0) {
                if (actionMode == null) {
                    actionMode = getActivity().startActionMode(getActionModeCallback(VideosFragment.this));
                }
                actionMode.setTitle(adapter.getSelectedFiles().size() + "  " + getString(R.string.selected));
                // Re-prepares the menu, which offers move and rename for one file only.
                actionMode.invalidate();
            } else {
                if (actionMode != null)
                    actionMode.finish();
            }
        }
    };

    /**
     * Stores the given mode in the fragment and returns it, so the caller can assign and use it in
     * one expression.
     */
    public static ActionMode setActionMode(VideosFragment videosFragment, ActionMode startActionMode) {
        videosFragment.actionMode = startActionMode;
        return startActionMode;
    }


    public static ActionMode getActionMode(VideosFragment videosFragment) {
        return videosFragment.actionMode;
    }


    /**
     * Called by grid holders after a file is added to or removed from the selection.
     */
    public interface SelectionListener {

        void onSelectionChanged(File sFile);
    }

    /**
     * Draws each SendItem in items as a thumbnail cell and anything else as a native ad row.
     * selectedFiles keeps the selected files in the order they were added.
     */
    public class VideoTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Object> items;
        public LinkedHashSet<File> selectedFiles;
        public Context context;
        public LayoutInflater inflater;


        public VideoTypeAdapter(List<Object> data, Activity context) {
            // The list reference is stored as given, so the adapter reads the same list showVideos
            // assigned to displayItems.
            this.items = data;
            this.context = context;
            // Each new adapter starts with an empty selection.
            this.selectedFiles = new LinkedHashSet<>();
            inflater = LayoutInflater.from(context);
        }


        /**
         * notifyDataSetChanged rebinds every row, so all check marks are hidden.
         */
        public void clearSelection() {
            selectedFiles.clear();
            notifyDataSetChanged();
        }



        public LinkedHashSet<File> getSelectedFiles() {
            return selectedFiles;
        }


        @Override
        public int getItemViewType(int position) {
            // Returns 1 for videos and 0 for anything else; onCreateViewHolder relies on these two
            // values.
            if (items.get(position) instanceof SendItem)
                return 1;
            else
                return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 gets the ad layout; any other type gets a video cell.
            if (viewType == 0) {
                View view =
                        inflater
                                .inflate(R.layout.ad_unified_grid_view, parent, false);
                return new NativeFullViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.video_box, parent, false);
                return new GridViewHolder(view);
            }


        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GridViewHolder) {
                GridViewHolder grid = (GridViewHolder) holder;
                // The cast holds because a GridViewHolder is only created for view type 1, which
                // means a SendItem.
                String videoFileName = ((SendItem) items.get(position)).getPath();
                File fileAtPosition = new File(videoFileName);


                // The missed-file drawable shows while loading and when the file cannot be loaded;
                // thumbnails are requested at 150 by 150 pixels.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_downloads_missedfile).error(R.drawable.ic_downloads_missedfile);
                Glide.with(context)
                        .load(fileAtPosition)
                        .override(150, 150).apply(options)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(grid.image);

                // File.equals compares path names, so a new File for the same path matches the one
                // stored when it was selected.
                if (selectedFiles.contains(fileAtPosition)) {

                    grid.check.setVisibility(android.view.View.VISIBLE);
                } else {

                    grid.check.setVisibility(android.view.View.GONE);
                }
            } else if (holder instanceof NativeFullViewHolder) {
                // Ad rows hold the UnifiedNativeAd itself, so the same object can be bound at
                // several positions.
                UnifiedNativeAd nad = (UnifiedNativeAd) items.get(position);
                NativeFullViewHolder adHolder = (NativeFullViewHolder) holder;
                MediaView mediaView = adHolder.adView
                        .findViewById(R.id.ad_media);
                adHolder.adView.setMediaView(mediaView);
                mediaView
                        .setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                // Register the view used for each individual asset.
                adHolder.adView.setHeadlineView(adHolder.adHeadline);
                adHolder.adView.setBodyView(adHolder.adBody);
                adHolder.adView.setCallToActionView(adHolder.adCallToAction);
                adHolder.adView.setIconView(adHolder.adAppIcon);
                adHolder.adView.setPriceView(adHolder.adPrice);
                adHolder.adView.setStarRatingView(adHolder.adStars);
                adHolder.adView.setStoreView(adHolder.adStore);
                adHolder.adView.setAdvertiserView(adHolder.adAdvertiser);

                ((TextView) adHolder.adView.getHeadlineView()).setText(nad.getHeadline());

                // Optional assets are hidden when the ad does not provide them.
                if (nad.getBody() == null) {
                    // INVISIBLE keeps the asset's space in the layout, unlike the icon below,
                    // which uses GONE and frees it.
                    adHolder.adView.getBodyView().setVisibility(android.view.View.INVISIBLE);
                } else {
                    adHolder.adView.getBodyView().setVisibility(android.view.View.VISIBLE);
                    ((TextView) adHolder.adView.getBodyView()).setText(nad.getBody());
                }

                if (nad.getCallToAction() == null) {
                    adHolder.adView.getCallToActionView().setVisibility(android.view.View.INVISIBLE);
                } else {
                    adHolder.adView.getCallToActionView().setVisibility(android.view.View.VISIBLE);
                    ((AppCompatTextView) adHolder.adView.getCallToActionView()).setText(nad.getCallToAction());
                }

                if (nad.getIcon() == null) {
                    adHolder.adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adHolder.adView.getIconView()).setImageDrawable(
                            nad.getIcon().getDrawable());
                    adHolder.adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nad.getPrice() == null) {
                    adHolder.adView.getPriceView().setVisibility(android.view.View.INVISIBLE);
                } else {
                    adHolder.adView.getPriceView().setVisibility(android.view.View.VISIBLE);
                    ((TextView) adHolder.adView.getPriceView()).setText(nad.getPrice());
                }

                if (nad.getStore() == null) {
                    adHolder.adView.getStoreView().setVisibility(android.view.View.INVISIBLE);
                } else {
                    adHolder.adView.getStoreView().setVisibility(android.view.View.VISIBLE);
                    ((TextView) adHolder.adView.getStoreView()).setText(nad.getStore());
                }

                if (nad.getStarRating() == null) {
                    adHolder.adView.getStarRatingView().setVisibility(android.view.View.INVISIBLE);
                } else {
                    ((RatingBar) adHolder.adView.getStarRatingView())
                            .setRating(nad.getStarRating().floatValue());
                    adHolder.adView.getStarRatingView().setVisibility(android.view.View.VISIBLE);
                }

                if (nad.getAdvertiser() == null) {
                    adHolder.adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adHolder.adView.getAdvertiserView()).setText(nad.getAdvertiser());
                    adHolder.adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // The ad is attached only after every asset view has been registered and filled.
                adHolder.adView.setNativeAd(nad);

                VideoController vc = nad.getVideoController();

                // Callbacks are set only for ads with video content; onVideoEnd just defers to the
                // default.
                if (vc.hasVideoContent()) {


                    // Create a new VideoLifecycleCallbacks object and pass it to the VideoController.
                    vc.setVideoLifecycleCallbacks(
                            new VideoController.VideoLifecycleCallbacks() {
                                @Override
                                public void onVideoEnd() {

                                    super.onVideoEnd();
                                }
                            });
                }
            }

        }

        @Override
        public int getItemCount() {
            // The count includes ad rows, so it can exceed the number of videos.
            return items.size();
        }



        /**
         * Video cell holder. Taps and long presses on the image act on the item at the holder's
         * current adapter position.
         */
        public class GridViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.image)
            public ImageView image;

            @BindView(R.id.check)
            public ImageView check;

            public GridViewHolder(View row) {
                super(row);

                // Fills image and check through the generated binding class before the listeners
                // below use them.
                ButterKnife.bind(this, row);

                // While a selection exists a click toggles selection, otherwise it plays the file
                View.OnClickListener listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clicks are ignored at NO_POSITION, past the end of the list, or on an
                        // item that is not a video.
                        int mPosition = getAdapterPosition();
                        if (mPosition != RecyclerView.NO_POSITION && getItemsOf(VideoTypeAdapter.this).size() > mPosition && getItemsOf(VideoTypeAdapter.this).get(mPosition) instanceof SendItem) {


                            File vidFileName = new File(((SendItem) getItemsOf(VideoTypeAdapter.this).get(mPosition)).getPath());

                            // While anything is selected, a tap toggles selection instead of
                            // opening the file.
                            if (getSelectedFilesOf(VideoTypeAdapter.this).size() > 0) {

                                if (getSelectedFilesOf(VideoTypeAdapter.this).contains(vidFileName)) {

                                    // The check mark is changed directly, without rebinding; the
                                    // listener then updates the action mode title and menu.
                                    check.setVisibility(View.GONE);
                                    getSelectedFilesOf(VideoTypeAdapter.this).remove(vidFileName);
                                    getSelectionListener(VideosFragment.this).onSelectionChanged(vidFileName);
                                } else {

                                    check.setVisibility(View.VISIBLE);
                                    getSelectedFilesOf(VideoTypeAdapter.this).add(vidFileName);
                                    getSelectionListener(VideosFragment.this).onSelectionChanged(vidFileName);
                                }

                            } else {
                                // Extension is the text after the last dot, for example "mp4" for
                                // clip.mp4.
                                String an = FilenameUtils.getExtension(vidFileName.getName());
                                Timber.tag("VideoTypeAdapter").d("onClick: ext " + an);
                                if (getVideoExtensions()
                                        .contains(an)) {
                                    try {
                                        Timber.tag(tag).d("onClick: playing in app");
                                        // The player receives the file's absolute path under the
                                        // "DATA" extra.
                                        Intent pi = new Intent(getActivity(), PlayerActivity.class);
                                        pi.putExtra("DATA", vidFileName.getAbsolutePath());

                                        startActivity(pi);


                                    } catch (Exception e) {
                                        // If starting the player throws, the file is handed to
                                        // FileOpener with the adapter's context.
                                        Timber.tag("VideoTypeAdapter").d("exception: on play " + e);
                                        FileOpener.open(vidFileName, getContextOf(VideoTypeAdapter.this));
                                    }
                                } else {

                                    // Extensions outside the list go straight to FileOpener.
                                    FileOpener.open(vidFileName, getContextOf(VideoTypeAdapter.this));
                                }
                            }

                        }
                    }

                };

                image.setClickable(true);
                image.setOnClickListener(listener);


                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {


                        // A long press toggles the file even when nothing is selected yet, which
                        // starts the action mode through the selection listener.
                        int mPosition = getAdapterPosition();
                        if (mPosition != RecyclerView.NO_POSITION && getItemsOf(VideoTypeAdapter.this).get(mPosition) instanceof SendItem) {
                            File vidFileName = new File(((SendItem) getItemsOf(VideoTypeAdapter.this).get(mPosition)).getPath());
                            if (getSelectedFilesOf(VideoTypeAdapter.this).contains(vidFileName)) {

                                check.setVisibility(View.GONE);
                                getSelectedFilesOf(VideoTypeAdapter.this).remove(vidFileName);
                                getSelectionListener(VideosFragment.this).onSelectionChanged(vidFileName);
                            } else {

                                check.setVisibility(View.VISIBLE);
                                getSelectedFilesOf(VideoTypeAdapter.this).add(vidFileName);
                                getSelectionListener(VideosFragment.this).onSelectionChanged(vidFileName);
                            }

                        }


                        // Returning true consumes the long press, so the click listener does not
                        // also run.
                        return true;
                    }
                });


            }


        }

    }

}
