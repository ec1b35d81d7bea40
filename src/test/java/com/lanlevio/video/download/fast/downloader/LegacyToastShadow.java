/*
 * Replaces Toast.makeText in runs that install this shadow. It first lets Robolectric's
 * ShadowToast build and record the toast, so getTextOfLatestToast still works, and then gives the
 * toast a FrameLayout holding a TextView that carries the text.
 */
package com.lanlevio.video.download.fast.downloader;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * A text toast as the platform makes it for an app that targets API 29: with a view holding the
 * message, which the app styles. Robolectric's own toast has no view.
 */
@Implements(Toast.class)
public class LegacyToastShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView message = new TextView(context);
        // The platform message id lets code that styles the toast find its text view the same way
        // it would on a device.
        message.setId(android.R.id.message);
        message.setText(text);
        FrameLayout view = new FrameLayout(context);
        view.addView(message);
        toast.setView(view);
        return toast;
    }
}
