/*
 * Looks up each view by id in the inflated layout and assigns it to the matching PinFragment
 * field, failing with the field name if a view is missing or has the wrong type. unbind nulls
 * those fields again and may run only once.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.video.download.fast.downloader.vault.view.AutoFitRecyclerView;

import org.rm3l.maoni.R;

public class PinFragment_ViewBinding implements Unbinder {
    public PinFragment target;

    /**
     * All binding happens in the constructor, so the fields are set as soon as it returns.
     */
    public PinFragment_ViewBinding(PinFragment target, View source) {
        this.target = target;
        target.launcherIcon = Utils.findRequiredViewAsType(source, R.id.pin_fingerprint_button, "field 'launcherIcon'", ImageView.class);
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessageSetPin, "field 'textMessage'", TextView.class);
        target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.pin_done_button, "field 'forgetPassword'", ImageView.class);
        target.editPin = Utils.findRequiredViewAsType(source, R.id.pin_text, "field 'editPin'", EditText.class);
        target.backspace = Utils.findRequiredViewAsType(source, R.id.pin_backspace_button, "field 'backspace'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.key_pad_pin_set, "field 'recyclerView'", AutoFitRecyclerView.class);
        target.activitySetPin = Utils.findRequiredViewAsType(source, R.id.container, "field 'activitySetPin'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        PinFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.launcherIcon = null;
        target.textMessage = null;
        target.forgetPassword = null;
        target.editPin = null;
        target.backspace = null;
        target.recyclerView = null;
        target.activitySetPin = null;
    }
}
