/*
 * Closes the HistoryFragment it was given when the view is clicked, and keeps a reference to that
 * fragment for as long as the view holds this listener.
 */
package unnamed;

import android.view.View;

/** With no history to show, the button leaves the history for the browser. */
public class EmptyHistoryClickListener implements View.OnClickListener {
    private final HistoryFragment fragment;

    public EmptyHistoryClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
