/*
 * Extends the browser with a launch entry: after the browser's own setup, it reads the starting
 * intent and any later one, and opens an address, the history or the vault. Its other methods give
 * screens shortcuts into BrowserActivity: they open or load an address, jump to the downloads
 * page, or hide and reveal the page behind a screen.
 */
package com.lanlevio.video.download.fast.downloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import unnamed.IntentExtras;

/**
 * The launcher: the browser, opened on its home page, on an address handed to the app, on the
 * history, or on the vault.
 */
public class StartActivity extends BrowserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so recreating the activity does not open the same address again.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent delivered to the running activity is handled the same way.
        handleIntent(intent);
    }

    /** An address (view data, or shared text), the history, or the vault. */
    public void handleIntent(Intent intent) {
        if (intent == null) return;
        String url = intent.getDataString();
        // Shared text is used when the intent carries no data address.
        if (url == null) url = intent.getStringExtra(Intent.EXTRA_TEXT);
        // An address takes priority over the history and vault flags.
        if (url != null && !url.trim().isEmpty()) {
            openUrl(url, true);
        } else if (intent.getBooleanExtra(IntentExtras.OPEN_HISTORY, false)) {
            showHistoryFragment();
        } else if (intent.getBooleanExtra("vault", false)) {
            // Index 4 starts the vault activity.
            selectPage(4);
        }
    }

    public void setupToolbar(Toolbar bar) {
        setSupportActionBar(bar);
    }

    /** Loads the address in a new tab or the current one, and shows it. */
    public void openUrl(String url, boolean newTab) {
        // Falls back to a new tab when none exists, even if newTab is false.
        if (newTab || currentTab == null) {
            openNewTab(url, true);
        } else {
            // Goes through loadUrlFromInput, so text that is not an address becomes a search.
            loadUrl(url);
        }
        showBrowser();
    }

    public void openTab(String url, boolean show) {
        openNewTab(url, show);
    }

    public void loadUrl(String url) {
        loadUrlFromInput(url);
    }

    public void openDownloads() {
        // Selecting the item runs the bottom navigation's listener, which shows the downloads
        // page.
        bottomNavigationView.setSelectedItemId(R.id.navigation_downloads);
    }

    /** A screen over the browser is showing: the browser's page is hidden behind it. */
    public void onFragmentResumed(Activity activity) {
        baseFrame.setVisibility(android.view.View.VISIBLE);
        browserContainer.setVisibility(android.view.View.GONE);
    }

    public void closeCurrentFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the screen leaves only after this method returns.
            getSupportFragmentManager().popBackStack();
        }
        // Without a tab, the screen area stays visible.
        if (currentTab != null) {
            showBrowser();
        }
    }
}
