/*
 * Base adapter for the list of media found for a link, with a callback for download clicks.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.video.download.fast.downloader.model.Item;

/** A list of the media found for a link, each with its download button. */
public abstract class LinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's owner implements this and receives the item whose download was asked for.
     */
    public interface Listener {
        void onDownloadItem(Item item);
    }
}
