/*
 * Builds the ongoing notification shown while downloads run. On Android O and later it first
 * registers the low-importance "downloads" channel, which the system requires before anything can
 * be posted to it. Tapping the notification opens StartActivity in a new task.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.StartActivity;

/** The notification that keeps the download engine in the foreground while it works. */
public class DownloadNotifier {
    private static final String CHANNEL = "downloads";
    private final Context context;

    public DownloadNotifier(Context context) {
        this.context = context;
    }

    public Notification buildNotification() {
        // Registering an existing channel id again is allowed and keeps the user's own changes to
        // it, so this runs on every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW));
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a notification,
        // outside any activity.
        Intent open = new Intent(context, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setOngoing keeps the user from swiping the notification away while downloads run.
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_download_notification)
                .setContentTitle(context.getString(R.string.downloading))
                .setContentIntent(PendingIntent.getActivity(context, 0, open, 0))
                .setOngoing(true)
                .build();
    }
}
