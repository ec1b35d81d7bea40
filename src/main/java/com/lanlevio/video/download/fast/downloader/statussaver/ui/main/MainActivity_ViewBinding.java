/*
 * Fills MainActivity's progress bar, tab layout, toolbar and view pager with views found under the
 * given root view, and clears them again on unbind. Each lookup goes through ButterKnife's
 * required-view helper, which fails when the id is absent or the view has another type.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.ui.main;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.rm3l.maoni.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity activity, View view) {
    this.target = activity;
    activity.progressBar = Utils.findRequiredViewAsType(view, 2131296768, "field 'progressBar'", ProgressBar.class);
    activity.tabLayout = Utils.findRequiredViewAsType(view, 2131296870, "field 'tabLayout'", TabLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, 2131296943, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity activity = this.target;
    // A binding can be cleared only once, because target is set to null on the first call and a
    // second call throws here.
    if (activity == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    activity.progressBar = null;
    activity.tabLayout = null;
    activity.toolbar = null;
    activity.viewPager = null;
  }
}
