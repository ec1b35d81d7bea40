/*
 * Binds the recycler view and title of an ImagesFragment from its root view and nulls them on
 * unbind. Either lookup throws if the view is missing or of another type, and a second unbind
 * throws because target was already cleared.
 */
package com.lanlevio.video.download.fast.downloader.vault.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImagesFragment_ViewBinding implements Unbinder {
  public ImagesFragment target;

  public ImagesFragment_ViewBinding(ImagesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296775, "field 'mRecyclerView'", RecyclerView.class);
    // The title id comes from butterknife.R, while the list uses a numeric id.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ImagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.title = null;
  }
}
