/*
 * Binds the five views of a history row into a ViewHolder and releases them on unbind.
 * ViewHolder's constructor attaches click listeners to relative and delIcon right after binding,
 * so both must be found here; each lookup throws when its view is absent or of another type.
 * unbind clears target first, so a second call throws IllegalStateException.
 */
package com.lanlevio.video.download.fast.downloader.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment$HistoryItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeFragment.HistoryItemAdapter.ViewHolder target;

  public HomeFragment$HistoryItemAdapter$ViewHolder_ViewBinding(
      HomeFragment.HistoryItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.navIcon = Utils.findRequiredViewAsType(source, 2131296702, "field 'navIcon'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, 2131296571, "field 'itemTitle'", TextView.class);
    target.textUrl = Utils.findRequiredViewAsType(source, 2131296893, "field 'textUrl'", TextView.class);
    target.delIcon = Utils.findRequiredViewAsType(source, 2131296455, "field 'delIcon'", ImageView.class);
    target.relative = Utils.findRequiredViewAsType(source, 2131296780, "field 'relative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HistoryItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navIcon = null;
    target.itemTitle = null;
    target.textUrl = null;
    target.delIcon = null;
    target.relative = null;
  }
}
