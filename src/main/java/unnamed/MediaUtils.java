/*
 * Sorts file names into kinds by their extension, checked against fixed lists. Also manages the
 * vault folder under the app's private files directory, where each item's files are created and
 * removed.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.DownloadApp;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** What kind of file a name is, and the vault's own file handling. */
public final class MediaUtils {
    /**
     * Extensions are stored with their leading dot and in lower case, and contains() compares
     * exactly, so a name only matches when UrlValidator.getExtension returns that same form.
     */
    private static final List<String> AUDIO = Arrays.asList(".mp3", ".m4a", ".wav", ".ogg", ".aac", ".flac");
    private static final List<String> IMAGES = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp");
    private static final List<String> DOCUMENTS = Arrays.asList(".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx");
    private static final List<String> ARCHIVES = Arrays.asList(".zip", ".rar", ".7z", ".tar", ".gz");

    private MediaUtils() {
    }

    /**
     * Video extensions come from UrlValidator rather than from a list kept here.
     */
    public static boolean isVideo(String name) {
        return UrlValidator.getVideoExtensions().contains(UrlValidator.getExtension(name));
    }

    public static boolean isImage(String name) {
        return IMAGES.contains(UrlValidator.getExtension(name));
    }

    public static boolean isAudio(String name) {
        return AUDIO.contains(UrlValidator.getExtension(name));
    }

    public static boolean isDocument(String name) {
        return DOCUMENTS.contains(UrlValidator.getExtension(name));
    }

    public static boolean isArchive(String name) {
        return ARCHIVES.contains(UrlValidator.getExtension(name));
    }

    public static boolean isApk(String name) {
        return ".apk".equals(UrlValidator.getExtension(name));
    }

    public static boolean isText(String name) {
        return ".txt".equals(UrlValidator.getExtension(name));
    }

    /** A prefix no other file has, for names that must not clash. */
    public static String randomName() {
        return UUID.randomUUID().toString().replace("-", "") + "_";
    }

    /** The vault's private folder, made on first use. */
    public static File vaultFolder() {
        File folder = new File(DownloadApp.getAppContext().getFilesDir(), "vault");
        // The result of mkdirs is not checked, so the folder is returned even if it could not be
        // created; mkdirs also returns false when the folder already exists.
        folder.mkdirs();
        return folder;
    }

    /** Deletes the item's vault copy, its readable copy and its thumbnail; its row is the caller's. */
    public static void deleteFromVault(MediaItem item) {
        File file = new File(item.path);
        // The readable copy's location is derived by FileCrypto from the vault path. Each delete's
        // result is ignored, so a file that is already gone does not stop the others from being
        // removed.
        FileCrypto.plainFile(file).delete();
        file.delete();
        // A null thumbnailPath means the item has no thumbnail to remove.
        if (item.thumbnailPath != null) new File(item.thumbnailPath).delete();
    }
}
