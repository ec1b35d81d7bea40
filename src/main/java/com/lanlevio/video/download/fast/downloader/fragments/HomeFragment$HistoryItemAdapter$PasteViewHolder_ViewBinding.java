/*
 * Looks up the nine views of the link-shortcut row, stores them in a PasteViewHolder and clears
 * them on unbind. Seven fields are the clickable link tiles whose ids PasteViewHolder.onClick
 * switches on; the other two are the title text and the header layout. A lookup throws if its view
 * is missing or has another type, and unbind throws IllegalStateException on a second call because
 * target is nulled on the first.
 */
package com.lanlevio.video.download.fast.downloader.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment$HistoryItemAdapter$PasteViewHolder_ViewBinding implements Unbinder {
  public HomeFragment.HistoryItemAdapter.PasteViewHolder target;

  public HomeFragment$HistoryItemAdapter$PasteViewHolder_ViewBinding(
      HomeFragment.HistoryItemAdapter.PasteViewHolder target, View source) {
    this.target = target;

    // These ids must match the case labels in PasteViewHolder.onClick, or a tap on that tile falls
    // to the default branch and does nothing.
    target.linkWa = Utils.findRequiredViewAsType(source, 2131296604, "field 'linkWa'", LinearLayout.class);
    target.linkFb = Utils.findRequiredViewAsType(source, 2131296598, "field 'linkFb'", LinearLayout.class);
    target.linkTwitter = Utils.findRequiredViewAsType(source, 2131296603, "field 'linkTwitter'", LinearLayout.class);
    target.linkInsta = Utils.findRequiredViewAsType(source, 2131296600, "field 'linkInsta'", LinearLayout.class);
    target.linkOther = Utils.findRequiredViewAsType(source, 2131296601, "field 'linkOther'", LinearLayout.class);
    target.belowTitle = Utils.findRequiredViewAsType(source, 2131296370, "field 'belowTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, 2131296538, "field 'header'", RelativeLayout.class);
    target.linkIgtv = Utils.findRequiredViewAsType(source, 2131296599, "field 'linkIgtv'", LinearLayout.class);
    target.linkTiktok = Utils.findRequiredViewAsType(source, 2131296602, "field 'linkTiktok'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HistoryItemAdapter.PasteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkWa = null;
    target.linkFb = null;
    target.linkTwitter = null;
    target.linkInsta = null;
    target.linkOther = null;
    target.belowTitle = null;
    target.header = null;
    target.linkIgtv = null;
    target.linkTiktok = null;
  }
}
