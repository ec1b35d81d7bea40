/*
 * Shows a four-page AppIntro onboarding screen whose slides come from SlideFactory, all on one
 * shared color resource. Done and Skip both close the activity. Each page change repaints the
 * status and navigation bars and the window background with that color, and onPostCreate sets the
 * intro's bar colors once after creation.
 */
package com.lanlevio.video.download.fast.downloader;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

import unnamed.SlideFactory;

public class IntroActivity extends AppIntro {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides appear in the order they are added. Each takes a resource id and the one color
        // used across this screen.
        addSlide(SlideFactory.newInstance(2131492964, getResources().getColor(2131099702)));
        addSlide(SlideFactory.newInstance(2131492965, getResources().getColor(2131099702)));
        addSlide(SlideFactory.newInstance(2131492966, getResources().getColor(2131099702)));
        addSlide(SlideFactory.newInstance(2131492967, getResources().getColor(2131099702)));

        setSlideOverAnimation();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // finish runs after the library's handling, so either button ends the intro and returns to
        // the activity that started it.
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // setStatusBarColor only takes effect once system-bar drawing is on and translucent status
        // is off, so both flags are set first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(2131099702));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The navigation bar and the window background get the same color as the status bar.
            getWindow().setNavigationBarColor(getResources().getColor(2131099702));
            getWindow().setBackgroundDrawableResource(2131099702);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Runs after creation is complete, so AppIntro's own views exist when the bar colors are
        // set.
        super.onPostCreate(savedInstanceState);
        setBarColor(getResources().getColor(2131099702));
        setNavBarColor(2131099702);
    }
}
