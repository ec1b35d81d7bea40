/*
 * Fills eleven view fields of a VaultFragment from its root view and nulls them again on unbind.
 * Every lookup is required: a missing id or a view of another class throws at construction, naming
 * the field in the message. Unbind clears target first, so a second call finds it null and throws
 * instead of clearing twice.
 */
package com.lanlevio.video.download.fast.downloader.vault.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.video.download.fast.downloader.vault.view.AutoFitRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.supercharge.shimmerlayout.ShimmerLayout;

import org.rm3l.maoni.R;

public class VaultFragment_ViewBinding implements Unbinder {
  public VaultFragment target;

  public VaultFragment_ViewBinding(VaultFragment target, View source) {
    this.target = target;

    // The list is looked up as AutoFitRecyclerView, so the layout must declare that class at this
    // id, not a plain RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296775, "field 'mRecyclerView'", AutoFitRecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, 2131296496, "field 'emptyText'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, 2131296495, "field 'emptyImage'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, 2131296494, "field 'empty'", LinearLayout.class);
    target.add = Utils.findRequiredViewAsType(source, 2131296346, "field 'add'", FloatingActionButton.class);
    target.setup = Utils.findRequiredViewAsType(source, 2131296836, "field 'setup'", RelativeLayout.class);
    // The start and message ids come from org.rm3l.maoni.R, while the other nine fields use
    // numeric ids.
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", MaterialButton.class);
    target.vault_frame = Utils.findRequiredViewAsType(source, 2131296938, "field 'vault_frame'", FrameLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, 2131296330, "field 'adContainer'", RelativeLayout.class);
    // The shimmer field is typed as ShimmerLayout from io.supercharge.shimmerlayout, so the layout
    // must use that view at this id.
    target.shimmer = Utils.findRequiredViewAsType(source, 2131296838, "field 'shimmer'", ShimmerLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    VaultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, which releases every view reference
    // held through the target.
    target.mRecyclerView = null;
    target.emptyText = null;
    target.emptyImage = null;
    target.empty = null;
    target.add = null;
    target.setup = null;
    target.start = null;
    target.vault_frame = null;
    target.adContainer = null;
    target.shimmer = null;
    target.message = null;
  }
}
