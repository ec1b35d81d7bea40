/*
 * Loads the device's video files from the media store as a LiveData list of SendItem and fills it
 * in the background while observed. onActive checks the storage permissions and queues work on a
 * one-thread executor, which runs the query into the cursor field and hands the cursor to
 * buildVideoList. buildVideoList turns each row's file path into a SendItem, posts a copy each
 * time it reaches a page boundary and posts the full list at the end, then closes the cursor. Only
 * the VIDEO file type produces a query or posts anything.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanlevio.video.download.fast.downloader.AppConfig;
import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.model.SendItem;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VideoLoader  extends LiveData<ArrayList<SendItem>> {


    public Context context;
    public AppConfig.FileType type;
    public String tag = VideoLoader.class.getSimpleName();

    public Executor executor;
    public Cursor cursor;
    /**
     * Page boundaries fall at row index pageIndex * pageSize.
     */
    public int pageSize = 10;
    public int pageIndex = 1;

    public VideoLoader(Context context, AppConfig.FileType type) {
        this.context = context;
        this.type = type;
        // One task at a time, so two activations never read the one cursor together; the thread
        // ends when idle.
        executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    @Override
    public void onActive() {
        super.onActive();
        String[] PERMISSIONS = {
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Without both storage permissions nothing is queued, so the value stays as it was.
        if (EasyPermissions.hasPermissions(DownloadApp.getAppContext(), PERMISSIONS)) {
            executor.execute(() -> {
                // The cursor is kept in the field, so a later activation uses it again instead of
                // querying.
                if (cursor == null) {
                    cursor = queryVideos();
                }
                // A null cursor, from a non-video type or a query that returned null, leaves the
                // value unchanged.
                if (cursor != null) {
                    buildVideoList(type, cursor);
                }
            });
        }
    }

    @Override
    public void onInactive() {
        super.onInactive();

        Timber.tag(tag).d("onActive: not observing" );
    }

    public final Cursor queryVideos() {

        ContentResolver contentResolver = context.getContentResolver();

        Uri uri = null;
        String projection[]  = null;
        String sortOrder  = null;
        switch (type) {
            case VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // DATA holds the file path that buildVideoList reads. The rows come
                // newest-modified first.
                projection = new String[] {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_MODIFIED,
                };

                sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
                break;
        }

        // Only videos are queried; other file types have no source
        if (uri == null) {
            return null;
        }

        Cursor c = contentResolver.query(
                uri,  projection, null, null, sortOrder);

        // ContentResolver.query can return null, and onActive checks for that.
        return c;
    }

    public final void buildVideoList(AppConfig.FileType type, Cursor cursor) {
        ArrayList<SendItem> items = new ArrayList<>();

        // Returns without posting for a non-video type or for a cursor that is already closed.
        if (type != AppConfig.FileType.VIDEO || cursor.isClosed()) {
            return;
        }
        items.clear();

        cursor.moveToFirst();
        SendItem item;

        int count = cursor.getCount();

        if (cursor.isClosed()) {
            // A cursor found closed after counting still gets an empty list posted.
            postValue(items);
            return;
        }
        // Moves back to before the first row; the loop then moves to each index directly.
        cursor.moveToPosition(-1);

        for(int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            int column_index_data  = 0;

            // Only the path column is read. The name is the last segment of that path, taken
            // through File.
            column_index_data = cursor.getColumnIndex(MediaStore.Video.Media.DATA);

            item = new SendItem();

            File file = new File(cursor.getString(column_index_data));
            item.setPath(file.getPath());
            item.setName(file.getName());
            item.setType(AppConfig.FileType.VIDEO);

            items.add(item);

            // Publish the list so far every time another page is filled
            if (i == pageIndex * pageSize) {
                // A copy is posted, since this thread keeps adding to items.
                postValue(new ArrayList<>(items));
                // With pageSize 10 and pageIndex 1, the first partial post comes at i = 10 with 11
                // items. pageIndex then becomes 2, so the next post comes at i = 20 with 21 items.
                // A query with 10 rows or fewer gets only the final post.
                pageIndex += 1;
            }
        }

        // The cursor is closed once all rows have been read.
        cursor.close();

        // The final list is posted without a copy, because this thread adds nothing more.
        // postValue hands values to the main thread, and if several are posted before it runs,
        // observers get only the latest.
        postValue(items);
    }
}
