package unnamed;

import androidx.core.app.NotificationCompat;

/** androidx's NotificationCompat, under the name the vault service uses. */
public class NotificationHelper extends NotificationCompat {
}
