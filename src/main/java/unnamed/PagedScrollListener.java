/*
 * Connects Glide's ListPreloader to a RecyclerView. Scroll events pass through
 * RecyclerToListViewScrollListener, which turns them into the list-style callbacks that
 * ListPreloader uses to start loads for items ahead of the visible ones.
 */
package unnamed;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.recyclerview.RecyclerToListViewScrollListener;

import androidx.recyclerview.widget.RecyclerView;

public final class PagedScrollListener<T> extends RecyclerView.OnScrollListener {
    public final RecyclerToListViewScrollListener delegate;

    public PagedScrollListener(RequestManager config, ListPreloader.PreloadModelProvider<T> callback, ListPreloader.PreloadSizeProvider<T> loadCallback, int initialPageIndex) {
        // The int goes to ListPreloader as its fourth parameter, which sets how many items it
        // preloads.
        ListPreloader<T> adapter = new ListPreloader<>(config, callback, loadCallback, initialPageIndex);
        delegate = new RecyclerToListViewScrollListener(adapter);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only scroll movement is passed on to the delegate.
        delegate.onScrolled(recyclerView, dx, dy);
    }

}
