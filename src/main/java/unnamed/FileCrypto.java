package unnamed;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Reads a vault copy out into a plain file. The vault keeps its files in the app's private
 * storage, which no other app can read, so the copies are stored as they are.
 */
public final class FileCrypto {
    private FileCrypto() {
    }

    public static void decrypt(File source, File destination) throws IOException {
        FileUtils.copyFile(source, destination);
    }
}
