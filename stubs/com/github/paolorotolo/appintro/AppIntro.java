// Small working replacement for AppIntro (only a pre-AndroidX build is served): the slides in a
// pager, with a bar holding Skip, Next and Done. Only the members the app calls are here.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private LinearLayout bar;
    private Button skip, next, done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No page indicator is built, unlike AppIntro, which shows dots for the slides by default.
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AppIntro.this.onPageSelected(position);
                showButtons(position);
            }
        });
        skip = button("Skip", v -> onSkipPressed(current()));
        next = button("Next", v -> pager.setCurrentItem(pager.getCurrentItem() + 1));
        done = button("Done", v -> onDonePressed(current()));
        bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(skip);
        View space = new View(this);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(next);
        bar.addView(done);
        FrameLayout root = new FrameLayout(this);
        root.addView(pager);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        return button;
    }

    private Fragment current() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private void showButtons(int position) {
        boolean last = position >= slides.size() - 1;
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        done.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showButtons(pager.getCurrentItem());
        if (!slides.isEmpty()) onPageSelected(pager.getCurrentItem());
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
    }

    /** Each slide slides in over the previous one. */
    public void setSlideOverAnimation() {
        pager.setPageTransformer(true, (page, position) -> {
            if (position < 0) {
                page.setTranslationX(-position * page.getWidth());
            } else {
                page.setTranslationX(0);
            }
        });
    }

    public void setBarColor(@ColorInt int color) {
        bar.setBackgroundColor(color);
    }

    public void setNavBarColor(@ColorRes int color) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, color));
    }

    public void onPageSelected(int position) {
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }
}
