/*
 * Shows a PIN-protected vault of encrypted media as a grid, and handles selection, sharing,
 * unlocking and deleting of its items. On the first visit it offers a setup screen that hosts a
 * PinFragment for choosing a PIN; on later visits it hosts a PinFragment for entering it. Only
 * after the PIN succeeds does it build the album grid, which observes the shared
 * BookmarkViewModel. Long-pressing an item opens a contextual ActionMode whose callback decrypts
 * items for sharing, sends unlock requests to VaultIntentService, or deletes records and files on
 * a background executor. The shared fields isBusy, actionMode and the adapter's selection tie
 * these paths together, and status messages from the view model switch a busy overlay on and off.
 */
package com.lanlevio.video.download.fast.downloader.vault.fragment;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.AppConfig;
import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.PlayerActivity;
import com.lanlevio.video.download.fast.downloader.vault.VaultIntentService;
import com.lanlevio.video.download.fast.downloader.vault.activity.ImageViewerActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.MultiPickerActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.PinFragment;
import com.lanlevio.video.download.fast.downloader.vault.adapter.AlbumAdapter;
import com.lanlevio.video.download.fast.downloader.vault.view.AutoFitRecyclerView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.michaelflisar.gdprdialog.GDPRConsent;

import dagger.android.DispatchingAndroidInjector;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.rm3l.maoni.R;

import unnamed.BookmarkViewModel;
import unnamed.OvershootItemAnimator;
import unnamed.FileUriHelper;
import unnamed.FileCrypto;
import unnamed.MediaUtils;
import timber.log.Timber;
import androidx.lifecycle.Observer;
import unnamed.DownloadDao;
import androidx.lifecycle.ViewModelProvider;
import unnamed.PermissionChecker;
import com.michaelflisar.gdprdialog.GDPR;
import unnamed.Injector;
import unnamed.HasSupportFragmentInjector;
import unnamed.PrefsManager;
import unnamed.BaseFragment;
import unnamed.ScrollListener;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.MediaItem;
import unnamed.Album;

public class VaultFragment extends BaseFragment implements View.OnClickListener, AlbumAdapter.OnItemActionListener, HasSupportFragmentInjector {
    /**
     * Injected DAO; it is used only by the delete action, which removes the selected items'
     * records before their files are deleted.
     */
    @Inject
    public DownloadDao vaultRepository;
    /**
     * Container for the child PinFragment used by both setup and verification; it is made visible
     * while a PIN screen is up and hidden once the albums show.
     */
    @BindView(R.id.vault_frame)
    FrameLayout vault_frame;
    /**
     * Reused by the start button if it already exists; configureViewModel always replaces it with
     * a fresh verification instance created with 101, while setup uses 102.
     */
    PinFragment pinFragment;
    /**
     * Injected executor for share decryption and deletion; both post their results back through
     * DownloadApp.runOnMainThread before they touch views.
     */
    @Inject
    public Executor backgroundExecutor;
    /**
     * Obtained with the activity as owner, so it is the same instance that other fragments of the
     * activity see; setupViewModel and onCreateView both fetch it from that provider.
     */
    private BookmarkViewModel viewModel;
    /**
     * Handed out by supportFragmentInjector so that child fragments can be injected through this
     * fragment.
     */
    @Inject
    public DispatchingAndroidInjector<Fragment> androidInjector;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Album grid whose column count comes from getSpanCount; it also anchors the "wait for task"
     * snackbars.
     */
    @BindView(R.id.recycler)
    AutoFitRecyclerView mRecyclerView;
    @BindView(R.id.emptyImage)
    ImageView emptyImage;
    @BindView(R.id.emptyText)
    TextView emptyText;
    /**
     * Empty-vault panel with emptyImage and emptyText; it is shown when the flattened album list
     * has no items.
     */
    @BindView(R.id.empty)
    LinearLayout empty;
    /**
     * Panel shown while no PIN has been set; its start button opens the PIN setup.
     */
    @BindView(R.id.setup)
    RelativeLayout setup;
    @BindView(R.id.start)
    MaterialButton start;
    @BindView(R.id.add_fab)
    FloatingActionButton add;
    /**
     * Text inside the busy overlay, filled from status messages or with the locking text.
     */
    @BindView(R.id.message)
    AppCompatTextView message;
    @BindView(R.id.ad_container)
    RelativeLayout adContainer;
    /**
     * Busy overlay, shown and animated while a vault task runs and hidden on "COMPLETE".
     */
    @BindView(R.id.shimmer_layout)
    ShimmerLayout shimmer;
    /**
     * Non-null only while the contextual bar is shown; finishActionMode sets it back to null so
     * that the next selection starts a new mode.
     */
    ActionMode actionMode = null;
    /**
     * Contextual menu of the most recent action mode, kept so that selection callbacks outside the
     * callback can swap the select-all icon; it is not cleared when the mode ends.
     */
    Menu optionsMenu = null;
    AlbumAdapter albumAdapter;
    View rootView;
    String logTag = VaultFragment.class.getSimpleName();
    /**
     * isSetupDone mirrors the preference "prefsIsLockedModified". isVerified becomes true only
     * after the PIN is entered or set in this instance, and onActivityCreated resets it to false.
     */
    boolean isSetupDone = false, isVerified = false;
    /**
     * Set while any status message other than "COMPLETE" is shown, or when VaultIntentService is
     * found running as the view is created; while it is set, opening and selecting items are
     * refused.
     */
    boolean isBusy = false;
    /**
     * ActionMode Callback
     */
    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        // Inflates the contextual menu and keeps a reference to it in optionsMenu; returning true
        // lets the mode start.
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate contextual menu
            mode.getMenuInflater().inflate(R.menu.menu_album_action, menu);
            optionsMenu = menu;


            return true;

        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The white icon shows while not every item is selected and the other icon when all
            // are; for example, 2 of 5 selected gives the white one. The same rule is repeated in
            // onItemSelectionChanged and onItemLongClick.
            if (albumAdapter != null && albumAdapter.selectedItems.size() != albumAdapter.getItemCount())
                menu.findItem(R.id.select_all).setIcon(R.drawable.ic_select_all_white_24dp);
            else
                menu.findItem(R.id.select_all).setIcon(R.drawable.ic_select_all_24dp);


            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Each handled item returns true; unknown ids return false so that other handlers may
            // act.
            switch (item.getItemId()) {
                case R.id.select_all:

                    // Select-all works as a toggle: with some items unselected it selects
                    // everything, and with all selected it clears the selection and ends the mode.
                    if (albumAdapter != null && albumAdapter.selectedItems.size() != albumAdapter.getItemCount()) {
                        Timber.tag(logTag).d("onActionItemClicked: selectiong all");
                        albumAdapter.selectAll();
                        albumAdapter.notifyDataSetChanged();
                        ((AppCompatActivity) getActivity()).supportInvalidateOptionsMenu();
                        Timber.tag(logTag).d("onActionItemClicked: selected size " + albumAdapter.getItemCount());
                        // Title is the selected count plus a resource word, for example "5
                        // selected".
                        actionMode.setTitle(albumAdapter.getSelectedCount() + " " + getResources().getString(R.string.text_selected));

                        // Invalidating reruns onPrepareActionMode, which swaps the select-all icon
                        // to match the new selection.
                        actionMode.invalidate();
                    } else {
                        Timber.tag(logTag).d("onActionItemClicked  unselecting all");
                        albumAdapter.clearSelection();
                        albumAdapter.notifyDataSetChanged();
                        // Ends the bar, so onDestroyActionMode runs clearSelection as well; by the
                        // time the explicit call below runs, actionMode is already null and only
                        // the adapter reset repeats.
                        finishActionMode();
                        clearSelection();

                        Timber.tag(logTag).d("onActionItemClicked: selected size " + albumAdapter.getItemCount());

                    }

                    return true;

                case R.id.share:

                    // With nothing selected the action does nothing but still reports the click as
                    // handled.
                    if (albumAdapter != null && albumAdapter.selectedItems.size() > 0) {
                        showProgress();
                        // Filled only on the background thread and read on the main thread after
                        // the loop has finished and the work has been posted back.
                        List<String> paths = new ArrayList<>();
                        backgroundExecutor.execute(() -> {
                            // The selection size is read once on the background thread, and the
                            // loop walks the keys up to that count.
                            int size = albumAdapter.selectedItems.size();

                            for (int i = 0; i < size; i++) {
                                // keyAt(i) yields the adapter position of the i-th selected entry,
                                // and getItem maps it to its MediaItem.
                                MediaItem mediaItem = albumAdapter.getItem(albumAdapter.selectedItems.keyAt(i));


                                try {

                                    File src = new File(mediaItem.path);

                                    // Each item is decrypted into the external cache directory
                                    // under a prefixed name; only these copies are ever shared,
                                    // never the vault file itself.
                                    File dest = new File(DownloadApp.getAppContext().getExternalCacheDir(), File.separator + MediaUtils.randomName() + mediaItem.name);

                                    // The try block is per item, so one failed decryption is
                                    // logged and skipped while the rest are still shared.
                                    FileCrypto.decrypt(src, dest);
                                    paths.add(dest.getAbsolutePath());


                                } catch (Exception e) {
                                    Timber.tag(logTag).d(": share " + e);
                                }
                            }

                            // Back on the main thread, because shareFiles starts an activity and
                            // the selection changes the views. A screen left meanwhile shares
                            // nothing.
                            DownloadApp.runOnMainThread(() -> {
                                hideProgress();
                                clearSelection();
                                if (isAdded()) shareFiles(paths);
                                // Cleared after shareFiles has read the paths; clearSelection
                                // above has already reset the adapter through resetSelection.
                                albumAdapter.selectedItems.clear();
                            });
                        });
                    }
                    return true;
                // Unlock asks for confirmation first; on confirm it sends only item ids to
                // VaultIntentService, and progress after that arrives through statusMessage.
                case R.id.unlock:
                    AlertDialog.Builder builder = new AlertDialog
                            .Builder(getActivity(), R.style.AlertDialogCustom);
                    builder.setTitle(getString(R.string.unlock));
                    builder.setMessage(getString(R.string.unlock_text));
                    builder.setPositiveButton(getString(R.string.unlock), (dialog, id1) -> {
                        dialog.cancel();
                        // Item ids only; null items from getItem are skipped.
                        List<Long> files = new ArrayList<>();
                        int size = albumAdapter.selectedItems.size();
                        Timber.tag(logTag).d(": size " + size);
                        for (int i = 0; i < size; i++) {
                            MediaItem mediaItem = albumAdapter.getItem(albumAdapter.selectedItems.keyAt(i));
                            Timber.tag(logTag).d(": addign item " + String.valueOf(mediaItem) + " key " + albumAdapter.selectedItems.keyAt(i) + " val " + albumAdapter.selectedItems.get(albumAdapter.selectedItems.keyAt(i)));
                            if (mediaItem != null) {
                                files.add(mediaItem.id);
                            }
                        }

                        Timber.tag(logTag).d("onClick: unlock list size " + files);
                        try {
                            Intent intent = new Intent(getActivity(), VaultIntentService.class);
                            intent.setAction("com.gallery.lock.secure.action.unlock");
                            // An ArrayList is Serializable, so the cast lets the whole id list
                            // travel as a single extra under the service's data key.
                            intent.putExtra("com.gallery.lock.secure.extra.data", (Serializable) files);
                            // Any exception from building or starting the service is caught and
                            // logged, so the selection below is still cleared.
                            getActivity().startService(intent);

                        } catch (Exception e) {
                            Timber.tag(logTag).d(": exception in adding file to vault" + e);

                        }


                        // The selection is cleared right after the handoff rather than when the
                        // service finishes, because the id list no longer depends on it.
                        finishActionMode();
                        albumAdapter.clearSelection();
                        albumAdapter.notifyDataSetChanged();
                        // Dialog callbacks already run on the main thread, so runOnUiThread runs
                        // this block at once.
                        getActivity().runOnUiThread(() -> {
                            hideProgress();
                            clearSelection();
                        });
                    });


                    // Cancelling also clears the selection and ends the bar, so nothing stays
                    // selected.
                    builder.setNegativeButton(getString(R.string.cancel), (dialog, id1) -> {
                        dialog.cancel();
                        getActivity().runOnUiThread(() -> {
                            hideProgress();
                            clearSelection();
                        });

                    });
                    builder.show();
                    return true;
                // Delete asks for confirmation; on confirm it removes the database records first,
                // then deletes each item's thumbnail and encrypted file on disk.
                case R.id.delete:
                    if (albumAdapter != null && albumAdapter.selectedItems.size() > 0) {


                        builder = new AlertDialog
                                .Builder(getActivity(), R.style.AlertDialogCustom);
                        builder.setTitle(getString(R.string.txt_delete));
                        builder.setMessage(getString(R.string.delete_text));
                        builder.setPositiveButton(getString(R.string.txt_delete), (dialog, id1) -> {
                            dialog.dismiss();
                            showProgress();

                            backgroundExecutor.execute(() -> {

                                // Whole MediaItems are collected because the DAO delete and the
                                // file removal both need them.
                                List<MediaItem> files = new ArrayList<>();
                                int size = albumAdapter.selectedItems.size();

                                for (int i = 0; i < size; i++) {
                                    MediaItem mediaItem = albumAdapter.getItem(albumAdapter.selectedItems.keyAt(i));

                                    files.add(mediaItem
                                    );
                                }

                                // The boolean results of File.delete are not checked, so a file
                                // that is missing or cannot be removed produces no error.
                                vaultRepository.delete(files);
                                for (MediaItem file :
                                        files) {
                                    // Each path is checked for null and existence before deletion;
                                    // a missing thumbnail does not stop the main file from being
                                    // removed.
                                    if (file.thumbnailPath != null) {
                                        File thumbnail = new File(file.thumbnailPath);
                                        if (thumbnail.exists())
                                            thumbnail.delete();
                                    }
                                    if (file.path != null) {
                                        File path = new File(file.path);
                                        if (path.exists())
                                            path.delete();
                                    }

                                }

                                // clearSelection empties the selection on the main thread, where the
                                // grid reads it.
                                DownloadApp.runOnMainThread(() -> {
                                    hideProgress();
                                    clearSelection();
                                });


                            });

                        });

                        // Cancel only dismisses the dialog; the selection and the bar stay, so
                        // another action can be chosen.
                        builder.setNegativeButton(getString(R.string.cancel), (dialog, id1) -> {
                            dialog.dismiss();


                        });

                        builder.setCancelable(true);
                        builder.show();
                    } else {
                        // Nothing selected: the click is only logged.
                        Timber.tag(logTag).d("onActionItemClicked: size was 0");
                    }
                    return true;
                default:
                    return false;
            }
        }

        // Runs however the mode ends, whether from the close button or from finish();
        // clearSelection resets the adapter and nulls actionMode so that the next selection starts
        // a fresh mode.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            clearSelection();

        }
    };

    /**
     * Does nothing before setupAlbums has created the adapter; otherwise it leaves selection mode,
     * resets and redraws the grid, and ends the contextual bar.
     */
    public void clearSelection() {

        if (albumAdapter != null) {
            albumAdapter.selectionMode = false;
            albumAdapter.resetSelection();
            albumAdapter.notifyDataSetChanged();
            finishActionMode();
        }
    }

    @Override
    public void onItemClick(MediaItem item) {

        // Items cannot be opened while a vault task runs. An image opens in the viewer at its
        // place; anything else plays, and the player gets only the item id.
        if (!isBusy) {
            // MediaUtils.isImage decides from the file name; the viewer receives the item's index
            // in the adapter's current list.
            if (MediaUtils.isImage(item.name)) {
                startActivity(new Intent(getActivity(), ImageViewerActivity.class)
                        .putExtra("position", albumAdapter.indexOf(item)));
            } else
            startActivity(new Intent(DownloadApp.getAppContext(), PlayerActivity.class)
                    .putExtra("imageItem", item.id));
        } else {
            // Anchored on the grid, the same as the other busy notices.
            Snackbar.make(mRecyclerView, R.string.wait_for_task_to_finish, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE. It returns true only if that permission is already
     * granted; otherwise it requests it with the given code and returns false, so the caller must
     * be triggered again after the user answers. Without an attached activity it returns false and
     * requests nothing.
     */
    boolean checkStoragePermission(int requestCode) {
        if (getActivity() != null) {
            int permissionCheck0 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);


            List<String> permNeeds = new ArrayList<>();

            if (permissionCheck0 != PackageManager.PERMISSION_GRANTED) {
                permNeeds.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!permNeeds.isEmpty()) {

                // The request goes through the activity, so the answer reaches the activity's
                // onRequestPermissionsResult rather than this fragment.
                ActivityCompat.requestPermissions(getActivity(), permNeeds.toArray(new String[permNeeds.size()]), requestCode);
                return false;


            } else {

                return true;
            }

        }

        return false;
    }

    /**
     * Each time the activity is created: the view model is set up, the setup flag is reread, every
     * child fragment is removed, verification is reset and the screen is chosen again. Because the
     * instance is retained, a PinFragment from before would otherwise stay attached.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        setupViewModel();
        Timber.tag(logTag).d("onActivityCreated: ");
        // The key reports whether a PIN has already been set; it defaults to false, which leads to
        // the setup screen.
        isSetupDone = PrefsManager.getInstance().getBoolean("prefsIsLockedModified", false);
        FragmentManager fragmentManager = getChildFragmentManager();
        // The fragment in vault_frame is removed here, and the loop below removes every remaining
        // child; all of these transactions commit asynchronously.
        Fragment frag = fragmentManager.findFragmentById(R.id.vault_frame);
        if (frag != null) {
            Timber.tag(logTag).d("onActivityCreated: fragment removed");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(frag);

            transaction.commit();
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);

                transaction.commit();
            }
        }

        // Verification is required again every time the activity is created, even though the
        // instance itself is kept.
        isVerified = false;
        configureViewModel();


    }


    /**
     * start opens PIN setup in vault_frame. add_fab runs three gates in order: a stored email,
     * then storage permission, then no running VaultIntentService; only if all three pass does it
     * open MultiPickerActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                Timber.tag(logTag).d("onClick: start clicked");
                vault_frame.setVisibility(View.VISIBLE);
                setup.setVisibility(View.GONE);

                if (pinFragment == null) {
                    // 102 is the same argument onDiscard uses to restart setup; verification
                    // passes 101.
                    pinFragment = PinFragment.newInstance(102);
                } else {
                    Timber.tag(logTag).d("onClick: in setup using restored fragment");
                }

                // The listener is set again even on a reused fragment, so its callbacks point at
                // this instance.
                pinFragment.pinChangeListener = createSetupCallback();


                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.vault_frame, pinFragment, "pin");
                transaction.commit();

                break;
            case R.id.add_fab:
                Timber.tag(logTag).d("onClick: add_fab");

                Timber.tag(logTag).d("onClick: mail " + PrefsManager.getInstance().getString("prefsPrimaryEmailId", ""));
                String[] perm = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Timber.tag(logTag).d("onClick: " + PermissionChecker.hasPermissions(getActivity(), perm));
                // With no stored email, the dialog opens and the picker does not; the user taps
                // the button again after saving an address.
                if (PrefsManager.getInstance().getString("prefsPrimaryEmailId", "").equals("")) {
                    checkPrimaryEmail();
                } else if (checkStoragePermission(103)) {
                    if (!isServiceRunning(VaultIntentService.class)) {
                        // Started through the activity, so the picker's result reaches the
                        // activity's onActivityResult.
                        getActivity().startActivityForResult(
                                new Intent(getActivity(), MultiPickerActivity.class).putExtra("video", true), 103);
                    } else
                        Snackbar.make(mRecyclerView, R.string.wait_for_task_to_finish, Snackbar.LENGTH_SHORT).show();
                } else {
                    Timber.tag(logTag).d("onClick: add_fab");
                }

                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so fields such as pinFragment, albumAdapter
        // and isSetupDone persist while the views are rebuilt.
        setRetainInstance(true);
        Timber.tag(logTag).d("onCreate: ");

        setHasOptionsMenu(true);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clears every item from the menu, so no menu entries appear in this page's toolbar.
        menu.clear();

    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(
                R.layout.fragment_vault, container, false);

        // Binds the @BindView fields; every view access below depends on it.
        ButterKnife.bind(this, rootView);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        rootView.findViewById(R.id.app_bar).setBackground(getResources().getDrawable(R.drawable.toolbar_gradient));
        start.setClickable(true);
        start.setOnClickListener(this);
        add.setClickable(true);
        add.setOnClickListener(this);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setTitle(2131821038);
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
            supportActionBar.setDisplayUseLogoEnabled(false);
            supportActionBar.setDisplayShowCustomEnabled(false);

        }

        // Same activity-scoped instance that setupViewModel obtains.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(BookmarkViewModel.class);

        // Each value is cast to String. "COMPLETE" ends the busy state, stamps lastRefresh,
        // rereads the setup flag and reruns configureViewModel; if the user is still verified,
        // that rebuilds the album grid with a fresh adapter. Any other string becomes the overlay
        // text and keeps isBusy true.
        viewModel.statusMessage.observe(this, connectionModel -> {
            if (connectionModel != null) {
                Timber.tag(logTag).d("ConnectionLiveData: message " + connectionModel);
                String message = (String) connectionModel;
                if (message.equals("COMPLETE")) {
                    isBusy = false;
                    shimmer.setVisibility(View.GONE);
                    shimmer.stopShimmerAnimation();
                    finishActionMode();
                    // Writes the current time in milliseconds, so observers of lastRefresh in the
                    // shared view model see that a task has ended.
                    viewModel.lastRefresh.setValue(System.currentTimeMillis());

                    isSetupDone = PrefsManager.getInstance().getBoolean("prefsIsLockedModified", false);
                    configureViewModel();
                } else {
                    this.isBusy = true;

                    VaultFragment.this.message.setText(message);
                    shimmer.setVisibility(View.VISIBLE);
                    shimmer.startShimmerAnimation();
                    shimmer.bringToFront();


                }
            }
        });

        // If the service is already running when the view is built, the overlay appears with the
        // locking text before any status message arrives.
        if (isServiceRunning(VaultIntentService.class)) {
            isBusy = true;
            String message = DownloadApp.getAppContext().getResources().getString(R.string.locking);
            VaultFragment.this.message.setText(message);
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmerAnimation();
            shimmer.bringToFront();

        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.tag(logTag).d("onDestroyView: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.tag(logTag).d("onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true when an email is stored. Otherwise it shows the input dialog and returns false
     * at once, because the user's answer arrives later through the button handlers.
     */
    private boolean checkPrimaryEmail() {
        if (PrefsManager.getInstance().getString("prefsPrimaryEmailId", "").equals("")) {
            Timber.tag(logTag).d("checkEmail: showing dialog");
            AlertDialog.Builder builder = new AlertDialog
                    .Builder(getActivity(), R.style.AlertDialogCustom1);
            View view = LayoutInflater.from(getActivity()).
                    inflate(R.layout.input_dialog, null);
            EditText emailInput = view.findViewById(R.id.emailInput);
            emailInput.setText("");
            emailInput.setHint(R.string.email_hint);
            builder.setView(view);
            builder.setTitle(getString(R.string.email_requirement));
            // The positive listener is null here and replaced once the dialog shows, so that
            // invalid input does not close the dialog through the default dismiss.
            builder.setCancelable(true).setPositiveButton(R.string.ok, null).setNegativeButton(getString(R.string.cancel), null);
            final AlertDialog dialog = builder.create();

            // getButton returns the buttons only after the dialog has been shown, which is why the
            // handlers are set inside the show listener.
            dialog.setOnShowListener(dialog12 -> {

                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        String email = emailInput.getText().toString();


                        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            PrefsManager.getInstance().putString("prefsPrimaryEmailId", email);


                            // Confirms the save with a snackbar anchored on the nav_host_fragment
                            // view found inside rootView, then hides the keyboard and closes the
                            // dialog.
                            Snackbar.make(rootView.findViewById(R.id.nav_host_fragment), R.string.email_saved, Snackbar.LENGTH_SHORT).show();
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
                            dialog.cancel();

                        } else {
                            // On invalid input an error-coloured snackbar appears at the top and
                            // the dialog stays open for another try.
                            Snackbar emailSnackbar = Snackbar.make(emailInput, R.string.invalid_email, Snackbar.LENGTH_SHORT);
                            View sbView = emailSnackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorError));

                            TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorError));
                            // setTextAlignment exists from API 17; older devices center the text
                            // with gravity instead.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                textView.setTextAlignment(
                                        View.TEXT_ALIGNMENT_CENTER);
                            } else {
                                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            // The cast relies on the snackbar's parent, which Snackbar picks from
                            // the anchor's view tree, being a FrameLayout; the cancel handler
                            // casts to CoordinatorLayout for the same reason.
                            FrameLayout.LayoutParams params =
                                    (FrameLayout.LayoutParams) sbView.getLayoutParams();
                            params.gravity = Gravity.TOP;
                            sbView.setLayoutParams(params);
                            emailSnackbar.show();
                        }

                    }

                });

                // Cancel shows an error-coloured snackbar at the bottom of the grid explaining
                // that an email is needed, then closes the dialog without saving anything.
                Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Snackbar emailSnackbar = Snackbar.make(mRecyclerView, R.string.mail_confirmation, Snackbar.LENGTH_SHORT);
                        View sbView = emailSnackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorError));

                        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                        textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorError));
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            textView.setTextAlignment(
                                    View.TEXT_ALIGNMENT_CENTER);
                        } else {
                            textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        CoordinatorLayout.LayoutParams params =
                                (CoordinatorLayout.LayoutParams) sbView.getLayoutParams();
                        params.gravity = Gravity.BOTTOM;
                        sbView.setLayoutParams(params);
                        emailSnackbar.show();
                        dialog.cancel();
                    }
                });
            });


            // The dialog opens only while the activity is not finishing, so no window is shown on
            // an activity that is going away.
            if (!getActivity().isFinishing()) {
                dialog.show();
            }


            return false;
        } else
            return true;


    }


    /**
     * Five columns in landscape and three otherwise; for example, portrait shows 3 columns.
     */
    private int getSpanCount() {
        int spanCount;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            spanCount = 5;
        else
            spanCount = 3;

        return spanCount;
    }


    /**
     * Injects dependencies and finishes the action mode whenever the observed page value is not 4.
     */
    private void setupViewModel() {
        // Fills this fragment's @Inject fields.
        Injector.inject(this);

        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(BookmarkViewModel.class);

        viewModel.currentPage.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                if (integer != null) {
                    // Null values are ignored; any page other than 4 closes the contextual bar.
                    if (integer != 4) {
                        finishActionMode();
                    }

                }
            }
        });


    }

    /**
     * Shows the lock setup, the PIN check or the albums, depending on the lock state.
     */
    private void configureViewModel() {
        Timber.tag(logTag).d("configureViewModel: called");
        Timber.tag(logTag).d("configureViewModel: called in mainFragment setupDone " + isSetupDone);
        String verifiedMessage = "configureViewModel: called in mainFragment isVerified " + isVerified;
        // No PIN yet: any hosted PIN screen is removed and the setup panel is shown, with
        // vault_frame visible but empty until start is pressed.
        if (!isSetupDone) {
            Timber.tag(logTag).d("configureViewModel: lock setup was not done 1");
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment frag = fragmentManager.findFragmentById(R.id.vault_frame);
            if (frag != null) {
                Timber.tag(logTag).d("configureViewModel: fragment removed");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(frag);
                transaction.commit();
            }
            setup.setVisibility(View.VISIBLE);
            vault_frame.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
        } else if (!isVerified) {
            Timber.tag(logTag).d("configureViewModel: verificartion");
            add.setVisibility(View.GONE);
            vault_frame.setVisibility(View.VISIBLE);
            setup.setVisibility(View.GONE);

            pinFragment = PinFragment.newInstance(101);
            pinFragment.pinChangeListener = createVerifyCallback();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.vault_frame, pinFragment, "pin");
            transaction.commit();
        } else {
            setupAlbums();
        }
    }

    /**
     * In verification mode only onUnlocked acts: it marks the user verified, removes the PIN
     * screen, shows the add button and builds the albums. onPinSet and onDiscard do nothing here.
     */
    private PinFragment.PinChangeListener createVerifyCallback() {
        return new PinFragment.PinChangeListener() {
            @Override
            public void onPinSet() {
            }

            @Override
            public void onUnlocked() {
                isVerified = true;
                FragmentManager fragmentManager = getChildFragmentManager();
                Fragment frag = fragmentManager.findFragmentById(R.id.vault_frame);
                if (frag != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(frag);
                    transaction.commit();
                }

                Timber.tag(logTag).d("onAuthSuccess: configureViewModel");
                vault_frame.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                setupAlbums();

            }

            @Override
            public void onDiscard() {

            }
        };
    }

    /**
     * onPinSet shows the empty-vault state at once, then setupAlbums replaces it if items exist.
     * onDiscard restarts setup with a fresh fragment that reuses this same listener.
     */
    private PinFragment.PinChangeListener createSetupCallback() {
        return new PinFragment.PinChangeListener() {
            @Override
            public void onPinSet() {
                Timber.tag(logTag).d("onPInSetComplete: ");
                // The PIN was just set here, so this visit needs no check of it.
                isVerified = true;
                vault_frame.setVisibility(View.GONE);
                emptyImage.setImageResource(R.drawable.ic_vaultapp_24dp);
                emptyText.setText(R.string.vault_unlocked);
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                empty.setVisibility(View.VISIBLE);
                add.setVisibility(View.VISIBLE);
                add.bringToFront();
                mRecyclerView.setVisibility(View.GONE);
                FragmentManager fragmentManager = getChildFragmentManager();
                Fragment frag = fragmentManager.findFragmentById(R.id.vault_frame);
                if (frag != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    transaction.remove(frag);
                    transaction.commit();
                }
                setupAlbums();
            }

            @Override
            public void onUnlocked() {
            }

            @Override
            public void onDiscard() {
                // Create an instance of PinFragment
                pinFragment = PinFragment.newInstance(102);
                // this is the anonymous listener itself, so the restarted setup reports back to
                // the same callbacks.
                pinFragment.pinChangeListener = this;
                // Add the fragment
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Pop animations play when the fresh setup screen replaces the discarded one.
                transaction.setCustomAnimations(R.anim.pop_enter, R.anim.pop_exit);

                transaction.replace(R.id.vault_frame, pinFragment, "pin");
                transaction.commit();
            }
        };

    }

    /**
     * Safe to call when no mode exists; nulling the field lets startActionMode and
     * onItemSelectionChanged start a new mode next time.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }


    }


    /**
     * Builds a new adapter with this fragment as its listener and observes the album list. It then
     * adds a fresh banner ad, replacing any earlier one in the container.
     */
    private void setupAlbums() {
        mRecyclerView.setNumColumns(getSpanCount());
        albumAdapter = new AlbumAdapter(this, VaultFragment.this);
        mRecyclerView.setAdapter(albumAdapter);
        mRecyclerView.setOnScrollListener(new ScrollListener());

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new OvershootItemAnimator(new OvershootInterpolator(1f)));
        add.setOnClickListener(this);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Change animations are turned off so that the notifyDataSetChanged calls made during
        // selection redraw the grid without animating.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Cannot be null, because an animator was set just above.
        mRecyclerView.getItemAnimator().setChangeDuration(0L);

        add.setVisibility(View.VISIBLE);

        add.bringToFront();
        Timber.tag(logTag).d("configureViewModel: gettting locked files");
        // Flattens every album into one list; for example, albums with 3 and 2 items give a single
        // grid of 5. An empty result shows the empty-vault panel instead.
        viewModel.getAlbums().observe(this, list -> {
            Timber.tag(logTag).d("configureViewModel: files " + list);

            Timber.tag(logTag).d("configureViewModel: showing recycler");

            List<MediaItem> items = new ArrayList<>();
            for (Album album : list) {
                items.addAll(album.items);
            }


            if (items != null && items.size() > 0) {
                Timber.tag(logTag).d("configureViewModel: items " + items.size());
                mRecyclerView.setVisibility(View.VISIBLE);
                vault_frame.setVisibility(View.GONE);
                empty.setVisibility(View.GONE);
                albumAdapter.setItems(items);
                albumAdapter.notifyDataSetChanged();
                mRecyclerView.bringToFront();
                add.setVisibility(View.VISIBLE);
                add.bringToFront();

            } else {
                Timber.tag(logTag).d("configureViewModel: loadAlbums() files were null or empty");
                Timber.tag(logTag).d("configureViewModel: lock setup was done 2");
                vault_frame.setVisibility(View.GONE);
                vault_frame.setVisibility(View.GONE);
                emptyImage.setImageResource(R.drawable.ic_vaultapp_24dp);
                emptyText.setText(R.string.vault_unlocked);
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                empty.setVisibility(View.VISIBLE);

                mRecyclerView.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                add.bringToFront();
                Timber.tag(logTag).d("configureViewModel: add visible " + (add.getVisibility() == View.VISIBLE));

            }


        });

        // The add button is shown whether or not any items exist.
        add.setVisibility(View.VISIBLE);
        add.bringToFront();


            // A new banner is made only while the fragment is attached to an activity;
            // removeAllViews drops any banner from an earlier call.
            if (getActivity() != null) {
                AdView googleAdView = new AdView(getActivity());
                googleAdView.setAdUnitId(AppConfig.adUnitIdPrimary);
                googleAdView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest;

                // The consent state from the GDPR dialog library decides the request; every state
                // other than non-personal-only gets a plain request.
                if (GDPR.getInstance().getConsentState().getConsent() == GDPRConsent.NON_PERSONAL_CONSENT_ONLY) {

                    // request non-personalized ads only
                    Bundle extras = new Bundle();
                    // The "npa" extra with value "1" is passed to the AdMob adapter bundle.
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    adRequest = new AdRequest.Builder().
                                    build();
                }

                // The listener only logs; a failed load leaves the empty banner view in the
                // container.
                googleAdView.setAdListener(new AdListener() {


                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Timber.tag(getClass().getSimpleName()).d("onAdFailedToLoad: code " + i);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Timber.tag(getClass().getSimpleName()).d("onAdLoaded: ADMOB banner loaded");
                    }


                });


                adContainer.removeAllViews();
                adContainer.addView(googleAdView);
                googleAdView.loadAd(adRequest);

            }


    }

    /**
     * Does nothing while nothing is selected; otherwise it reuses an open mode or starts one, and
     * refreshes the title count.
     */
    private void startActionMode() {

        if (albumAdapter.getSelectedCount() > 0) {

            if (actionMode == null) {
                actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
            }

            if (actionMode != null && albumAdapter != null) {
                actionMode.setTitle(albumAdapter.getSelectedCount() + " " + getResources().getString(R.string.text_selected));

            }

        }
    }

    /**
     * Called by the adapter after each selection toggle. At zero selected it leaves selection mode
     * and closes the bar; otherwise it opens the bar if needed and sets the title, for example "3
     * selected". The select-all icon is then synced.
     */
    @Override
    public void onItemSelectionChanged(MediaItem item) {


        if (albumAdapter.selectedItems.size() == 0) {
            albumAdapter.selectionMode = false;

            finishActionMode();
        } else {
            if (actionMode == null) {
                actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
            }

            if (actionMode != null) {
                actionMode.setTitle(albumAdapter.getSelectedCount() + " " + getResources().getString(R.string.text_selected));

            }
        }


        if (optionsMenu != null) {
            if (albumAdapter != null && albumAdapter.selectedItems.size() != albumAdapter.getItemCount())
                optionsMenu.findItem(R.id.select_all).setIcon(R.drawable.ic_select_all_white_24dp);
            else
                optionsMenu.findItem(R.id.select_all).setIcon(R.drawable.ic_select_all_24dp);
        }

    }

    /**
     * Turns each decrypted path into a URI with FileUriHelper and sends them all in one
     * ACTION_SEND_MULTIPLE chooser, together with a share text built from the app's package name.
     */
    void shareFiles(List<String> attachFiles) {

        ArrayList<Uri> filesPath = new ArrayList<>();
        for (String path : attachFiles) {

            filesPath.add(FileUriHelper.getUri(new File(path)));
        }

        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND_MULTIPLE);
        i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " " + "http://play.google.com/store/apps/details?id="
                + DownloadApp.getAppContext().getPackageName());
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_STREAM, filesPath);
        // Grants the receiving app read access to the content URIs; setFlags replaces any flags
        // the intent had before.
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(i, getString(R.string.share_image)));

    }

    /**
     * When busy, it undoes the selection the adapter had begun and shows the wait notice instead
     * of opening the bar; in both cases the select-all icon is synced.
     */
    @Override
    public void onItemLongClick(MediaItem item) {
        if (!isBusy) {
            startActionMode();
        } else {
            albumAdapter.selectionMode = false;
            albumAdapter.selectedItems.clear();
            albumAdapter.notifyDataSetChanged();
            Snackbar.make(mRecyclerView, R.string.wait_for_task_to_finish, Snackbar.LENGTH_SHORT).show();
        }

        if (optionsMenu != null) {
            if (albumAdapter != null && albumAdapter.selectedItems.size() != albumAdapter.getItemCount())
                optionsMenu.findItem(R.id.select_all).setIcon(R.drawable.ic_select_all_white_24dp);
            else
                optionsMenu.findItem(R.id.select_all).setIcon(R.drawable.ic_select_all_24dp);
        }
    }

    /**
     * Lets child fragments be injected through this fragment's injector.
     */
    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }

    /**
     * Compares class names among the running services and returns true at the first match; on
     * newer Android versions getRunningServices reports only the app's own services, which still
     * includes VaultIntentService.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) DownloadApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
