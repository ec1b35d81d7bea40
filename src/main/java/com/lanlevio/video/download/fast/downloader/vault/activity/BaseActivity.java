/*
 * Base activity that subclasses share for common UI and device chores: status bar and action bar
 * setup, a single full-screen progress or wait dialog, permission checks, sharing, file picking,
 * camera capture and cache cleanup. onCreate colours the status bar, initialises the ads SDK and
 * the GDPR consent library, and turns analytics collection on only when the stored consent state
 * allows it. progressDialog holds at most one dialog: both show methods dismiss the current one
 * before creating another, and dismissProgressDialog clears it. Methods that start activities for
 * results use request codes the subclass must match in onActivityResult, such as 102 for the
 * camera.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanlevio.video.download.fast.downloader.R;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.michaelflisar.gdprdialog.GDPRLocation;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.michaelflisar.gdprdialog.GDPR;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AlertDialog;
import unnamed.FileIntentHelper;
import timber.log.Timber;

public class BaseActivity extends AppCompatActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    public volatile boolean isActive;

    static {
        String[] type_share = {"Close Gallery Vault", "Open Another App", "Open a Website"};
        new SecureRandom();
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
    }

    /**
     * The dialog opened by showLoadingDialog or showWaitDialog. dismissProgressDialog sets it back
     * to null only when it was showing.
     */
    public AppCompatDialog progressDialog;
    /**
     * Set in onCreate. Collection is only ever switched on there, never off.
     */
    public FirebaseAnalytics analytics;

    /**
     * Applies colorPrimaryDark, read from c's resources, to this activity's own window. Below
     * Lollipop nothing happens.
     */
    public void setDefaultStatusBar(Activity c) {
        Timber.tag(TAG).d("setDefaulStatusBar: ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status must be cleared and system-bar drawing enabled, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(c.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Each request code checks one permission: 101 storage write, 102 camera, 107 accounts. It
     * returns true when nothing needs asking, including for any other code. Otherwise it starts
     * the system request and returns false, and the answer arrives in onRequestPermissionsResult
     * under the same code. Example: 102 with camera denied requests CAMERA and returns false.
     */
    public boolean requestRequiredPermissions(int requestCode) {
        final int write_permission_granted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final int camera_permission_granted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        final int sync_permission_granted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.GET_ACCOUNTS);
        List<String> permissions = new ArrayList<>();
        if (requestCode == 101 && write_permission_granted != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (requestCode == 102 && camera_permission_granted != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (requestCode == 107 && sync_permission_granted != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.GET_ACCOUNTS);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, (String[]) permissions.toArray(new String[permissions.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Same contract as requestRequiredPermissions, but it checks storage write for any request
     * code.
     */
    public boolean requestStoragePermission(int requestCode) {
        final int write_permission_granted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissions = new ArrayList<>();
        if (write_permission_granted != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, (String[]) permissions.toArray(new String[permissions.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Same window flags as setDefaultStatusBar, but the caller supplies the colour instead of the
     * theme.
     */
    public void setStatusBarColor(@ColorInt int color) {
        Timber.tag(TAG).d("setDefaulStatusBar: ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * The reference is cleared only when the dialog was showing, so a dialog that is not showing
     * stays referenced.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Posts dismissProgressDialog to the UI thread, so callers on worker threads can use it.
     */
    public void dismissProgressDialogOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });

    }

    /**
     * Deletes the external cache directory and then the internal one. Each has its own try block,
     * so an exception in the first does not skip the second.
     */
    public void clearCacheDirs() {
        // files to delete
        File[] files = new File[]{
                getExternalCacheDir()
        };

        // delete files separately to catch exceptions gracefully
        try {
            for (File file : files) {
                deleteRecursively(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        files = new File[]{getCacheDir()};
        try {
            for (File file : files) {
                deleteRecursively(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resolves colorPrimary from the current theme, following references, and returns the packed
     * colour int held in data.
     */
    public int getThemeColor() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar(this);

        // The ads SDK is initialised on every activity creation, before consent is read.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        GDPR.getInstance().init(this);
        analytics = FirebaseAnalytics.getInstance(this);

        // Given consent turns analytics on directly. Otherwise a stored decision is needed: a
        // NOT_IN_EAA location turns it on whatever the choice, and any other location only with
        // PERSONAL_CONSENT. With no stored consent, collection is left unchanged.
        if (GDPR.getInstance().isConsentGiven()) {
            analytics.setAnalyticsCollectionEnabled(true);
        } else {
            if (GDPR.getInstance().getConsentState() != null && GDPR.getInstance().getConsentState().getConsent() != null) {
                if (GDPR.getInstance().getConsentState().getLocation() == GDPRLocation.NOT_IN_EAA) {
                    analytics.setAnalyticsCollectionEnabled(true);
                } else {
                    if (GDPR.getInstance().getConsentState().getConsent() == GDPRConsent.PERSONAL_CONSENT) {
                        analytics.setAnalyticsCollectionEnabled(true);
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Set by dispatchTakePicture to the MediaStore entry the camera writes into, kept so the image
     * can be found after the result arrives.
     */
    public Uri capturedImageUri = null;

    /**
     * Creates the MediaStore entry first so the camera has a content Uri to write the full image
     * to. The result comes back under request code 102.
     */
    public void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Create a media store entry to save the image
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        capturedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
        // These grants let the camera app read and write the Uri this app inserted.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        startActivityForResult(takePictureIntent, 102);

    }

    /**
     * Dismisses any current dialog first so only one is referenced. The transparent background and
     * wrap-content size leave only the layout's content visible. Cancel is disabled, so only
     * dismissProgressDialog closes it.
     */
    public void showLoadingDialog() {
        dismissProgressDialog();
        progressDialog = new AppCompatDialog(this, R.style.CustomDialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        progressDialog.getWindow().setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setContentView(R.layout.progress_dialog2);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Same as showLoadingDialog, but with the wait_dialog layout.
     */
    public void showWaitDialog() {
        dismissProgressDialog();
        progressDialog = new AppCompatDialog(this, R.style.CustomDialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        progressDialog.getWindow().setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setContentView(R.layout.wait_dialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void setThemeLayout(View view) {
        if (view != null)
            view.setBackgroundColor(getThemeColor());
    }

    /**
     * Wraps the send in a chooser so the user picks the target app each time.
     */
    public void shareText(String subject, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_using)));
    }

    /**
     * Posts the toast to the UI thread so worker threads can call it.
     */
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Method to share any media from given uri to any app end user wants
     *
     * @param uri : media uri to share
     */
    public void shareImage(Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.status_saved));
        // A wildcard type lets any receiving app accept the stream. Read permission is granted so
        // the receiver can open the Uri.
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.send_image)));
    }

    /**
     * Depth-first: children are deleted before their directory, since a non-empty directory cannot
     * be deleted. It returns false at the first child that fails, leaving later siblings in place.
     * Null, or a path that is neither file nor directory, also returns false. Example: for dir
     * holding a.txt and sub/b.txt it deletes b.txt, sub and a.txt in list() order, then dir.
     */
    public final boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null && children.length > 0)
                for (String child : children) {
                    boolean success = deleteRecursively(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


    public void pickFiles(int requestId, String... types) {
        Intent intent = FileIntentHelper.createFilePickerIntent();
        // Before KitKat each setType call replaces the previous one, so of several types only the
        // last is used. From KitKat on, the intent accepts any type and EXTRA_MIME_TYPES narrows
        // the choice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (types != null && types.length > 0) {
                for (String type : types)
                    intent.setType(type);
            }
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        Intent intentPick = Intent.createChooser(intent, getString(R.string.select_file));
        try {
            startActivityForResult(intentPick, requestId);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * items must hold at least four strings, in order: title, message, positive label, negative
     * label. One listener handles both buttons and tells them apart by its which argument.
     */
    public void showAlertDialog(DialogInterface.OnClickListener onClickListener, String... items) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(items[0]);
        alertBuilder.setMessage(items[1]);
        alertBuilder.setPositiveButton(items[2], onClickListener);
        alertBuilder.setNegativeButton(items[3], onClickListener);
        alertBuilder.create().show();

    }

    /**
     * Checks against the given context rather than this activity.
     */
    public boolean hasPermission(String permissionString, Context context) {
        return ContextCompat.checkSelfPermission(context, permissionString) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * title is a string resource id. Nothing happens when no support action bar is set, for
     * example before setToolbar.
     */
    public void updateActionBar(boolean home, int title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(home);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(getString(title));
        }
    }

    public void updateActionBarTitle(boolean home, String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(home);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
