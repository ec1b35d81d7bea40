/*
 * Orders video variants by bitrate, highest first, so sorting a list puts the best encoding at
 * index zero.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.links.LinkFragment;
import com.twitter.sdk.android.core.models.VideoInfo;

import java.util.Comparator;

/** The highest bitrate first: the best encoding of a video. */
public class VariantComparator implements Comparator<VideoInfo.Variant> {
    public VariantComparator(LinkFragment fragment) {
    }

    @Override
    public int compare(VideoInfo.Variant first, VideoInfo.Variant second) {
        // The arguments are swapped to give descending order, and Long.compare avoids the overflow
        // that subtraction could cause.
        return Long.compare(second.bitrate, first.bitrate);
    }
}
