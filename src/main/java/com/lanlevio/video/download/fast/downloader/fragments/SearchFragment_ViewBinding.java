/*
 * Assigns SearchFragment's seven view fields from an inflated layout by id and clears them again
 * on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.lanlevio.video.download.fast.downloader.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.rm3l.maoni.R;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.searchSuggestionRecycler = Utils.findRequiredViewAsType(source, R.id.search_suggestion_recycler, "field 'searchSuggestionRecycler'", RecyclerView.class);
        target.getUrl = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'getUrl'", AppCompatAutoCompleteTextView.class);
        target.clear = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'clear'", ImageView.class);
        target.action = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'action'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.searchUi = Utils.findRequiredViewAsType(source, R.id.search_ui, "field 'searchUi'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // Nulling target before clearing the fields makes a second unbind call throw instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchSuggestionRecycler = null;
        target.getUrl = null;
        target.clear = null;
        target.action = null;
        target.back = null;
        target.toolbar = null;
        target.searchUi = null;
    }
}
