package unnamed;

/** One vault item read by its id. */
public class DownloadDetails extends MediaItem {
}
