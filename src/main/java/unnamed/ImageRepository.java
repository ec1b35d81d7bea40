/*
 * Lists status images and videos from four fixed folders and marks the ones that already have a
 * copy in the saved folder. Both lists come back sorted newest first. Copying a status into the
 * saved folder, or deleting its copy, publishes that model on a PublishSubject so that screens can
 * react.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.lanlevio.video.download.fast.downloader.statussaver.data.model.ImageModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;

import rx.subjects.PublishSubject;

/**
 * The messenger's statuses and the copies the app keeps of them. Statuses are read from the
 * messenger's status folders on external storage; saved copies go into a folder of the app's own
 * beside its downloads.
 */
public class ImageRepository {
    /**
     * A PublishSubject delivers only to current subscribers, on the thread that made the change;
     * nothing is replayed to later ones.
     */
    private final PublishSubject<ImageModel> updates = PublishSubject.create();

    /**
     * The context is not kept, so every path is worked out again on each call.
     */
    public ImageRepository(Context context) {
    }

    /** Where the messenger keeps the statuses it has shown, old and new storage layouts. */
    public List<File> getStatusFolders() {
        // Paths for the older and newer storage layouts are all listed; folders that are missing
        // simply yield nothing.
        File root = Environment.getExternalStorageDirectory();
        List<File> folders = new ArrayList<>();
        folders.add(new File(root, "WhatsApp/Media/.Statuses"));
        folders.add(new File(root, "WhatsApp Business/Media/.Statuses"));
        folders.add(new File(root, "Android/media/" + PackageHelper.primaryPackage + "/WhatsApp/Media/.Statuses"));
        folders.add(new File(root, "Android/media/" + PackageHelper.secondaryPackage + "/WhatsApp Business/Media/.Statuses"));
        return folders;
    }

    public File getSavedFolder() {
        return new File(AppPaths.instance().getDownloadPath(), "Statuses");
    }

    /** The status images and videos, newest first, each marked when a copy has been saved. */
    public List<ImageModel> getImages() {
        return getStatusImages();
    }

    public List<ImageModel> getStatusImages() {
        List<ImageModel> images = new ArrayList<>();
        for (File folder : getStatusFolders()) {
            images.addAll(read(folder));
        }
        for (ImageModel image : images) {
            // A status counts as saved when a file of the same name is in the saved folder; the
            // same name found in two status folders yields two entries.
            image.setSelected(new File(getSavedFolder(), image.getName()).exists());
        }
        // Long.compare on the reversed arguments puts the largest lastModified first.
        sortNewestFirst(images);
        return images;
    }

    public List<ImageModel> getSavedImages() {
        // Everything in the saved folder is by definition a saved copy, so each model is marked
        // selected.
        List<ImageModel> images = read(getSavedFolder());
        for (ImageModel image : images) {
            image.setSelected(true);
        }
        sortNewestFirst(images);
        return images;
    }

    /** Each image saved or removed, as it happens. */
    public PublishSubject<ImageModel> getUpdates() {
        return updates;
    }

    /** Saves a copy of the status into the app's folder. */
    public boolean deleteImage(ImageModel image) {
        File folder = getSavedFolder();
        // The folder is created when missing; failing that, nothing is copied and false is
        // returned.
        if (!folder.isDirectory() && !folder.mkdirs()) return false;
        try {
            FileUtils.copyFile(new File(image.getPath()), new File(folder, image.getName()));
        } catch (IOException e) {
            return false;
        }
        // Listeners hear of the change only after the copy has succeeded.
        updates.onNext(image);
        return true;
    }

    /** Deletes the saved copy of the status. */
    public boolean removeImage(ImageModel image) {
        // delete returns false when there is no copy, and then nothing is published.
        boolean removed = new File(getSavedFolder(), image.getName()).delete();
        if (removed) updates.onNext(image);
        return removed;
    }

    private static List<ImageModel> read(File folder) {
        List<ImageModel> images = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles gives null for a missing or unreadable folder, which becomes an empty list.
        if (files == null) return images;
        for (File file : files) {
            String extension = UrlValidator.getExtension(file.getName());
            // The extension is compared exactly, so "a.JPG" is left out; sub-folders are skipped.
            if (file.isFile() && (extension.equals(".jpg") || extension.equals(".jpeg")
                    || extension.equals(".png") || extension.equals(".gif") || extension.equals(".mp4"))) {
                images.add(new ImageModel(file.getAbsolutePath(), file.getName(), file.lastModified(), false, false));
            }
        }
        return images;
    }

    private static void sortNewestFirst(List<ImageModel> images) {
        // Sorts the list in place.
        Collections.sort(images, (a, b) -> Long.compare(b.getLastModified(), a.getLastModified()));
    }
}
