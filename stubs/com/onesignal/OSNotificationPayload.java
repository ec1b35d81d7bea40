// Stand-in for OneSignal's notification payload (not served): what an opened push notification
// carries, the URL to open and its extra data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String launchUrl;
    public JSONObject additionalData;
}
