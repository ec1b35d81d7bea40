/*
 * Connects a LinkFragment to its layout in two steps. Construction finds seventeen required views
 * under the root and assigns each to a field of the fragment. unbind sets every one of those
 * fields to null and drops the fragment reference. Calling unbind a second time throws.
 */
package com.lanlevio.video.download.fast.downloader.links;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public class LinkFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats it as the only sign that the bindings
     * are still live.
     */
    public LinkFragment fragment;

    public LinkFragment_ViewBinding(LinkFragment linkFragment, View view) {
        this.fragment = linkFragment;
        // A failed lookup throws at this point, so every view after the failing one stays
        // unassigned.
        linkFragment.close = Utils.findRequiredViewAsType(view, 2131296432, "field 'close'", ImageView.class);
        // The id for title comes from butterknife.R and the id for bottom from org.rm3l.maoni.R,
        // while the rest are numeric literals; each one must exist under the view passed in.
        linkFragment.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        linkFragment.appBar = Utils.findRequiredViewAsType(view, 2131296355, "field 'appBar'", LinearLayout.class);
        linkFragment.pasteHelp = Utils.findRequiredViewAsType(view, 2131296749, "field 'pasteHelp'", LinearLayout.class);
        linkFragment.helpImage = Utils.findRequiredViewAsType(view, 2131296542, "field 'helpImage'", ImageView.class);
        linkFragment.bottom = Utils.findRequiredViewAsType(view, org.rm3l.maoni.R.id.bottom, "field 'bottom'", FrameLayout.class);
        linkFragment.downloads = Utils.findRequiredViewAsType(view, 2131296486, "field 'downloads'", ImageView.class);
        // The paste field is checked as an AppCompatEditText and the two buttons below as
        // MaterialButton, so a layout with a plain Button in either place fails the type check.
        linkFragment.pasteEditText = Utils.findRequiredViewAsType(view, 2131296748, "field 'pasteEditText'", AppCompatEditText.class);
        linkFragment.titleStepOne = Utils.findRequiredViewAsType(view, 2131296902, "field 'titleStepOne'", TextView.class);
        linkFragment.titleStepTwo = Utils.findRequiredViewAsType(view, 2131296903, "field 'titleStepTwo'", TextView.class);
        linkFragment.pasteButton = Utils.findRequiredViewAsType(view, 2131296747, "field 'pasteButton'", MaterialButton.class);
        linkFragment.pasteHelpLastButton = Utils.findRequiredViewAsType(view, 2131296750, "field 'pasteHelpLastButton'", MaterialButton.class);
        linkFragment.pasteViewLastStep = Utils.findRequiredViewAsType(view, 2131296753, "field 'pasteViewLastStep'", LinearLayout.class);
        linkFragment.link = Utils.findRequiredViewAsType(view, 2131296382, "field 'link'", ImageView.class);
        linkFragment.app = Utils.findRequiredViewAsType(view, 2131296353, "field 'app'", ImageView.class);
        linkFragment.scroll = Utils.findRequiredViewAsType(view, 2131296804, "field 'scroll'", NestedScrollView.class);
        linkFragment.error = Utils.findRequiredViewAsType(view, 2131296502, "field 'error'", TextView.class);
    }

    @Override
    public void unbind() {
        LinkFragment linkFragment = this.fragment;
        if (linkFragment != null) {
            // The reference is cleared before the fields, so any later unbind reaches the throw
            // below instead of nulling the fields a second time.
            this.fragment = null;
            linkFragment.close = null;
            linkFragment.title = null;
            linkFragment.appBar = null;
            linkFragment.pasteHelp = null;
            linkFragment.helpImage = null;
            linkFragment.bottom = null;
            linkFragment.downloads = null;
            linkFragment.pasteEditText = null;
            linkFragment.titleStepOne = null;
            linkFragment.titleStepTwo = null;
            linkFragment.pasteButton = null;
            linkFragment.pasteHelpLastButton = null;
            linkFragment.pasteViewLastStep = null;
            linkFragment.link = null;
            linkFragment.app = null;
            linkFragment.scroll = null;
            linkFragment.error = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
