/*
 * RecyclerView adapter for a grid of status files. Each cell loads its file by path with Glide,
 * shows a play mark for videos, and sets its mark and its button icon from the model's isSelected
 * flag. Taps go to the OnItemActionListener, which must be set before any cell is clicked because
 * it is called without a null check. The adapter never changes the list or a flag itself; it only
 * reports the model and the cell's current position.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.ui.main.recentscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.statussaver.data.model.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.MediaUtils;

/** The grid of the messenger's statuses: tap to view, save one, or remove its saved copy. */
public class RecentImageListAdapter extends RecyclerView.Adapter<RecentImageListAdapter.Cell> {

    public interface OnItemActionListener {
        void onItemClicked(ImageModel image, int position);

        /** Save a copy of the status. */
        void onDeleteClicked(ImageModel image, int position);

        /** Remove the saved copy, after asking. */
        void onDeleteRequested(ImageModel image, int position);
    }

    protected final LayoutInflater inflater;
    /**
     * The list starts empty, so getItemCount is 0 before setImages is called. setImages keeps the
     * given list object itself.
     */
    protected List<ImageModel> images = new ArrayList<>();
    protected OnItemActionListener listener;

    public RecentImageListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageModel> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /** Fades out a cell that is about to go. */
    public void removeItemView(View view) {
        // Does nothing for a null view. It neither removes the view nor changes the data, so the
        // item stays until setImages supplies a list without it.
        if (view != null) view.animate().alpha(0f).start();
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Cell(inflater.inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(Cell cell, int position) {
        ImageModel image = images.get(position);
        // A recycled view keeps its alpha, so this undoes any fade left by removeItemView.
        cell.itemView.setAlpha(1f);
        Glide.with(cell.image).load(new File(image.getPath())).centerCrop().into(cell.image);
        cell.play.setVisibility(MediaUtils.isVideo(image.getName()) ? View.VISIBLE : View.GONE);
        cell.saved.setVisibility(image.isSelected() ? View.VISIBLE : View.GONE);
        // A selected status gets the delete icon and an unselected one gets the save icon. The
        // click below picks the listener method by the same flag.
        cell.save.setImageResource(image.isSelected() ? R.drawable.ic_delete : R.drawable.ic_save);
        // The position is read when the click happens, not when the cell is bound, so it reflects
        // moves made after binding. It is RecyclerView.NO_POSITION (-1) once the item has gone.
        cell.image.setOnClickListener(v -> listener.onItemClicked(image, cell.getAdapterPosition()));
        cell.save.setOnClickListener(v -> {
            if (image.isSelected()) {
                listener.onDeleteRequested(image, cell.getAdapterPosition());
            } else {
                listener.onDeleteClicked(image, cell.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class Cell extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView play;
        final ImageView saved;
        final ImageView save;

        Cell(View view) {
            super(view);
            image = view.findViewById(R.id.imageView);
            play = view.findViewById(R.id.status_play);
            saved = view.findViewById(R.id.status_saved);
            save = view.findViewById(R.id.status_save);
        }
    }
}
