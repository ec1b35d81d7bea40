/*
 * Wires the views of a BrowserActivity layout into the activity's public fields, and later clears
 * them. The constructor finds each view by id under the given source view, checks its class and
 * assigns it to the matching field on the target. unbind drops the stored target and nulls each of
 * those fields. The constructor must run before the activity reads any of these fields. unbind may
 * run only once per binding object, because a second call finds no target and throws.
 */
package com.lanlevio.video.download.fast.downloader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class BrowserActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity. It is set to null in unbind, and that null is how
   * a repeated unbind is detected.
   */
  public BrowserActivity target;

  /**
   * Every lookup here is required: findRequiredViewAsType throws when source has no view with that
   * id or the view has another class. The quoted field name goes into that error, so a layout that
   * drops or retypes one of these views fails at bind time rather than at first use.
   */
  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.toolbarBase = Utils.findRequiredViewAsType(source, R.id.toolbarBase, "field 'toolbarBase'", AppBarLayout.class);
    // The field and id names differ here (queryText comes from url_tv). When renaming either one,
    // keep the quoted description in step with the field.
    target.queryText = Utils.findRequiredViewAsType(source, R.id.url_tv, "field 'queryText'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'next'", ImageButton.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'back'", ImageButton.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageButton.class);
    target.base = Utils.findRequiredViewAsType(source, R.id.base, "field 'base'", RelativeLayout.class);
    target.browserFrame = Utils.findRequiredViewAsType(source, R.id.browser_frame, "field 'browserFrame'", FrameLayout.class);
    target.browserContainer = Utils.findRequiredViewAsType(source, R.id.browser_container, "field 'browserContainer'", RelativeLayout.class);
    target.baseFrame = Utils.findRequiredViewAsType(source, R.id.base_frame, "field 'baseFrame'", FrameLayout.class);
    // bottomNavigationView is bound from the navigation id, not from an id of the same name.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.downUpper = Utils.findRequiredViewAsType(source, R.id.for_download_note, "field 'downUpper'", ImageView.class);
    target.downloadIndicator = Utils.findRequiredViewAsType(source, R.id.download_badge, "field 'downloadIndicator'", FrameLayout.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.tabs_container, "field 'topContainer'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.listTabs = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'listTabs'", ListView.class);
    target.navigationViewRight = Utils.findRequiredViewAsType(source, R.id.navigation_view_right, "field 'navigationViewRight'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared before any field is touched, so the null check turns a
    // second unbind into an IllegalStateException.
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This nulls the same twenty fields the constructor set, so the activity no longer holds the
    // views. A field added to the constructor needs a matching line here.
    target.toolbar = null;
    target.progress = null;
    target.toolbarBase = null;
    target.queryText = null;
    target.next = null;
    target.back = null;
    target.close = null;
    target.base = null;
    target.browserFrame = null;
    target.browserContainer = null;
    target.baseFrame = null;
    target.bottomNavigationView = null;
    target.downUpper = null;
    target.downloadIndicator = null;
    target.topContainer = null;
    target.container = null;
    target.coordinatorLayout = null;
    target.listTabs = null;
    target.navigationViewRight = null;
    target.drawer = null;
  }
}
