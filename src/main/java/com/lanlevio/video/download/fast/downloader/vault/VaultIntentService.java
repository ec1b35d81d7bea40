/*
 * Runs vault file work as a foreground service. It enters the foreground as soon as it is created,
 * then handles two intent actions: one moves the given file paths into the album matching a type,
 * and the other exports stored media items by id and removes them from the DAO. onStartCommand
 * decodes the extras and hands off to handleActionLock or handleActionUnlock, which run on the
 * injected executor and report through the local "vault_progress" broadcast. Every path through
 * both handlers ends by sending DATA = "COMPLETE" and then calling stopForeground and stopSelf, so
 * listeners can treat that message as the end signal.
 */
package com.lanlevio.video.download.fast.downloader.vault;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.StartActivity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import unnamed.Album;
import unnamed.DownloadDao;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import timber.log.Timber;
import androidx.core.app.NotificationCompat;
import unnamed.VaultHelper;
import unnamed.MediaItem;

public class VaultIntentService extends Service {

    /**
     * Both startForeground calls use this one id, so the unlock notification replaces the "please
     * wait" one instead of adding a second.
     */
    public int notificationId = 7444;
    public String tag = VaultIntentService.class.getSimpleName();
    /**
     * Filled by AndroidInjection in onCreate. Both handlers read albums and items through it, and
     * unlock deletes exported items from it.
     */
    @Inject
    public DownloadDao vault;
    /**
     * Also injected. Both handlers submit their work here, so onStartCommand returns without
     * waiting for file operations.
     */
    @Inject
    public Executor executor;

    @TargetApi(Build.VERSION_CODES.O)
    public final synchronized String ensureNotificationChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String vaultServiceChannel = "VaultService";
        NotificationChannel mChannel = new NotificationChannel(vaultServiceChannel,
                vaultServiceChannel, NotificationManager.IMPORTANCE_NONE);
        mChannel.enableLights(false);
        mChannel.setShowBadge(false);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        mChannel.setLightColor(getColor(R.color.colorChartMe));
        // getSystemService can return null; then no channel is created, but the id is still
        // returned.
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        }

        return vaultServiceChannel;
    }

    @Override
    public void onCreate() {
        // Injection must come first so that vault and executor are set before any command reaches
        // onStartCommand.
        AndroidInjection.inject(this);
        super.onCreate();
        // Tapping the notification reopens StartActivity with the "vault" extra, bringing an
        // existing instance forward instead of stacking a new one.
        Intent track = new Intent(DownloadApp.getAppContext(), StartActivity.class);
        track.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        track.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        track.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        track.putExtra("vault", true);
        PendingIntent pendingIntent = PendingIntent
                .getActivity(this, 0, track, 0);
        String vaultServiceChannel = "";
        // Notification channels exist only from Android 8.0 (API 26), so older versions skip
        // creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vaultServiceChannel = ensureNotificationChannel();
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, vaultServiceChannel);
        notificationBuilder.setSmallIcon(R.drawable.stat_notify_vault);
        notificationBuilder.setColor(getResources().getColor(R.color.colorChartMe));
        notificationBuilder.setAutoCancel(false);

        // -2 is the minimum priority. With the ongoing flag and an indeterminate bar (max 100,
        // progress 0), the notification stays quiet but cannot be swiped away while work runs.
        notificationBuilder.setPriority(-2);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setProgress(100, 0, true);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setContentTitle(getString(R.string.please_wait));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setCategory("service");
        Notification mBuilder = notificationBuilder.build();
        // Entering the foreground in onCreate covers both actions before either one is handled.
        startForeground(notificationId, mBuilder);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unrecognised action falls through to the return without starting any
        // work.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.gallery.lock.secure.action.lock".equals(action)) {
                // When the type extra is missing, album type 1 is looked up.
                int type = intent.getIntExtra("com.gallery.lock.secure.extra.type", 1);
                ArrayList<String> paths = intent.getStringArrayListExtra("com.gallery.lock.secure.extra.data");
                handleActionLock(type, paths);
            } else if ("com.gallery.lock.secure.action.unlock".equals(action)) {
                // The unlock path rebuilds the same notification with the "downloading" title and
                // posts it under notificationId, replacing the one from onCreate.
                Intent track = new Intent(DownloadApp.getAppContext(), StartActivity.class);
                track.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                track.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                track.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                track.putExtra("vault", true);
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(this, 0, track, 0);
                String vaultServiceChannel = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vaultServiceChannel = ensureNotificationChannel();
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, vaultServiceChannel);
                notificationBuilder.setSmallIcon(R.drawable.stat_notify_vault);
                notificationBuilder.setColor(getResources().getColor(R.color.colorChartMe));
                notificationBuilder.setAutoCancel(false);

                notificationBuilder.setPriority(-2);
                notificationBuilder.setOngoing(true);
                notificationBuilder.setProgress(100, 0, true);
                notificationBuilder.setOnlyAlertOnce(true);
                notificationBuilder.setContentTitle(getString(R.string.downloading));
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setCategory("service");
                Notification mBuilder = notificationBuilder.build();
                startForeground(notificationId, mBuilder);


                // The ids arrive as a serialized ArrayList, so the cast is unchecked.
                @SuppressWarnings("unchecked")
                ArrayList<Long> ids = (ArrayList<Long>) intent.getSerializableExtra("com.gallery.lock.secure.extra.data");
                handleActionUnlock(ids);
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending, so interrupted work is not resumed.
        return START_NOT_STICKY;
    }

    /**
     * On the executor, looks up the album for type and passes its id and the paths to
     * VaultHelper.lockFiles.
     */
    public final void handleActionLock(int type, ArrayList<String> paths) {
        executor.execute(() -> {
            try {
                Album album = vault.getAlbumByType(type);
                Timber.tag(tag).d("handleActionLock: type " + type + " album " + album);
                // With no album for this type nothing is locked, but the same COMPLETE broadcast
                // and stop follow as on success.
                if (album == null) {
                    Timber.tag(tag).d("handleActionLock: album was null");

                    Intent intent = new Intent("vault_progress");
                    intent.putExtra("DATA", "COMPLETE");
                    LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(intent);
                    stopForeground(true);
                    stopSelf();
                } else {
                    VaultHelper.lockFiles(vault, album.id, paths);
                    Intent intent = new Intent("vault_progress");
                    intent.putExtra("DATA", "COMPLETE");
                    LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(intent);
                    stopForeground(true);
                    stopSelf(); // Service task was complete, stop it.
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Intent intent = new Intent("vault_progress");
                intent.putExtra("DATA", "COMPLETE");
                LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(intent);
                stopForeground(true);
                stopSelf();
            }
        });
    }

    public final void handleActionUnlock(ArrayList<Long> ids) {
        executor.execute(() -> {
            try {
                // The first broadcast carries only the "downloading" text. Later ones reuse this
                // intent and overwrite DATA with a remaining/total count.
                String downloading = getResources().getString(R.string.downloading);
                Intent intent = new Intent("vault_progress");
                intent.putExtra("DATA", downloading);
                LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(intent);
                int size=ids.size();
                int count=0;
                for (Long id : ids) {
                    try {
                        MediaItem item = vault.getItem(id);
                        Timber.tag(tag).d(": eporting " + item);
                        VaultHelper.exportItem(item);
                        // Example: with 3 ids, the first successful export sets count to 1 and
                        // sends "downloading 2/3", and a full run ends at "downloading 0/3".
                        // Failed items do not increment count, so the shown number then stops
                        // above 0.
                        count++;
                        // progress shows the remaining items out of the total
                        intent.putExtra("DATA", downloading+" "+(size-count)+"/"+size);
                        LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(intent);
                        // The item is removed from the DAO only after exportItem and the progress
                        // broadcast succeed. If either throws, the item stays in the vault.
                        vault.deleteItem(item);
                    } catch (Exception ex) {
                        // A failed item is skipped; the others still export, and COMPLETE follows
                        // the loop once.
                        Timber.tag(tag).d("handleActionUnlock: ex" + ex);
                    }
                }
                Intent progress = new Intent("vault_progress");
                progress.putExtra("DATA", "COMPLETE");
                LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(progress);
                this.stopForeground(true);
                this.stopSelf();
            } catch (Exception ex) {
                Timber.tag(tag).d(" Ex : export exception " + ex);
                Intent progress = new Intent("vault_progress");
                progress.putExtra("DATA", "COMPLETE");
                LocalBroadcastManager.getInstance(DownloadApp.getAppContext()).sendBroadcast(progress);
                stopForeground(true);
                stopSelf();
            }
        });
    }


}
