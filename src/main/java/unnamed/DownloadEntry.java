package unnamed;

/** A vault item as the item lists read it. */
public class DownloadEntry extends MediaItem {
}
