/*
 * Narrows a folder listing down to its subfolders whose names do not start with a dot.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/** Visible folders only. */
public class DirectoryEntryFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return !name.startsWith(".") && new File(dir, name).isDirectory();
    }
}
