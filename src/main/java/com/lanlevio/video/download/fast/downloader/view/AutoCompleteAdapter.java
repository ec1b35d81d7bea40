/*
 * Holds three sources (bookmarks, visited pages and typed addresses) and a shown list that the
 * bound rows read. Each setter stores its source and calls update, which either rebuilds the plain
 * list or re-runs the last filter text, so new data still respects what the user typed. Filtering
 * builds its matches off the main thread, and publishResults swaps them into shown. A tap on a row
 * passes that row's address to the listener.
 */
package com.lanlevio.video.download.fast.downloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.Bookmark;

/**
 * The suggestions under the search field: bookmarks, visited pages and typed addresses that
 * contain the text, or the live suggestions when those are on. A tap searches for the row.
 */
public class AutoCompleteAdapter extends RecyclerView.Adapter<AutoCompleteAdapter.Row> implements Filterable {

    /** Where a chosen suggestion or typed text goes. */
    public interface SearchListener {
        void onSearch(String text);
    }

    private final LayoutInflater inflater;
    private final SearchListener listener;
    /**
     * Only reported through isLiveSuggestionsEnabled; the filtering here does not read it.
     */
    private final boolean liveSuggestions;
    /**
     * Decides whether visited pages join both the plain list and the filter's candidates.
     */
    private final boolean showHistory;
    private List<Bookmark> bookmarks = new ArrayList<>();
    private List<Bookmark> histories = new ArrayList<>();
    private List<String> urls = new ArrayList<>();
    /**
     * The rows on screen; every change to it is followed by notifyDataSetChanged.
     */
    private final List<Bookmark> shown = new ArrayList<>();
    /** The text the shown rows were filtered by; empty while they show everything. */
    private CharSequence filtered = "";

    public AutoCompleteAdapter(Context context, SearchListener listener, boolean liveSuggestions, boolean showHistory) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.liveSuggestions = liveSuggestions;
        this.showHistory = showHistory;
    }

    public void setBookmarks(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        update();
    }

    public void setHistories(List<Bookmark> histories) {
        this.histories = histories;
        update();
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
        update();
    }

    /** Shows what arrives: everything known, or the matches of the text filtered by. */
    private void update() {
        // Empty text means no filter is active.
        if (filtered.length() == 0) refresh();
        else getFilter().filter(filtered);
    }

    /** Shows everything known: the bookmarks, and the history when it is asked for. */
    public void refresh() {
        // Typed addresses are not part of this list; they show up only as filter matches.
        shown.clear();
        shown.addAll(bookmarks);
        if (showHistory) shown.addAll(histories);
        notifyDataSetChanged();
    }

    public void setSuggestions(List<Bookmark> suggestions) {
        // Replaces the rows wholesale; filter results arrive here too.
        shown.clear();
        shown.addAll(suggestions);
        notifyDataSetChanged();
    }

    public int getSuggestionCount() {
        return shown.size();
    }

    public boolean isLiveSuggestionsEnabled() {
        return liveSuggestions;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Lowercasing both sides with the root locale makes matching case-insensitive:
                // typing Vid matches a title My Video. Empty text matches every row, since every
                // string contains the empty string.
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                List<Bookmark> matches = new ArrayList<>();
                // A copy, so adding the history does not change the bookmarks list itself.
                List<Bookmark> all = new ArrayList<>(bookmarks);
                if (showHistory) all.addAll(histories);
                for (Bookmark bookmark : all) {
                    if (contains(bookmark.title, text) || contains(bookmark.url, text)) matches.add(bookmark);
                }
                for (String url : urls) {
                    // A typed address shows only once, even when it repeats in urls or already
                    // matched as a bookmark or history row, because each address is checked
                    // against matches, and each one added joins matches.
                    if (contains(url, text) && !hasUrl(matches, url)) {
                        // Typed addresses become title-less bookmarks, so their row shows the
                        // address on both lines.
                        Bookmark typed = new Bookmark();
                        typed.url = url;
                        matches.add(typed);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Remembering the text lets later setter calls apply this filter again.
                filtered = constraint == null ? "" : constraint;
                setSuggestions((List<Bookmark>) results.values);
            }
        };
    }

    private static boolean contains(String value, String text) {
        // A null title or address never matches.
        return value != null && value.toLowerCase(Locale.ROOT).contains(text);
    }

    private static boolean hasUrl(List<Bookmark> list, String url) {
        for (Bookmark bookmark : list) {
            if (url.equals(bookmark.url)) return true;
        }
        return false;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Bookmark suggestion = shown.get(position);
        // With no title, the address fills the first line too.
        row.title.setText(suggestion.title == null || suggestion.title.isEmpty() ? suggestion.url : suggestion.title);
        row.url.setText(suggestion.url);
        row.itemView.setOnClickListener(v -> {
            // The address, not the title, is what gets searched.
            if (listener != null) listener.onSearch(suggestion.url);
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class Row extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView url;

        Row(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            url = view.findViewById(android.R.id.text2);
        }
    }
}
