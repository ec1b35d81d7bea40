package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every scroll event goes to the ScrollDelegate, which is built once from the config, both
 * callbacks and the starting page index.
 */
public final class PagedScrollListener<T> extends RecyclerView.OnScrollListener {
    public final ScrollDelegate delegate;

    public PagedScrollListener(ListConfig config, jd.a<T> callback, jd.b<T> loadCallback, int initialPageIndex) {
        jd<T> adapter = new jd<>(config, callback, loadCallback, initialPageIndex);
        delegate = new ScrollDelegate(adapter);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        delegate.onScrolled(recyclerView, dx, dy);
    }

}
