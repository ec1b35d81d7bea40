/*
 * Accepts names that do not start with a dot and that MediaUtils.isImage approves; the folder is
 * not checked.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/** Visible image files only. */
public class ImageFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return !name.startsWith(".") && MediaUtils.isImage(name);
    }
}
