// Stand-in for the OneSignal push service (not served): no notification arrives by itself. It keeps
// the opened-notification handler that the app sets, so that a caller can deliver one to it.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public final class OneSignal {
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /** What an opened notification carries: its action and its payload. */
    public static class OSNotificationOpenResult {
        public OSNotificationAction action = new OSNotificationAction();
        public OSNotification notification = new OSNotification();
    }

    public static class OSNotification {
        public OSNotificationPayload payload = new OSNotificationPayload();
    }

    static NotificationOpenedHandler openedHandler;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Hands an opened notification with this launch URL and data to the app's handler. */
    public static void notificationOpened(String launchUrl, JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.launchUrl = launchUrl;
        result.notification.payload.additionalData = additionalData;
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /** Whether to unsubscribe while notifications are disabled; nothing is subscribed here. */
        public Builder a(boolean unsubscribe) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}
