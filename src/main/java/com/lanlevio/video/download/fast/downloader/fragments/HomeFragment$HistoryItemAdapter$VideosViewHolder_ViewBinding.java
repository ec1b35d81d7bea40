/*
 * Binds the speed-dial row's nested RecyclerView into a VideosViewHolder, failing at construction
 * if the id is missing or is not a RecyclerView. unbind nulls the field once; a repeated call
 * throws IllegalStateException because target was already cleared.
 */
package com.lanlevio.video.download.fast.downloader.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment$HistoryItemAdapter$VideosViewHolder_ViewBinding implements Unbinder {
  public HomeFragment.HistoryItemAdapter.VideosViewHolder target;

  public HomeFragment$HistoryItemAdapter$VideosViewHolder_ViewBinding(
      HomeFragment.HistoryItemAdapter.VideosViewHolder target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, 2131296775, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HistoryItemAdapter.VideosViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
