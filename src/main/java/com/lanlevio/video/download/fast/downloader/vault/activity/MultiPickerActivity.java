/*
 * Lets the user choose a media folder: it scans every storage root and its subfolders off the UI
 * thread for video files (or image files when videoMode is false), builds one ImageItem per folder
 * with matches, and lists them with a count and a cover thumbnail. The scan fills items and files
 * side by side; items goes to FileAdapter through runOnUiThread, while files feeds
 * ThumbnailProvider for scroll preloading. Loading starts in onCreate if storage permission is
 * held, or in onRequestPermissionsResult once it is granted. Tapping a folder opens PickerActivity
 * with code 0x65, whose selectedImages result is passed back as this activity's result.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.vault.helper.MLinearLayoutManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import org.rm3l.maoni.R;

import dagger.android.AndroidInjection;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DirectoryEntryFilter;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import unnamed.ImageFileFilter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import timber.log.Timber;
import unnamed.PagedScrollListener;
import unnamed.PermissionRequest;
import unnamed.PermissionChecker;
import unnamed.StorageUtils;
import com.bumptech.glide.ListPreloader;
import unnamed.VideoFileFilter;

public class MultiPickerActivity extends BaseActivity {
    public static final String TAG = MultiPickerActivity.class.getSimpleName();

    public FileAdapter adapter;
    public Executor executor;
    /**
     * Folder entries built by the scan; this same list object is later handed to the adapter.
     */
    public List<ImageItem> items = new ArrayList<>();
    /**
     * Selects VideoFileFilter or ImageFileFilter during the scan, the count label in FileAdapter
     * and the extra passed to PickerActivity.
     */
    public boolean videoMode = true;
    /**
     * Cover file of each found folder, appended together with its items entry; ThumbnailProvider
     * reads it by adapter position.
     */
    public ArrayList<File> files = new ArrayList<>();

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492899);
        // Binding must come before setToolbar and showView, which use the bound views; showView
        // does nothing while mRecyclerView is still null.
        ButterKnife.bind(this);
        setToolbar(mToolbar);
        AndroidInjection.inject(this);
        setDefaultStatusBar(this);
        // The spinner stays up until setItems switches to the list after the scan.
        showView(R.id.progress_bar);
        if (videoMode) {
            updateActionBar(true, 2131820967);
        }
        FixedPreloadSizeProvider<File> with = new FixedPreloadSizeProvider<>(150, 150);
        ThumbnailProvider thumbnailProvider = new ThumbnailProvider();
        // Preloads thumbnails ahead of scrolling, taking files from ThumbnailProvider and a fixed
        // 150x150 target size.
        PagedScrollListener pagedScrollListener = new PagedScrollListener(Glide.with(this), (ListPreloader.PreloadModelProvider) thumbnailProvider, with, 10);
        mRecyclerView.addOnScrollListener(pagedScrollListener);
        mRecyclerView.setLayoutManager(new MLinearLayoutManager(this));
        // The adapter exists before any load starts, so the scan's UI callback always has a
        // target.
        adapter = new FileAdapter(this);
        mRecyclerView.setAdapter(adapter);

        final String[] params = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With both storage permissions held the scan starts at once; otherwise the request uses
        // code 1765, which onRequestPermissionsResult checks before loading.
        if (PermissionChecker.hasPermissions(this, params)) {
            loadImages();
        } else {
            final PermissionRequest.PermissionRequestBuilder builder = new PermissionRequest.PermissionRequestBuilder(this, 1765, params);
            builder.setTitle(2131821005);
            builder.setRationale(2131820921);
            builder.setMessage(2131820675);
            builder.setTheme(2131886346);
            final PermissionRequest mRequest = builder.build();
            PermissionChecker.requestPermissions(mRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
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

    // Walks the folder tree and adds every visible folder that holds matching media.
    public void scanDirectory(File dir) {
        // This local array shadows the files field, which is reached as this.files.
        String[] files;
        String[] nonVideoDirList = dir.list(new DirectoryEntryFilter());

        if (nonVideoDirList != null && nonVideoDirList.length > 0) {
            for (String s : nonVideoDirList) {
                File fileTemp = new File(dir.getPath(), s);
                // A folder holding a .nomedia file is skipped along with its whole subtree, since
                // recursion happens only inside this branch.
                if (fileTemp.isDirectory() && !(new File(fileTemp, ".nomedia")).exists()) {
                    if (videoMode) {
                        files = fileTemp.list(new VideoFileFilter());
                    } else {
                        files = fileTemp.list(new ImageFileFilter());
                    }
                    if (files != null && files.length > 0) {
                        // Example: a folder Camera with three matching files adds
                        // ImageItem("Camera", its path, 3, path of the first listed file); which
                        // file comes first depends on the order File.list returns.
                        items.add(new ImageItem(fileTemp.getName(), fileTemp.getPath(), files.length, (new File(fileTemp.getPath(), files[0])).getPath()));
                        this.files.add(new File(fileTemp.getPath(), files[0]));
                    }
                    // Recursion continues into every qualifying subfolder whether or not it had
                    // matches itself.
                    scanDirectory(fileTemp);
                }
            }
        }
    }

    /**
     * Switches between the spinner and the list for the given view id; any other id is ignored.
     */
    public void showView(int id) {
        if (mRecyclerView != null) {
            switch (id) {
                case R.id.progress_bar:
                    mRecyclerView.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
                case R.id.recycler_view:
                    mProgressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the folder picker's result (0x65, the code used when a row is clicked) is handled;
        // its selectedImages list is forwarded unchanged and this screen closes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x65) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectedImages", data.getStringArrayListExtra("selectedImages"));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /** With storage granted (request 1765), the scan starts. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked.
        if (requestCode == 1765 && grantResults.length > 0
                && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    public void loadImages() {
        // The scan runs on executor, and items is emptied before each scan.
        executor.execute(() -> {
            items.clear();
            List storageList = StorageUtils.getStorageList();
            Timber.tag(TAG).d("call: storage list " + storageList);
            Iterator it = storageList.iterator();
            while (it.hasNext()) {
                String rootPath = (String) it.next();
                File file = new File(rootPath);
                String[] files;
                // Each storage root is checked for matches at its own top level here, because
                // scanDirectory only adds entries for subfolders of the folder it is given.
                if (videoMode) {
                    files = file.list(new VideoFileFilter());
                } else {
                    files = file.list(new ImageFileFilter());
                }
                if (files != null && files.length > 0) {
                    items.add(new ImageItem(file.getName(), file.getPath(), files.length, (new File(file.getPath(), files[0])).getPath()));
                    this.files.add(new File(file.getPath(), files[0]));
                }
                scanDirectory(new File(rootPath));
            }
            // Adapter updates and view changes must happen on the UI thread, so the finished list
            // is posted there.
            runOnUiThread(() -> adapter.setItems(items));
        });
    }

    /**
     * Holds the activity only through a WeakReference and reads rows from the list given to
     * setItems; before that call it reports zero rows.
     */
    public static class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public WeakReference<MultiPickerActivity> activityRef;
        public String countSuffix;
        public List<ImageItem> items;
        public LayoutInflater inflater;

        public FileAdapter(MultiPickerActivity activity) {
            activityRef = new WeakReference<>(activity);
            inflater = LayoutInflater.from(activityRef.get());
            // The label appended to each count is fixed once here from videoMode.
            countSuffix = activity.getString(activity.videoMode ? 2131820722 : 2131820922);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileViewHolder(inflater.inflate(2131493015, parent, false));
        }

        /**
         * Returns null before setItems; otherwise position must lie within the list.
         */
        public ImageItem getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        /**
         * Keeps the given list itself rather than a copy, reveals the list view, shows a toast
         * when no folders were found, then redraws all rows.
         */
        public void setItems(List<ImageItem> items) {
            this.items = items;
            if (!items.isEmpty())
                activityRef.get().showView(R.id.recycler_view);
            else {
                activityRef.get().showView(R.id.recycler_view);
                Toast.makeText(activityRef.get(), 2131820898, Toast.LENGTH_SHORT).show();
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FileViewHolder viewHolder = (FileViewHolder) holder;
            ImageItem imageItem = getItem(position);
            if (imageItem != null) {
                viewHolder.name.setText(imageItem.name);
                // Loads the folder's cover file with a one-tenth-size preview first and a
                // placeholder until it arrives; DiskCacheStrategy.RESOURCE caches the decoded
                // result on disk.
                Glide.with(viewHolder.image).load(new File(imageItem.imagePath)).thumbnail(0.1f).apply(RequestOptions.placeholderOf(2131230998)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.image);
                // Example: a count of 3 shows as "3 " followed by countSuffix.
                viewHolder.count.setText(imageItem.count + " " + countSuffix);
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public class FileViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.file_name)
            public TextView name;
            @BindView(R.id.file_count)
            public TextView count;
            @BindView(R.id.image)
            public ImageView image;

            public FileViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens PickerActivity for the tapped folder, passing the Parcelable
                        // ImageItem and videoMode; code 0x65 ties the reply back to
                        // onActivityResult.
                        activityRef.get().startActivityForResult(new Intent(activityRef.get(), PickerActivity.class).putExtra("imageItem", getItem(getAdapterPosition())).putExtra("video", activityRef.get().videoMode), 0x65);
                    }
                });
            }
        }
    }

    /**
     * Supplies preload models by index into files, whose entries are appended in the same order as
     * the adapter rows.
     */
    public class ThumbnailProvider implements ListPreloader.PreloadModelProvider {
        // Only files still on disk are handed to the preloader.
        @Override
        public List<File> getPreloadItems(int i) {
            File file = files.get(i);
            if (!file.exists()) {
                return Collections.emptyList();
            } else {
                return Collections.singletonList(file);
            }
        }

        @Override
        public RequestBuilder<?> getPreloadRequestBuilder(Object obj) {
            // This size matches the 150x150 FixedPreloadSizeProvider passed to the scroll listener.
            return Glide.with(MultiPickerActivity.this).load((File) obj).override(150, 150);
        }
    }

    /**
     * Folder entry sent to PickerActivity through a Parcel: display name, folder path, number of
     * matching files and the path of the cover file.
     */
    public static class ImageItem implements Parcelable {
        public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
            public ImageItem createFromParcel(Parcel in) {
                return new ImageItem(in);
            }

            public ImageItem[] newArray(int size) {
                return new ImageItem[size];
            }
        };
        public String imagePath;
        public int count;
        public String name;
        public String path;

        public ImageItem(String name, String path, int count, String imagePath) {
            this.name = name;
            this.path = path;
            this.count = count;
            this.imagePath = imagePath;
        }

        /**
         * Fields are read in the exact order writeToParcel writes them (name, path, count,
         * imagePath); changing one side requires changing the other.
         */
        public ImageItem(Parcel in) {
            this.name = in.readString();
            this.path = in.readString();
            this.count = in.readInt();
            this.imagePath = in.readString();
        }

        /**
         * Zero means no file descriptors are written to the parcel.
         */
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.path);
            dest.writeInt(this.count);
            dest.writeString(this.imagePath);
        }
    }
}
