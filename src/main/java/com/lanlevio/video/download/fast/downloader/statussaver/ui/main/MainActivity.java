/*
 * Activity that hosts the status saver. After injection it sets the toolbar, fills a ViewPager
 * with two pages, recent statuses first and saved copies second, and ties the tab strip to the
 * pager. It also implements the injector interface, so its fragments get their dependencies from
 * fragmentInjector.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.ui.main;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.recentscreen.RecentPicsFragment;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.saved.SavedPicsFragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import unnamed.ActivityHelper;
import unnamed.HasSupportFragmentInjector;

/** The status saver: the messenger's recent statuses and the saved copies, as two tabs. */
public class MainActivity extends AppCompatActivity implements HasSupportFragmentInjector {
    public ProgressBar progressBar;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public ViewPager viewPager;

    public DispatchingAndroidInjector<Fragment> fragmentInjector;
    public ActivityHelper activityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injector is ready before any fragments the
        // superclass restores ask for it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // This array fixes the page count: getCount returns its length and getPageTitle indexes
        // into it. Adding a page therefore means adding a title here and a case in getItem.
        String[] titles = {getString(R.string.status), getString(R.string.saved)};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the recent statuses, and any other position gives the saved
                // page.
                return position == 0 ? RecentPicsFragment.newInstance() : new SavedPicsFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Builds one tab per page from getPageTitle and keeps the tab selection and the page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
