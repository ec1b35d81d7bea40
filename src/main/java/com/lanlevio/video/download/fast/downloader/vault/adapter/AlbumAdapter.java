/*
 * RecyclerView adapter for the vault's media grid, with a selection mode. Selection is kept by
 * position in selectedItems, so setItems clears it, and the list must not change order without
 * going through setItems. Clicks, long clicks and toggles are reported to the listener after the
 * adapter has updated its own state. The host reads selectionMode, getSelectedCount and getItem to
 * act on the choice and calls resetSelection to leave the mode.
 */
package com.lanlevio.video.download.fast.downloader.vault.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.video.download.fast.downloader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MediaItem;
import unnamed.MediaUtils;
import unnamed.ThumbnailLoader;

/**
 * The vault's grid. A long press selects an item and starts selection; while selecting, a tap
 * toggles an item, otherwise it opens it.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Cell> {

    public interface OnItemActionListener {
        void onItemClick(MediaItem item);

        void onItemLongClick(MediaItem item);

        void onItemSelectionChanged(MediaItem item);
    }

    /**
     * Set by a long press and cleared only by resetSelection; clearSelection leaves it on.
     */
    public boolean selectionMode;
    /** The selected positions. */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    private final LayoutInflater inflater;
    private final OnItemActionListener listener;
    private List<MediaItem> items = new ArrayList<>();

    public AlbumAdapter(Fragment fragment, OnItemActionListener listener) {
        this.inflater = LayoutInflater.from(fragment.requireContext());
        this.listener = listener;
    }

    public void setItems(List<MediaItem> items) {
        this.items = items;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public MediaItem getItem(int position) {
        return items.get(position);
    }

    public int indexOf(MediaItem item) {
        return items.indexOf(item);
    }

    /**
     * Marks every current position but redraws no cell, so the marks show only once cells are
     * rebound.
     */
    public void selectAll() {
        for (int i = 0; i < items.size(); i++) {
            selectedItems.put(i, true);
        }
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    public void resetSelection() {
        selectionMode = false;
        selectedItems.clear();
    }

    public int getSelectedCount() {
        // This holds because toggle removes deselected positions instead of storing false.
        return selectedItems.size();
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Cell(inflater.inflate(R.layout.item_vault_media, parent, false));
    }

    @Override
    public void onBindViewHolder(Cell cell, int position) {
        MediaItem item = items.get(position);
        boolean video = MediaUtils.isVideo(item.name);
        // Videos and images get a thumbnail with a placeholder for their type; any other file gets
        // the audio icon.
        if (video || MediaUtils.isImage(item.name)) {
            ThumbnailLoader.load(item, video ? R.drawable.ic_item_video_thumb : R.drawable.ic_placeholder, cell.image);
        } else {
            ThumbnailLoader.loadResource(R.drawable.ic_item_audio_thumb, cell.image);
        }
        cell.play.setVisibility(video ? View.VISIBLE : View.GONE);
        // SparseBooleanArray.get returns false for a position that is not stored.
        cell.selected.setVisibility(selectedItems.get(position) ? View.VISIBLE : View.GONE);
        cell.itemView.setOnClickListener(v -> {
            // The position is read at click time, so a cell bound again elsewhere reports its
            // current item.
            int at = cell.getAdapterPosition();
            if (selectionMode) {
                toggle(at);
                listener.onItemSelectionChanged(items.get(at));
            } else {
                listener.onItemClick(items.get(at));
            }
        });
        cell.itemView.setOnLongClickListener(v -> {
            int at = cell.getAdapterPosition();
            // A long press always selects and never deselects, even if the item is already
            // selected. Only this cell is redrawn.
            selectionMode = true;
            selectedItems.put(at, true);
            notifyItemChanged(at);
            listener.onItemLongClick(items.get(at));
            return true;
        });
    }

    /**
     * A deselected position is deleted rather than set to false, which keeps selectedItems.size()
     * equal to the number selected.
     */
    private void toggle(int position) {
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Cell extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView play;
        final View selected;

        Cell(View view) {
            super(view);
            image = view.findViewById(R.id.imageViewMedia);
            play = view.findViewById(R.id.video_play_icon);
            selected = view.findViewById(R.id.selectOverlay);
        }
    }
}
