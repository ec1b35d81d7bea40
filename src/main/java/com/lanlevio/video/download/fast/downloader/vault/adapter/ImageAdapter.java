/*
 * Shows a list of MediaItem entries as grid cells with a thumbnail, a play badge and a selection
 * overlay, and reports selection changes to a SelectionListener. The adapter owns the data list,
 * the selection mode flag and a SparseIntArray of tapped positions; each ImageViewHolder is an
 * inner class, so its click handlers read and change that shared state directly. Binding reads the
 * selection state from selectionTracker, so the tracker must be assigned before the first bind.
 * Outside selection mode a long press toggles an item and the play badge opens PlayerActivity; in
 * selection mode a plain tap toggles it instead.
 */
package com.lanlevio.video.download.fast.downloader.vault.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.PlayerActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.MediaUtils;
import unnamed.SelectionTracker;
import unnamed.MediaItem;
import unnamed.PrefsManager;
import unnamed.ThumbnailLoader;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be assigned by the caller before the first bind, since onBindViewHolder and both click
     * handlers call it without a null check.
     */
    public SelectionTracker selectionTracker;
    public SelectionListener listener;
    /**
     * Null is treated as an empty list: getItemCount returns 0 and getItem returns null.
     */
    public List<MediaItem> items;
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Chooses which gesture toggles selection: taps when true, long presses when false; it also
     * blocks the play button while true.
     */
    public boolean selectionMode = false;
    /**
     * Keys are adapter positions added by taps in selection mode, each mapped to 1; a key that is
     * absent means the position was not tapped into the selection.
     */
    public SparseIntArray selectedPositions = new SparseIntArray();

    /**
     * @param context the context of the activity or fragment
     * @param itemListener the listener notified when items are selected or deselected
     */
    public ImageAdapter(WeakReference<Context> context, SelectionListener itemListener) {
        // The weak reference is read once and the result cast, so the context must be an Activity;
        // the field then holds it directly and is used to start PlayerActivity.
        this.activity = (Activity) context.get();
        listener = itemListener;
        this.inflater = LayoutInflater.from(context.get());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three cases inflate the same layout, so the view type only decides which recycled
        // holders RecyclerView may reuse, not how a cell looks.
        switch (viewType) {
            case 1:
                return new ImageViewHolder(this.inflater.inflate(2131493073, parent, false));
            case 2:
                return new ImageViewHolder(this.inflater.inflate(2131493073, parent, false));
            default:
                return new ImageViewHolder(this.inflater.inflate(2131493073, parent, false));
        }
    }

    public final MediaItem getItem(int position) {
        return this.items != null ? items.get(position) : null;
    }

    // The view type is taken from the saved preference, not from the item
    @Override
    public int getItemViewType(int position) {
        // Falls back to 1 when the preference is absent; every position returns the same value.
        return PrefsManager.getInstance()
                .getInt("prefsViewType", 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder uiElement, int position) {
        MediaItem item = getItem(position);
        if (item != null && uiElement instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) uiElement;
            imageViewHolder.playVideoView.setVisibility(MediaUtils.isVideo(item.name)
                    ? View.VISIBLE
                    : View.GONE);
            // Read from the tracker on every bind so a recycled holder shows the state of its new
            // position, not of the one it showed before.
            imageViewHolder.selectView.setVisibility(!selectionTracker.isSelected(position)
                    ? View.GONE
                    : View.VISIBLE);
            loadThumbnail(item, imageViewHolder.imageView);
        }
    }


    /**
     * Does nothing while DownloadApp.startupFlag is set. The checks run in order and the first
     * match wins: videos and images load the item's own thumbnail with their own resource, the
     * five other kinds all load one fixed resource, and a name matching none leaves the view as it
     * was.
     */
    public final void loadThumbnail(MediaItem thumbnail, ImageView imageView) {
        if (!DownloadApp.startupFlag) {
            if (MediaUtils.isVideo(thumbnail.name)) {
                ThumbnailLoader.load(thumbnail, 2131230998, imageView);
            } else if (MediaUtils.isImage(thumbnail.name)) {
                ThumbnailLoader.load(thumbnail, 2131230936, imageView);
            } else if (MediaUtils.isAudio(thumbnail.name)) {
                ThumbnailLoader.loadResource(2131230926, imageView);
            } else if (MediaUtils.isDocument(thumbnail.name)) {
                ThumbnailLoader.loadResource(2131230926, imageView);
            } else if (MediaUtils.isArchive(thumbnail.name)) {
                ThumbnailLoader.loadResource(2131230926, imageView);
            } else if (MediaUtils.isApk(thumbnail.name)) {
                ThumbnailLoader.loadResource(2131230926, imageView);
            } else if (MediaUtils.isText(thumbnail.name)) {
                ThumbnailLoader.loadResource(2131230926, imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : items.size();
    }

    public interface SelectionListener {

        void onItemSelected(MediaItem thumbnail);

        void onItemDeselected(MediaItem thumbnail);

    }

    /**
     * Non-static so the click handlers can reach the adapter's selectionMode, selectionTracker,
     * selectedPositions, listener and activity.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(2131296556)
        public ImageView imageView;
        @BindView(2131296320)
        public ImageView playVideoView;
        @BindView(2131296580)
        public RelativeLayout selectView;

        public ImageViewHolder(View view) {
            super(view);
            // Binding must come first, because the view fields stay null until ButterKnife fills
            // them and the listener calls below would fail.
            ButterKnife.bind(this, view);
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
            playVideoView.setOnClickListener(this);
        }

        /**
         * Only the thumbnail and the play badge have click listeners, so those are the only ids
         * handled.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case 2131296556:
                    // The overlay and the tracker toggle from the overlay's visibility, while
                    // selectedPositions toggles on its own key; for position 3 the first tap puts
                    // (3, 1) and calls onItemSelected, the second deletes 3 and calls
                    // onItemDeselected.
                    if (selectionMode) {
                        if (selectView.getVisibility() != View.VISIBLE) {
                            selectionTracker.setSelected(getAdapterPosition(), true);
                            selectView.setVisibility(View.VISIBLE);
                        } else {
                            selectionTracker.setSelected(getAdapterPosition(), false);
                            selectView.setVisibility(View.GONE);
                        }
                        // -1 marks a position that is not selected
                        if (selectedPositions.get(getAdapterPosition(), -1) != -1) {
                            // A tap on a selected position deselects it, and the next selects it.
                            selectedPositions.delete(getAdapterPosition());
                            listener.onItemDeselected(getItem(getAdapterPosition()));
                        } else {
                            selectedPositions.put(getAdapterPosition(), 1);
                            listener.onItemSelected(getItem(getAdapterPosition()));
                        }
                    }
                    break;
                case 2131296320:
                    if (!selectionMode) {
                        // The item's path is sent as the "imageItem" extra; getItem returns null
                        // when items is null, so this needs a loaded list.
                        activity.startActivity(new Intent(activity, PlayerActivity.class)
                                .putExtra("imageItem", getItem(getAdapterPosition()).path));
                    }
                    break;
            }


        }

        /**
         * Selection here does not switch selectionMode on and does not touch selectedPositions;
         * onItemSelected is called whether the overlay was turned on or off.
         */
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case 2131296556:
                    if (!selectionMode) {
                        if (selectView.getVisibility() != View.VISIBLE) {
                            selectionTracker.setSelected(getAdapterPosition(), true);
                            selectView.setVisibility(View.VISIBLE);
                        } else {
                            selectionTracker.setSelected(getAdapterPosition(), false);
                            selectView.setVisibility(View.GONE);
                        }
                        listener.onItemSelected(getItem(getAdapterPosition()));
                    }
                    // Returning true consumes the long press so no click is delivered after it;
                    // other ids return false.
                    return true;
            }
            return false;
        }
    }
}
