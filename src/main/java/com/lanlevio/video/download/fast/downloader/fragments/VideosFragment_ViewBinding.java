/*
 * Connects a VideosFragment to its layout: the constructor finds five views under the given root
 * by id and stores each in a field of the fragment, and unbind later sets those same fields to
 * null. Build it only once the root view exists. unbind works once, because a second call finds no
 * fragment and throws.
 */
package com.lanlevio.video.download.fast.downloader.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class VideosFragment_ViewBinding implements Unbinder {
    public VideosFragment fragment;

    public VideosFragment_ViewBinding(VideosFragment videosFragment, View view) {
        this.fragment = videosFragment;
        // Each lookup is required, so a missing id or a view of another class stops binding here
        // with an error that names the field.
        videosFragment.recycler = Utils.findRequiredViewAsType(view, 2131296775, "field 'recycler'", RecyclerView.class);
        videosFragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        videosFragment.emptyView = Utils.findRequiredViewAsType(view, 2131296497, "field 'emptyView'", LinearLayout.class);
        videosFragment.help = Utils.findRequiredViewAsType(view, 2131296541, "field 'help'", LinearLayout.class);
        videosFragment.progressBar = Utils.findRequiredViewAsType(view, 16908301, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        VideosFragment videosFragment = this.fragment;
        if (videosFragment != null) {
            this.fragment = null;
            videosFragment.recycler = null;
            videosFragment.toolbar = null;
            videosFragment.emptyView = null;
            videosFragment.help = null;
            videosFragment.progressBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
