/*
 * Accepts only names that do not begin with a dot and that MediaUtils counts as video.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/** Visible video files only. */
public class VideoFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return !name.startsWith(".") && MediaUtils.isVideo(name);
    }
}
