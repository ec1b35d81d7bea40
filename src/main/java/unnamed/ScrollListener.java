/*
 * Added to a RecyclerView as a scroll listener, it pauses and resumes Glide requests tied to that
 * view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/** Holds back thumbnail loading while a list is flung, and resumes it when the list rests. */
public class ScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Settling is the fling after the finger lifts; both dragging and idle resume requests, so
        // loading continues during a slow drag.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Glide.with(recyclerView).pauseRequests();
        } else {
            Glide.with(recyclerView).resumeRequests();
        }
    }
}
