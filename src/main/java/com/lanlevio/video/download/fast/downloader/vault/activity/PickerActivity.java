/*
 * Shows the image or video files of one folder in a selectable grid, newest first, and returns the
 * chosen absolute paths to the caller. onCreate reads the folder from the intent, lists and sorts
 * its files, and gives that ordering to both the Glide scroll preloader and SelectImageAdapter.
 * The first tap on a cell enters selection mode, which opens an action mode with a select-all
 * toggle and shows the import button. Selections are kept as adapter positions in a
 * SelectionTracker, and closing the action mode clears them through resetSelection.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.vault.view.AutoFitRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.rm3l.maoni.R;

import dagger.android.AndroidInjection;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import unnamed.ImageFileFilter;
import timber.log.Timber;
import unnamed.SelectionTracker;
import unnamed.VideoFileFilter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import androidx.appcompat.view.ActionMode;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;

public class PickerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    public AutoFitRecyclerView mRecyclerView;
    @BindView(R.id.importButton)
    public FloatingActionButton importButton;
    /**
     * Non-null only while the selection action mode is open; setActionModeSubtitle and
     * finishActionMode do nothing when it is null.
     */
    public ActionMode actionMode = null;
    /**
     * Menu of the open action mode, captured in onCreateActionMode so setSelectAllState can
     * retitle the select-all item; while null, that method does nothing.
     */
    public Menu menu = null;

    public SelectImageAdapter adapter;

    /**
     * Decides what the select-all item does next: true means everything is selected, so the next
     * tap clears instead.
     */
    public boolean allSelected = false;

    /**
     * Folder listing, reordered in place by sortByDate, so the preloader's positions match the
     * adapter's.
     */
    public File[] files;


    protected Menu setMenu(Menu mMenu) {
        this.menu = mMenu;
        return this.menu;
    }

    public void setActionModeSubtitle(String s) {
        if (actionMode != null) {
            actionMode.setSubtitle(s);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // At least one selection is required; with none, a short toast appears and the activity
        // stays open. The cast holds because getSelectedPaths builds an ArrayList.
        if (v.getId() == R.id.importButton) {
            if (adapter.getSelectedPaths() == null || adapter.getSelectedPaths().size() == 0) {
                Toast.makeText(this, 2131820893, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selectedImages", (ArrayList<String>) adapter.getSelectedPaths());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492900);
        ButterKnife.bind(this);
        setToolbar(mToolbar);
        setDefaultStatusBar((Activity) this);
        AndroidInjection.inject(this);
        // The folder comes as a Parcelable extra, and the boolean extra picks the video or image
        // filter. Without the folder extra nothing is listed and adapter stays null.
        MultiPickerActivity.ImageItem mImageFolder = (MultiPickerActivity.ImageItem) getIntent().getParcelableExtra("imageItem");
        boolean isVideoFilter = getIntent().getBooleanExtra("video", false);
        if (mImageFolder != null) {
            updateActionBarTitle(true, mImageFolder.name);
            files = new File(mImageFolder.path).listFiles(isVideoFilter ? new VideoFileFilter() : new ImageFileFilter());
            // A folder that cannot be read lists nothing.
            if (files == null) files = new File[0];
            // Preloads 150x150 thumbnails ten items ahead while scrolling
            FixedPreloadSizeProvider<File> sizeProvider = new FixedPreloadSizeProvider<>(150, 150);
            FilePreloadProvider modelProvider = new FilePreloadProvider();
            RecyclerViewPreloader<File> preloader = new RecyclerViewPreloader<>(Glide.with(this), modelProvider, sizeProvider, 10);
            mRecyclerView.addOnScrollListener(preloader);
            // The column count is taken from the orientation at creation time.
            mRecyclerView.setNumColumns(getColumnCount());
            // sortByDate returns a new array but also reorders files itself, so both arrays share
            // the same newest-first order.
            adapter = new SelectImageAdapter(PickerActivity.this, sortByDate(files));
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Five columns in landscape, three otherwise.
     */
    public final int getColumnCount() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 5;
        } else {
            return 3;
        }
    }

    /**
     * Finishing the mode triggers onDestroyActionMode, which resets the selection.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    /**
     * Called on a cell tap while not in selection mode; it does nothing on an empty grid. It flips
     * the adapter flag and, if an action mode is already open, closes it instead of opening a new
     * one. The subtitle says one item because the tapping holder selects its cell right after this
     * returns and then rewrites the subtitle with the real count.
     */
    public void startSelectionMode() {
        if (adapter.getItemCount() > 0) {
            adapter.setSelectionMode(!adapter.isSelectionMode());
            if (actionMode != null) {
                actionMode.finish();
                actionMode = null;
                return;
            }
            importButton.setVisibility(View.VISIBLE);
            actionMode = PickerActivity.this.startSupportActionMode(actionModeCallback);
            PickerActivity.this.setActionModeSubtitle("1 Selected");
        }
    }

    /**
     * Turns selection mode off, closes the action mode, drops every selected position, rebinds all
     * cells so overlays and padding disappear, and hides the import button. This also runs as the
     * action mode's destroy callback.
     */
    public void resetSelection() {
        if (adapter != null) {
            adapter.setSelectionMode(false);
            finishActionMode();
            adapter.getSelectionTracker().clearSelection();
            adapter.notifyDataSetChanged();
            importButton.setVisibility(View.GONE);
            Timber.tag(TAG).d("updateView: View updated");
        }
    }

    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        // Inflates the selection menu when the action mode starts
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(2131558415, menu);
            PickerActivity.this.setMenu(menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        // Toggles between selecting and clearing all items
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Select-all passes the item count to the tracker, switches the title to the other
            // label, shows the new count and rebinds every cell. Tapping again while allSelected
            // clears the tracker and restores the first label.
            switch (item.getItemId()) {
                case R.id.action_select:
                    if (adapter != null) {
                        if (!allSelected) {
                            adapter.getSelectionTracker().selectAll(adapter.getItemCount());
                            item.setTitle(getString(2131820936));
                            PickerActivity.this.setActionModeSubtitle(adapter.getSelectionTracker().getSelectedCount() + " Selected");
                            allSelected = true;
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.getSelectionTracker().clearSelection();
                            PickerActivity.this.setActionModeSubtitle(adapter.getSelectionTracker().getSelectedCount() + " Selected");
                            item.setTitle(getString(2131820968));
                            allSelected = false;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    return true;
            }
            // Other menu items are left unhandled.
            return false;
        }

        // Leaves selection mode when the action mode is closed
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            PickerActivity.this.resetSelection();
        }
    };

    public class FilePreloadProvider implements ListPreloader.PreloadModelProvider<File> {
        @Override
        public List<File> getPreloadItems(int position) {
            // Indexes the activity's array, which is in the same order as the adapter's, so
            // position n preloads the file shown at n. A file deleted since the listing yields
            // nothing to preload.
            File file = files[position];
            return file.exists() ? Collections.singletonList(file) : Collections.<File>emptyList();
        }

        @Override
        public RequestBuilder<?> getPreloadRequestBuilder(File item) {
            // Uses the same 150x150 override as onBindViewHolder.
            return Glide.with(PickerActivity.this)
                    .load((File) item)
                    .override(150, 150);
        }
    }

    public class SelectImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the activity weakly; the click handler dereferences it on each tap.
         */
        public WeakReference<PickerActivity> activityRef;
        public File[] files;
        public LayoutInflater inflater;
        public SelectionTracker selectionTracker;
        /**
         * True while taps toggle selection; item clicks read it to decide whether selection mode
         * must be started first.
         */
        public boolean selectionMode = false;

        public SelectImageAdapter(PickerActivity activity, File[] files) {
            this.activityRef = new WeakReference(activity);
            this.files = files;
            this.inflater = LayoutInflater.from(activityRef.get());
            this.selectionTracker = new SelectionTracker();
        }

        SelectionTracker getSelectionTracker() {
            return this.selectionTracker;
        }

        boolean isSelectionMode() {
            return this.selectionMode;
        }

        void setSelectionMode(boolean selectionMode) {
            this.selectionMode = selectionMode;
        }

        public File getFile(int position) {
            // The position must lie between 0 and getItemCount minus one.
            return files != null ? files[position] : null;
        }

        @Override
        public int getItemCount() {
            return files != null ? files.length : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectImageViewHolder(inflater.inflate(2131493049, parent, false));
        }

        /**
         * Selected ids are adapter positions stored as longs and cast back to indexes into files.
         * For example, ids 0 and 3 give the paths of the newest and the fourth-newest file. With
         * nothing selected the list is empty, which the import button rejects.
         */
        public List<String> getSelectedPaths() {
            List<String> paths = new ArrayList<>();
            List<Long> positions = new ArrayList<Long>(selectionTracker.getSelectedIds());
            for (long position : positions) {
                paths.add(getFile((int) position).getAbsolutePath());
            }
            return paths;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectImageViewHolder viewHolder = (SelectImageViewHolder) holder;
            File file = getFile(position);
            // Loads a tenth-size thumbnail first, then the 150x150 center-cropped image, showing a
            // placeholder until then; the disk cache keeps the resized result.
            if (file != null && file.exists()) {
                Glide.with(PickerActivity.this)
                        .load(file)
                        .thumbnail(0.1f)
                        .override(150, 150)
                        .apply(RequestOptions.placeholderOf(2131230998).centerCrop())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.image);
                // Selected cells show the check view and inset the image by 30 pixels on each
                // side. Unselected cells reset both, because recycled holders may still carry the
                // previous item's state.
                if (selectionTracker.isSelected((long) position)) {
                    viewHolder.selectView.setVisibility(View.VISIBLE);
                    viewHolder.image.setPadding(30, 30, 30, 30);
                } else {
                    viewHolder.selectView.setVisibility(View.GONE);
                    viewHolder.image.setPadding(0, 0, 0, 0);
                }
            }
        }

        public class SelectImageViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image)
            public ImageView image;
            @BindView(R.id.selectView)
            public ImageView selectView;
            @BindView(R.id.base)
            public RelativeLayout base;

            public SelectImageViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A negative position means the holder is no longer bound to an item, so
                        // the tap is ignored.
                        int position = getAdapterPosition();
                        if (position < 0) {
                            return;
                        }
                        // The first tap opens selection mode and then falls through, so that same
                        // cell becomes selected.
                        if (!isSelectionMode()) {
                            activityRef.get().startSelectionMode();
                        }
                        if (getSelectionTracker().isSelected((long) position)) {
                            getSelectionTracker().setSelected((long) position, false);
                            selectView.setVisibility(View.GONE);
                            image.setPadding(0, 0, 0, 0);
                        } else {
                            getSelectionTracker().setSelected((long) position, true);
                            selectView.setVisibility(View.VISIBLE);
                            image.setPadding(30, 30, 30, 30);
                        }
                        activityRef.get().setActionModeSubtitle(getSelectionTracker().getSelectedCount() + " Selected");
                        // Keeps the select-all title in step with manual taps: with 4 files,
                        // selecting the fourth gives a count of 4, which equals the length and
                        // switches the item to its clear label.
                        activityRef.get().setSelectAllState(getSelectionTracker().getSelectedCount() == files.length);
                    }
                });
            }
        }
    }

    /**
     * Sorts newest first by last-modified time. Arrays.asList writes through, so fileList itself
     * is reordered and the returned copy has the same order. For example, times 100, 300, 200
     * become 300, 200, 100, and equal times compare as 0.
     */
    public final File[] sortByDate(File[] fileList) {
        List<File> files = Arrays.asList(fileList);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                long l1 = f1.lastModified();
                long l2 = f2.lastModified();
                if (l1 > l2) {
                    return -1;
                } else if (l1 == l2) {
                    return 0;
                } else if (l1 < l2) {
                    return 1;
                }
                return 0;
            }
        });
        return files.toArray(new File[files.size()]);
    }

    /**
     * Does nothing until the action-mode menu exists. It sets both the title and allSelected, so
     * the next select-all tap does the opposite.
     */
    public void setSelectAllState(boolean isAllEnabled) {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_select);

            if (isAllEnabled) {
                item.setTitle(getString(2131820936));
                allSelected = true;
            } else {
                item.setTitle(getString(2131820968));
                allSelected = false;
            }
        }
    }
}
