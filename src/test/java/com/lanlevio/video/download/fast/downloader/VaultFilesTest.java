/*
 * Tests the vault's files from start to finish on a real folder named Movies on the first storage
 * volume, filled with files that all hold the CLIP bytes. Each test first sets a PIN through
 * VaultPinTest.setUp. The screens send requests to VaultIntentService, which Robolectric only
 * records, and runService then runs the latest one by hand. The helpers act and confirm drive the
 * grid's selection bar and the confirmation dialogs. read and readableCopies look at the decrypted
 * or shared copies in the app's caches. The tests check that files leave their folder encrypted,
 * come back with their exact bytes, and leave no readable copies behind.
 */
package com.lanlevio.video.download.fast.downloader;

import static com.lanlevio.video.download.fast.downloader.Screens.await;
import static com.lanlevio.video.download.fast.downloader.Screens.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.video.download.fast.downloader.vault.VaultIntentService;
import com.lanlevio.video.download.fast.downloader.vault.activity.ImageViewerActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.MultiPickerActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.PickerActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.ShareViaActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.VaultActivity;
import com.lanlevio.video.download.fast.downloader.vault.fragment.VaultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.MediaUtils;
import unnamed.StorageUtils;

/** The vault's files: picked in, kept encrypted, opened, shared, unlocked and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class VaultFilesTest {
    /**
     * Known content, so unlocked, played and shared files can be compared with it byte for byte.
     */
    static final byte[] CLIP = "the clip's own bytes".getBytes();
    /**
     * The Movies folder, recreated before each test.
     */
    File folder;

    @Before
    public void storage() {
        // Grants storage access up front, so the screens under test do not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first volume StorageUtils reports is where the pickers look for folders.
        folder = new File(StorageUtils.getStorageList().get(0), "Movies");
        folder.mkdirs();
    }

    /**
     * Writes CLIP into the named file, replacing any earlier content, and returns the file.
     */
    File file(String name) throws Exception {
        File file = new File(folder, name);
        Files.write(file.toPath(), CLIP);
        return file;
    }

    /** Runs the vault service on the request the screen last sent it. */
    static void runService() {
        // Takes the next recorded service request; the test fails if it was meant for another
        // service.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VaultIntentService.class.getName(), request.getComponent().getClassName());
        // Delivers the request with flags 0 and start id 1; callers then wait on the results with
        // await.
        Robolectric.buildService(VaultIntentService.class, request).create().startCommand(0, 1);
    }

    static RecyclerView grid(VaultFragment vault) {
        return vault.getView().findViewById(R.id.recycler);
    }

    /** Long-presses the grid's item and picks this action from the selection bar. */
    static void act(VaultFragment vault, int position, int action) throws Exception {
        // A long press starts the selection with the item at this position selected.
        grid(vault).findViewHolderForAdapterPosition(position).itemView.performLongClick();
        // The selection bar is held in a private field named actionMode, read by reflection;
        // renaming that field breaks this helper.
        Field field = VaultFragment.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        ((ActionMode) field.get(vault)).getMenu().performIdentifierAction(action, 0);
        // Lets the action's posted work and any dialog it opens settle.
        Screens.settle();
    }

    /** Confirms the dialog, whose title reads the same as its button. */
    static void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's follow-up work is given time to run before the caller checks anything.
        Screens.settle();
    }

    /** The bytes of a shared copy, which the provider serves from the app's external cache. */
    static byte[] read(Uri uri) throws Exception {
        // The copy's file name is the Uri's last path segment.
        File copy = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), uri.getLastPathSegment());
        return Files.readAllBytes(copy.toPath());
    }

    @Test
    public void aPickedVideoIsHiddenEncryptedPlaysAndUnlocksToItsBytes() throws Exception {
        File clip = file("clip.mp4");
        // Sets PIN 1234 and a recovery e-mail, then returns the unlocked vault screen.
        VaultActivity activity = VaultPinTest.setUp("1234", "me@example.com");
        VaultFragment vault = VaultPinTest.vault(activity);
        // The add button starts the folder picker for a result.
        vault.getView().findViewById(R.id.add_fab).performClick();
        ShadowActivity.IntentForResult folders = shadowOf(activity).getNextStartedActivityForResult();
        MultiPickerActivity picker = Robolectric.buildActivity(MultiPickerActivity.class, folders.intent).setup().get();
        // The folder list fills in the background, so the test waits for Movies to be listed.
        assertTrue(await(() -> Screens.find(picker.mRecyclerView, "Movies") != null));
        click(picker.mRecyclerView, "Movies");
        ShadowActivity.IntentForResult files = shadowOf(picker).getNextStartedActivityForResult();
        PickerActivity pick = Robolectric.buildActivity(PickerActivity.class, files.intent).setup().get();
        Screens.settle();
        // Forced visible so it can be pressed before anything is picked; that first press must not
        // finish the picker.
        pick.importButton.setVisibility(View.VISIBLE);
        pick.importButton.performClick();
        assertFalse(pick.isFinishing());
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        // Selects the one file in the folder, clip.mp4; the second press then finishes with it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick.importButton.performClick();
        assertTrue(pick.isFinishing());

        // Robolectric does not pass results back on its own, so each is handed on by hand,
        // innermost first: file picker to folder picker, then folder picker to the vault.
        picker.onActivityResult(files.requestCode, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        shadowOf(activity).receiveResult(folders.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs the lock request that the vault sent once it received the picked files.
        runService();
        assertTrue(await(() -> grid(vault).getAdapter().getItemCount() == 1));
        // Locking moves the file out of its folder.
        assertFalse(clip.exists());
        File hidden = MediaUtils.vaultFolder().listFiles()[0];
        // The vault's copy must not hold the plain bytes.
        assertFalse(Arrays.equals(CLIP, Files.readAllBytes(hidden.toPath())));

        grid(vault).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        // The player sets its video Uri asynchronously, so the test waits for it.
        assertTrue(await(() -> shadowOf(player.videoView).getVideoURIString() != null));
        String played = Uri.parse(shadowOf(player.videoView).getVideoURIString()).getPath();
        // The played file is a decrypted copy with the original bytes.
        assertArrayEquals(CLIP, Files.readAllBytes(new File(played).toPath()));

        act(vault, 0, R.id.unlock);
        confirm();
        runService();
        // The length is awaited first because the file may still be partly written.
        assertTrue(await(() -> clip.length() == CLIP.length));
        assertArrayEquals(CLIP, Files.readAllBytes(clip.toPath()));
        // With nothing left, the vault hides its grid.
        assertTrue(await(() -> grid(vault).getVisibility() == View.GONE));
    }

    @Test
    public void anItemThatCannotBeUnlockedEndsTheTaskOnce() throws Exception {
        File photo = file("photo.jpg");
        VaultActivity activity = VaultPinTest.setUp("1234", "me@example.com");
        VaultFragment vault = VaultPinTest.vault(activity);
        // Locks directly, with no pickers.
        VaultActivity.lock(activity, new ArrayList<>(Arrays.asList(photo.getPath())));
        runService();
        assertTrue(await(() -> grid(vault).getAdapter().getItemCount() == 1));
        // Deleting the vault's stored file makes the coming unlock fail.
        assertTrue(MediaUtils.vaultFolder().listFiles()[0].delete());
        AtomicInteger completes = new AtomicInteger();
        // Counts every COMPLETE that arrives as the DATA extra of the local vault_progress
        // broadcast.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("COMPLETE".equals(intent.getStringExtra("DATA"))) completes.incrementAndGet();
            }
        }, new IntentFilter("vault_progress"));
        act(vault, 0, R.id.unlock);
        confirm();
        runService();
        // Waits for the first COMPLETE, then settles so that any later one would arrive before the
        // count is checked.
        assertTrue(await(() -> completes.get() > 0));
        Screens.settle();
        // Exactly one: a failing item must not end the task twice.
        assertEquals(1, completes.get());
    }

    @Test
    public void aFolderThatCannotBeReadListsNothing() {
        // An entry for a folder path that does not exist.
        MultiPickerActivity.ImageItem gone = new MultiPickerActivity.ImageItem("Gone", "/no/such/folder", 1, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerActivity.class).putExtra("imageItem", gone);
        PickerActivity pick = Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
        // The picker opens and shows an empty list.
        assertEquals(0, ((RecyclerView) pick.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void picturesOpenInTheViewerWhichSharesAndMovesOneOutThenTheGridSharesAndDeletes() throws Exception {
        File photo = file("photo.jpg");
        File other = file("other.jpg");
        VaultActivity activity = VaultPinTest.setUp("1234", "me@example.com");
        VaultFragment vault = VaultPinTest.vault(activity);
        // Two pictures are locked in one request.
        VaultActivity.lock(activity, new ArrayList<>(Arrays.asList(photo.getPath(), other.getPath())));
        runService();
        assertTrue(await(() -> grid(vault).getAdapter().getItemCount() == 2));
        // Both are moved out of the Movies folder.
        assertFalse(photo.exists() || other.exists());

        // A picture opens in the image viewer, not the player.
        grid(vault).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), view.getComponent().getClassName());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, view).setup().get();
        Screens.settle();
        viewer.findViewById(R.id.btn_share).performClick();
        assertTrue(await(() -> shadowOf(viewer).peekNextStartedActivity() != null));
        // The viewer starts a chooser; the send intent is carried inside it as its EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is a readable copy holding the original bytes.
        assertArrayEquals(CLIP, read(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        viewer.findViewById(R.id.btn_move_to_album).performClick();
        confirm();
        runService();
        // A missing file has length 0, so the sum equals one CLIP only when exactly one picture is
        // back.
        assertTrue(await(() -> photo.length() + other.length() == CLIP.length));
        // The test does not fix which picture came back, so it checks whichever exists.
        assertArrayEquals(CLIP, Files.readAllBytes((photo.exists() ? photo : other).toPath()));
        assertTrue(await(() -> grid(vault).getAdapter().getItemCount() == 1));

        // Sharing from the grid sends its streams as a list.
        act(vault, 0, R.id.share);
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> streams = shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(CLIP, read(streams.get(0)));

        // Sharing from the grid left exactly one decrypted copy in the cache.
        assertEquals(1, readableCopies().length);
        act(vault, 0, R.id.delete);
        confirm();
        // Deleting the last item empties the grid, so it is hidden.
        assertTrue(await(() -> grid(vault).getVisibility() == View.GONE));
        assertEquals(0, MediaUtils.vaultFolder().listFiles().length);
        assertEquals(0, readableCopies().length);
        // Deleting does not put the picture back in its folder.
        assertFalse(photo.exists() && other.exists());
    }

    /** A gallery app's provider: a real picture, shared under a number, with its display name and type. */
    public static class GalleryProvider extends MediaStoreProvider {
        /**
         * Set by the test before the provider is registered; every request opens this file.
         */
        static File picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers every query with a single display name, whatever projection was asked for.
            MatrixCursor row = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            row.addRow(new Object[]{"Teapot.jpg"});
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file read-only, whatever mode the caller asked for.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a JPEG picture.
            return "image/jpeg";
        }
    }

    @Test
    public void aGallerysSharedPictureLandsAsAPictureAndTheViewersDeleteLeavesNoReadableCopy() throws Exception {
        // The file has no extension, so any name ending in .jpg has to come from the provider's
        // display name.
        GalleryProvider.picture = file("sent");
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        Intent send = new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/4701"));
        ShareViaActivity share = Robolectric.buildActivity(ShareViaActivity.class, send).setup().get();
        // The share screen imports the picture and then finishes by itself.
        assertTrue(await(share::isFinishing));
        VaultActivity activity = VaultPinTest.setUp("1234", "me@example.com");
        VaultFragment vault = VaultPinTest.vault(activity);
        assertTrue(await(() -> grid(vault).getAdapter().getItemCount() == 1));
        // The stored name ends with the display name; the part before the underscore is not
        // checked.
        assertTrue(MediaUtils.vaultFolder().listFiles()[0].getName().endsWith("_Teapot.jpg"));

        grid(vault).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), view.getComponent().getClassName());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, view).setup().get();
        Screens.settle();
        // Opening the viewer left exactly one decrypted copy.
        assertEquals(1, readableCopies().length);
        // A vault file that cannot be read ends the share with a message, not a waiting dialog.
        File hidden = MediaUtils.vaultFolder().listFiles()[0];
        File aside = new File(hidden.getParent(), "aside");
        // Moving the stored file aside makes it unreadable for the share below.
        assertTrue(hidden.renameTo(aside));
        viewer.findViewById(R.id.btn_share).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Could not share the file", ShadowToast.getTextOfLatestToast());
        // Putting it back lets the delete that follows find it.
        assertTrue(aside.renameTo(hidden));
        viewer.findViewById(R.id.btn_delete).performClick();
        confirm();
        // Deletion runs in the background, so the test waits for the folder to empty.
        assertTrue(await(() -> MediaUtils.vaultFolder().listFiles().length == 0));
        assertEquals(0, readableCopies().length);
    }

    /** The decrypted copies of vault files that thumbnails and the player read. */
    static File[] readableCopies() {
        // listFiles returns null when the folder does not exist yet, which counts as no copies.
        File[] copies = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vault").listFiles();
        return copies == null ? new File[0] : copies;
    }
}
