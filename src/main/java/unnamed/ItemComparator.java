/*
 * Orders items by size from largest to smallest; the fragment passed in is not kept.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.links.LinkFragment;
import com.lanlevio.video.download.fast.downloader.model.Item;

import java.util.Comparator;

/** The largest file first: the best of the media found for a link. */
public class ItemComparator implements Comparator<Item> {
    public ItemComparator(LinkFragment fragment) {
    }

    @Override
    public int compare(Item first, Item second) {
        // Long.compare avoids overflow. With a 2 MB first item and a 5 MB second, it returns 1, so
        // the larger item sorts ahead.
        return Long.compare(second.size, first.size);
    }
}
