/*
 * Moves files between public storage and the encrypted vault. lockFiles encrypts each file into
 * the vault folder, records a MediaItem with its original path through the DAO, and then deletes
 * the source. exportItem decrypts a file back to that recorded path, or to the download directory
 * when none is recorded. Both tell the media scanner, so galleries drop or pick up the file.
 */
package unnamed;

import android.media.MediaScannerConnection;

import com.lanlevio.video.download.fast.downloader.DownloadApp;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** Moves files into the vault's private store, and back to where they came from. */
public final class VaultHelper {
    private VaultHelper() {
    }

    /**
     * Encrypts each readable file into the vault, records it in the album, then deletes the
     * original. A file that cannot be written stays where it is, and the others go on.
     */
    public static void lockFiles(DownloadDao dao, long albumId, List<String> paths) {
        for (String path : paths) {
            File source = new File(path);
            // Missing paths and directories are skipped without error.
            if (!source.isFile()) continue;
            // A random prefix keeps two sources with the same name from colliding in the vault
            // folder.
            File copy = new File(MediaUtils.vaultFolder(), MediaUtils.randomName() + source.getName());
            try {
                FileCrypto.encrypt(source, copy);
            } catch (IOException e) {
                // The partial copy is removed so that no half-written file stays in the vault, and
                // the source is left untouched.
                copy.delete();
                continue;
            }
            MediaItem item = new MediaItem();
            item.albumId = albumId;
            item.name = source.getName();
            item.path = copy.getAbsolutePath();
            item.originalPath = source.getAbsolutePath();
            dao.insert(item);
            // The record is inserted before the source is deleted. If the delete fails, both
            // copies remain and no scan is made.
            if (source.delete()) {
                scan(source);
            }
        }
    }

    /**
     * Writes the item's original bytes back to where it came from (under a new name if that is
     * taken), then deletes its vault copy. Throws when it cannot, so that the item stays.
     */
    public static void exportItem(MediaItem item) throws IOException {
        File target = new File(item.originalPath != null ? item.originalPath
                : new File(DownloadApp.getDownloadDirectory(), item.name).getAbsolutePath());
        // An existing file is never overwritten: a random prefix gives a fresh name in the same
        // folder.
        if (target.exists()) {
            target = new File(target.getParentFile(), MediaUtils.randomName() + target.getName());
        }
        // Decrypt runs first. If it throws, deleteFromVault is never reached, so the vault copy
        // and its record stay.
        FileCrypto.decrypt(new File(item.path), target);
        MediaUtils.deleteFromVault(item);
        scan(target);
    }

    /** Tells the media store that the file came or went, so that galleries follow. */
    private static void scan(File file) {
        MediaScannerConnection.scanFile(DownloadApp.getAppContext(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
