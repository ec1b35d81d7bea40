/*
 * Activity that hosts VaultFragment. It receives local broadcasts named vault_progress and puts
 * their DATA text into the shared BookmarkViewModel's statusMessage, and it sets the model's
 * currentPage on each resume. Paths picked in MultiPickerActivity go to VaultIntentService through
 * lock. The view model is reachable only through the fragment's factory, so every use checks for
 * null first.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.vault.VaultIntentService;
import com.lanlevio.video.download.fast.downloader.vault.fragment.VaultFragment;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import unnamed.BookmarkViewModel;

/**
 * The vault's screen. It hands the files picked for the vault to the vault service, and passes
 * the service's progress to the vault's view model.
 */
public class VaultActivity extends BaseActivity {
    /**
     * Checked in both onActivityResult and onRequestPermissionsResult.
     */
    static final int PICK_FILES = 103;

    private VaultFragment vaultFragment;
    private final BroadcastReceiver progress = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BookmarkViewModel viewModel = viewModel();
            if (viewModel != null) viewModel.statusMessage.setValue(intent.getStringExtra("DATA"));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault);
        // On a first start the fragment is added. After recreation the fragment manager has
        // already restored it, so it is only looked up, which avoids a second copy in the
        // container.
        if (savedInstanceState == null) {
            vaultFragment = new VaultFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.vault_container, vaultFragment).commit();
        } else {
            vaultFragment = (VaultFragment) getSupportFragmentManager().findFragmentById(R.id.vault_container);
        }
        // Registered for the activity's whole life, not just while it is resumed, so progress
        // reaches the model even while another screen is on top. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(progress, new IntentFilter("vault_progress"));
    }

    @Override
    public void onResume() {
        super.onResume();
        BookmarkViewModel viewModel = viewModel();
        // Runs on every resume, not only on creation.
        if (viewModel != null) viewModel.currentPage.setValue(4);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progress);
        super.onDestroy();
    }

    /** The view model the vault screen shares with this activity, once that screen has made it. */
    private BookmarkViewModel viewModel() {
        if (vaultFragment == null || vaultFragment.viewModelFactory == null) return null;
        // The provider is scoped to this activity, so repeated calls return the one instance
        // stored for it.
        return new ViewModelProvider(this, vaultFragment.viewModelFactory).get(BookmarkViewModel.class);
    }

    /** The files picked for the vault go to the vault service, which moves them in. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILES && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("selectedImages");
            // A missing or empty list starts nothing.
            if (paths != null && !paths.isEmpty()) {
                lock(this, paths);
                BookmarkViewModel viewModel = viewModel();
                // Sets a waiting message right after the service is started; later vault_progress
                // broadcasts replace it.
                if (viewModel != null) viewModel.statusMessage.setValue(getString(R.string.please_wait));
            }
        }
    }

    /** Starts the vault service on moving these files into the vault's album. */
    public static void lock(Context context, ArrayList<String> paths) {
        Intent lock = new Intent(context, VaultIntentService.class)
                .setAction("com.gallery.lock.secure.action.lock")
                .putExtra("com.gallery.lock.secure.extra.type", BookmarkViewModel.VAULT_ALBUM)
                .putStringArrayListExtra("com.gallery.lock.secure.extra.data", paths);
        // On API 26 and later this starts a foreground service, which must call startForeground
        // soon afterwards or the system stops it.
        androidx.core.content.ContextCompat.startForegroundService(context, lock);
    }

    /** With storage granted, the picker opens again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. When it is granted, the picker opens with video
        // set to true.
        if (requestCode == PICK_FILES && grantResults.length > 0
                && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, MultiPickerActivity.class).putExtra("video", true), PICK_FILES);
        }
    }
}
