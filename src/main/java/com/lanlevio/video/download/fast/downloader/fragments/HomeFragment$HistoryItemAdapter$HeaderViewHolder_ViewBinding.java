/*
 * Binds the history header's two views into a HeaderViewHolder and later releases them. Each
 * lookup is by id within source and throws if the view is missing or of another type. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.lanlevio.video.download.fast.downloader.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment$HistoryItemAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public HomeFragment.HistoryItemAdapter.HeaderViewHolder target;

  public HomeFragment$HistoryItemAdapter$HeaderViewHolder_ViewBinding(
      HomeFragment.HistoryItemAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.goHistory = Utils.findRequiredViewAsType(source, 2131296534, "field 'goHistory'", TextView.class);
    target.deleteHistory = Utils.findRequiredViewAsType(source, 2131296459, "field 'deleteHistory'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HistoryItemAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goHistory = null;
    target.deleteHistory = null;
  }
}
