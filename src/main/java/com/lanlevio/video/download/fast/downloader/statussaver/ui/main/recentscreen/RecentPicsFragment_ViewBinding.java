/*
 * ButterKnife binding for RecentPicsFragment. The constructor looks up four views in source and
 * writes them into the fragment's fields, and unbind writes null back. It can be unbound only
 * once; a second call throws because target is already null.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.ui.main.recentscreen;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the grid of statuses, its empty-state message, its spinner and its pull-to-refresh.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
public class RecentPicsFragment_ViewBinding implements Unbinder {
  private RecentPicsFragment target;

  public RecentPicsFragment_ViewBinding(RecentPicsFragment target, View source) {
    this.target = target;

    // Each lookup passes the field's name, so the message from a failed lookup names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131296557, "field 'recyclerView'", RecyclerView.class);
    target.noRecentImagesMsgTextView = Utils.findRequiredViewAsType(source, 2131296667, "field 'noRecentImagesMsgTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, 2131296768, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131296868, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecentPicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, and the fields are then nulled through the local copy.
    this.target = null;

    target.recyclerView = null;
    target.noRecentImagesMsgTextView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
  }
}
