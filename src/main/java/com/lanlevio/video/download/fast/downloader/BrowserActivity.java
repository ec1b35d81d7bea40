/*
 * Hosts the web tabs and the screens laid over them, and turns user input into page loads and
 * downloads. Tabs are MyWebView objects kept in tabs and all added to browserFrame, with only
 * currentTab visible; switchTo, openNewTab and closeTab keep the list, the frame and the drawer's
 * titles in step. Screens such as home, bookmarks or search go into baseFrame, and showFragment
 * and showBrowser swap which of the two containers is visible. The tabs report back through the
 * BrowserController methods, and media found by mediaFinder fill foundItems and the download
 * badge, from which addDownloadTask records and starts a download.
 */
package com.lanlevio.video.download.fast.downloader;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.lanlevio.video.download.fast.downloader.database.entity.Download;
import com.lanlevio.video.download.fast.downloader.fragments.HomeFragment;
import com.lanlevio.video.download.fast.downloader.fragments.SearchFragment;
import com.lanlevio.video.download.fast.downloader.fragments.VideosFragment;
import com.lanlevio.video.download.fast.downloader.links.LinkFragment;
import com.lanlevio.video.download.fast.downloader.model.Item;
import com.lanlevio.video.download.fast.downloader.vault.activity.VaultActivity;
import com.lanlevio.video.download.fast.downloader.view.AutoCompleteAdapter;
import com.lanlevio.video.download.fast.downloader.view.webview.MyWebView;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import unnamed.ActivityHelper;
import unnamed.AlbumDao;
import unnamed.Analytics;
import org.greenrobot.eventbus.EventBus;
import unnamed.MediaFinder;
import unnamed.Bookmark;
import unnamed.BookmarkFragment;
import unnamed.BookmarkViewModel;
import unnamed.BrowserController;
import unnamed.ConfirmCallback;
import unnamed.DownloadActionListener;
import unnamed.DownloadDao;
import unnamed.DownloadChanges;
import unnamed.DownloadListFragment;
import unnamed.HasSupportFragmentInjector;
import unnamed.HistoryFragment;
import unnamed.UrlValidator;
import unnamed.UserAgents;

/**
 * The browser: its tabs of web pages, the home page and the screens opened from it, the
 * bottom navigation, and the media found in the current page.
 */
public class BrowserActivity extends AppCompatActivity
        implements BrowserController, HasSupportFragmentInjector, AutoCompleteAdapter.SearchListener {
    /**
     * An about: address, so loadUrlFromInput passes it through unchanged and onHistoryUpdated
     * never records it.
     */
    public static final String HOME_PAGE = "about:home";
    /**
     * Request code matched in onActivityResult to pick out the speech recognizer's answer.
     */
    static final int VOICE_SEARCH = 1001;
    /**
     * Request code whose permission result is published through viewModel.storageGranted.
     */
    static final int STORAGE_FOR_VIDEOS = 1765;
    /**
     * Sent by every tab while desktopMode is on, in place of UserAgents.DEFAULT.
     */
    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36"
            + " (KHTML, like Gecko) Chrome/86.0.4240.99 Safari/537.36";
    /**
     * Ad servers that isBlocked matches against a page's host and against every subdomain of them.
     */
    private static final String[] AD_HOSTS = {"doubleclick.net", "googlesyndication.com",
            "googleadservices.com", "adservice.google.com", "adnxs.com"};

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.toolbarBase) AppBarLayout toolbarBase;
    @BindView(R.id.url_tv) TextView queryText;
    @BindView(R.id.button_next) ImageButton next;
    @BindView(R.id.button_back) ImageButton back;
    @BindView(R.id.close) ImageButton close;
    @BindView(R.id.base) RelativeLayout base;
    @BindView(R.id.browser_frame) FrameLayout browserFrame;
    @BindView(R.id.browser_container) RelativeLayout browserContainer;
    @BindView(R.id.base_frame) FrameLayout baseFrame;
    @BindView(R.id.navigation) BottomNavigationView bottomNavigationView;
    @BindView(R.id.for_download_note) ImageView downUpper;
    @BindView(R.id.download_badge) FrameLayout downloadIndicator;
    @BindView(R.id.tabs_container) FrameLayout topContainer;
    @BindView(R.id.container) RelativeLayout container;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tab_list) ListView listTabs;
    @BindView(R.id.navigation_view_right) NavigationView navigationViewRight;
    @BindView(R.id.drawer) DrawerLayout drawer;

    public DispatchingAndroidInjector<Fragment> fragmentInjector;
    public Executor executor;
    public MediaFinder mediaFinder;
    public EventBus eventBus;
    public DownloadChanges downloadChanges;
    public DownloadActionListener downloadHelper;
    public Analytics analyticsProvider;
    public DownloadDao database;
    public AlbumDao appRepository;
    public ViewModelProvider.Factory viewModelFactory;
    public ActivityHelper activityHelper;

    public BookmarkViewModel viewModel;
    /**
     * Every open tab in opening order; refreshTab lists titles in the same order, so a drawer
     * position is an index into this list.
     */
    public final List<MyWebView> tabs = new ArrayList<>();
    /**
     * The tab shown in browserFrame, or null when there is none, as before the first tab opens or
     * right after one is closed.
     */
    public MyWebView currentTab;
    public boolean desktopMode;
    /**
     * A copy of mediaFinder's latest list for the page; the badge shows only while it has items,
     * and the pick dialog indexes into it.
     */
    public final List<Item> foundItems = new ArrayList<>();
    private ArrayAdapter<String> tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        // The shared view model carries the bottom page index, the tab count and the storage grant
        // to the screens that observe it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BookmarkViewModel.class);

        tabTitles = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listTabs.setAdapter(tabTitles);
        listTabs.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked position is also the index into tabs, because refreshTab rebuilds the
            // titles in the order of tabs.
            switchTo(tabs.get(position));
            drawer.closeDrawer(GravityCompat.END);
        });
        back.setOnClickListener(v -> {
            if (currentTab != null && currentTab.canGoBack()) currentTab.goBack();
        });
        next.setOnClickListener(v -> {
            if (currentTab != null && currentTab.canGoForward()) currentTab.goForward();
        });
        close.setOnClickListener(v -> closeTab(currentTab));
        // Opens the search screen filled with the current address, or with empty text when there
        // is no tab.
        queryText.setOnClickListener(v -> showSuggestions(currentTab == null ? "" : currentTab.getUrl()));
        downloadIndicator.setOnClickListener(v -> chooseFoundItem());
        mediaFinder.observeItems(this, items -> {
            // Replaced as a whole rather than merged, so the list only holds the latest report; a
            // null list counts as empty.
            foundItems.clear();
            if (items != null) foundItems.addAll(items);
            downloadIndicator.setVisibility(foundItems.isEmpty() ? View.GONE : View.VISIBLE);
            downUpper.setVisibility(foundItems.isEmpty() ? View.GONE : View.VISIBLE);
        });
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // The item's order in the menu, not its id, picks the page: 1 bookmarks, 2 downloads,
            // 3 videos, 4 vault, and any other value the home screen.
            selectPage(item.getOrder());
            return true;
        });
        // Only on first creation; after recreation the fragment manager restores the screen that
        // was showing.
        if (savedInstanceState == null) {
            showStartFragment();
        }
    }

    /** Listens on the app's bus, where the web views' download listener posts, while running. */
    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    /** A download that a page starts is downloaded and listed like a found video. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageDownload(Item item) {
        addDownloadTask(item.url, item.fileName, item.extension, item.website, true);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Shows the page of the bottom navigation at this index: the home, or over it the bookmarks,
     * the downloads or the videos, or the vault's own screen.
     */
    public void selectPage(int index) {
        // The vault is a separate activity, so the back stack and the stored page index are left
        // unchanged.
        if (index == 4) {
            startActivity(new Intent(this, VaultActivity.class));
            return;
        }
        // Clears every stacked screen first, so switching pages never piles screens on top of each
        // other.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (index == 1) {
            showFragment(new BookmarkFragment(), true);
        } else if (index == 2) {
            showFragment(new DownloadListFragment(), true);
        } else if (index == 3) {
            showFragment(new VideosFragment(), true);
        } else {
            showStartFragment();
        }
        viewModel.bottomIndex.setValue(index);
        viewModel.currentPage.setValue(index);
    }

    /** Puts the screen over the browser; a screen added on the back stack returns with back. */
    public void showFragment(Fragment fragment, boolean stacked) {
        // Hides the toolbar and the tabs and shows baseFrame; showBrowser does the reverse.
        toolbarBase.setVisibility(View.GONE);
        baseFrame.setVisibility(View.VISIBLE);
        browserContainer.setVisibility(View.GONE);
        if (stacked) {
            // Added over whatever is already in base_frame, so the screen below stays and returns
            // when back pops this entry.
            getSupportFragmentManager().beginTransaction().add(R.id.base_frame, fragment)
                    .addToBackStack(null).commit();
        } else {
            // Empties the back stack before replacing, so the new screen is the only one and back
            // cannot return to older screens.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().beginTransaction().replace(R.id.base_frame, fragment).commit();
        }
    }

    public void showStartFragment() {
        showFragment(new HomeFragment(), false);
    }

    public void showHistoryFragment() {
        showFragment(new HistoryFragment(), true);
    }

    public void showLinkFragment(int albumType) {
        showFragment(LinkFragment.newInstance(albumType), true);
    }

    public void showSuggestions(String query) {
        showFragment(SearchFragment.newInstance(this, query, true), true);
    }

    @Override
    public void onSearch(String text) {
        // Blank or whitespace-only text does nothing, and the search screen stays open.
        if (text != null && !text.trim().isEmpty()) {
            loadUrlFromInput(text);
            showBrowser();
        }
    }

    /** Shows the current tab's page. */
    public void showBrowser() {
        toolbarBase.setVisibility(View.VISIBLE);
        baseFrame.setVisibility(View.GONE);
        browserContainer.setVisibility(View.VISIBLE);
    }

    /** Loads what the user typed: an address as it is, anything else as a web search. */
    public void loadUrlFromInput(String input) {
        String text = input.trim();
        String url;
        if (text.startsWith("http://") || text.startsWith("https://") || text.startsWith("about:")) {
            url = text;
        } else if (UrlValidator.isValidUrl(text)) {
            url = "http://" + text;
        } else {
            url = "https://www.google.com/search?q=" + Uri.encode(text);
        }
        // Without a tab the first one is opened and shown; otherwise the current page is replaced.
        if (currentTab == null) {
            openNewTab(url, true);
        } else {
            currentTab.loadUrl(url);
        }
    }

    /** Opens a tab on this address; shown at once, or left behind the current one. */
    public void openNewTab(String url, boolean show) {
        // The activity is passed both as the context and as the tab's controller.
        MyWebView tab = new MyWebView(this, this, mediaFinder, url);
        tabs.add(tab);
        browserFrame.addView(tab.getWebView());
        // The first tab is always shown, even when show is false, so currentTab is set whenever at
        // least one tab exists.
        if (show || currentTab == null) {
            switchTo(tab);
        } else {
            // The tab stays in the frame but hidden until switchTo selects it.
            tab.getWebView().setVisibility(View.GONE);
        }
        // Adds the new tab to the drawer list and publishes the new tab count.
        refreshTab();
    }

    private void switchTo(MyWebView tab) {
        // Afterwards exactly one tab is active and visible; all the others are hidden and
        // inactive.
        for (MyWebView other : tabs) {
            other.setActive(other == tab);
            other.getWebView().setVisibility(other == tab ? View.VISIBLE : View.GONE);
        }
        currentTab = tab;
        showBrowser();
        // The address bar and the back and forward buttons follow the newly selected tab.
        updateUrl(tab.getUrl(), true);
        refreshNavigation();
    }

    /**
     * The closed tab leaves the list and the frame and is destroyed; the last tab in the list then
     * becomes current, or the home screen shows when none remains.
     */
    public void closeTab(MyWebView tab) {
        if (tab == null) return;
        tabs.remove(tab);
        browserFrame.removeView(tab.getWebView());
        tab.destroy();
        currentTab = null;
        if (tabs.isEmpty()) {
            showStartFragment();
        } else {
            switchTo(tabs.get(tabs.size() - 1));
        }
        refreshTab();
    }

    public void openDrawer() {
        drawer.openDrawer(GravityCompat.END);
    }

    /** Switches the pages between the desktop and the mobile site; returns the new state. */
    public boolean toggleDesktopMode() {
        desktopMode = !desktopMode;
        for (MyWebView tab : tabs) {
            // Every open tab gets the same agent, so all tabs agree on the mode.
            tab.setUserAgent(desktopMode ? DESKTOP_USER_AGENT : UserAgents.DEFAULT);
        }
        // Only the visible page reloads at once, to show the other version of its site.
        if (currentTab != null) currentTab.reload();
        return desktopMode;
    }

    public void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            // If no speech recognizer is installed, this call throws and a short message is shown
            // instead.
            startActivityForResult(intent, VOICE_SEARCH);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.voice_search_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled recognition and missing data.
        if (requestCode == VOICE_SEARCH && resultCode == RESULT_OK && data != null) {
            ArrayList<String> heard = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (heard != null && !heard.isEmpty()) {
                // Only the first phrase heard is used, and it is treated like typed text.
                loadUrlFromInput(heard.get(0));
                showBrowser();
            }
        }
    }

    /** The storage the video list asked for (request 1765): once granted, the list loads. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, publishes nothing.
        if (requestCode == STORAGE_FOR_VIDEOS && grantResults.length > 0) {
            boolean granted = true;
            // True only if every requested permission was granted; a single refusal makes it
            // false.
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            viewModel.storageGranted.setValue(granted);
        }
    }

    public void setThemeColor(int color) {
        toolbar.setBackgroundColor(color);
        // The status bar takes the same color as the toolbar.
        getWindow().setStatusBarColor(color);
    }

    /** Lets the user pick one of the media found in the page, and downloads it. */
    public void chooseFoundItem() {
        if (foundItems.isEmpty()) return;
        String[] names = new String[foundItems.size()];
        for (int i = 0; i < names.length; i++) {
            Item item = foundItems.get(i);
            // An item without a file name is listed by its address.
            names[i] = item.fileName != null ? item.fileName : item.url;
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            Item item = foundItems.get(which);
            addDownloadTask(item.url, item.fileName, item.extension, item.website, true);
        }).show();
    }

    /**
     * Downloads the file into the download folder under the given name, and records it in the
     * downloads list. An existing file is not downloaded again.
     */
    public void addDownloadTask(String url, String fileName, String extension, String website, boolean fromBrowser) {
        // Nothing happens without an address or a non-empty file name.
        if (url == null || fileName == null || fileName.isEmpty()) return;
        String name = UrlValidator.cleanFileName(fileName);
        // Appends the extension only when the name lacks it: "clip" with ".mp4" becomes
        // "clip.mp4", while "clip.mp4" stays as it is.
        if (extension != null && !extension.isEmpty() && !name.endsWith(extension)) name += extension;
        File dest = new File(DownloadApp.getDownloadDirectory(), name);
        // A file with the same name already in the folder stops the download, whatever its
        // content.
        if (dest.exists()) {
            Toast.makeText(this, R.string.download_exists, Toast.LENGTH_SHORT).show();
            return;
        }
        Download download = new Download();
        // The id is derived from the address and the target path, so the same pair always gives
        // the same id, the one FileDownloader gives this task.
        download.id = FileDownloadUtils.generateId(url, dest.getAbsolutePath(), false);
        download.url = url;
        download.website = website;
        download.fileName = dest.getName();
        download.extension = extension;
        download.filePath = dest.getAbsolutePath();
        // The file kind is worked out from the extension of the final name.
        download.dataType = UrlValidator.getFileType(UrlValidator.getExtension(name));
        // The record starts as queued, with progress measured out of 100.
        download.status = "STATUS_QUEUED";
        download.maxProgress = 100L;
        download.createdAt = System.currentTimeMillis();
        // The record is written on the executor, away from the main thread; the download below
        // starts without waiting for it.
        executor.execute(() -> appRepository.insert(download));
        FileDownloader.getImpl().create(url).setPath(dest.getAbsolutePath())
                .setCallbackProgressTimes(100).setListener(downloadHelper).start();
        Toast.makeText(this, R.string.downloading, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer, then pops a stacked screen, then goes back in the page's
        // history, and only then uses the default action.
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (browserContainer.getVisibility() == View.VISIBLE && currentTab != null) {
            if (currentTab.canGoBack()) {
                currentTab.goBack();
            } else {
                // With no page history left, back hides the page and reveals the screen in
                // baseFrame, keeping the tab open.
                baseFrame.setVisibility(View.VISIBLE);
                browserContainer.setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
        }
    }

    // BrowserController: what the tabs ask of their host.

    @Override
    public void loadStartPage(WebView view) {
        showStartFragment();
    }

    @Override
    public void openHomePage() {
        showStartFragment();
    }

    /** Redraws the tab list, and publishes the number of tabs. */
    @Override
    public void refreshTab() {
        tabTitles.clear();
        for (MyWebView tab : tabs) {
            String title = tab.getPageTitle();
            // A page without a title is listed by its address.
            tabTitles.add(title == null || title.isEmpty() ? tab.getUrl() : title);
        }
        // Published so that observers can show the number of open tabs.
        viewModel.tabCount.setValue(tabs.size());
    }

    @Override
    public boolean isPrivateMode() {
        return false;
    }

    @Override
    public void onLongPress() {
    }

    /** Whether the address belongs to a known ad server. */
    @Override
    public boolean isBlocked(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        for (String adHost : AD_HOSTS) {
            // Matches the host itself or any subdomain: ads.doubleclick.net is blocked, but
            // notdoubleclick.net is not, because the dot is required.
            if (host.equals(adHost) || host.endsWith("." + adHost)) return true;
        }
        return false;
    }

    /** A new page: what the previous one offered is gone. */
    @Override
    public void clear() {
        mediaFinder.clearItems();
    }

    @Override
    public void onHistoryUpdated(String title, String url, boolean active) {
        // Null addresses and about: pages are not recorded.
        if (url == null || url.startsWith("about:")) return;
        Bookmark visit = new Bookmark();
        visit.title = title;
        visit.url = url;
        visit.type = Bookmark.TYPE_HISTORY;
        visit.timestamp = System.currentTimeMillis();
        // Each visit is stored as a history entry on the executor, not on the main thread.
        executor.execute(() -> appRepository.save(visit));
    }

    @Override
    public void showConfirmDialog(int message, ConfirmCallback callback) {
        // Cancel runs for the cancel button and also when the dialog is dismissed with back or a
        // touch outside, so the callback gets an answer even when the user gives none.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.cancel())
                .setOnCancelListener(dialog -> callback.cancel())
                .show();
    }

    /** Web addresses stay in the tab; any other scheme goes to the app that handles it. */
    @Override
    public boolean handleUrl(WebView view, String url) {
        // Returning false lets the WebView load the address itself.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("about:")) {
            return false;
        }
        try {
            // Other schemes, such as mailto:, are handed to an app; if no app handles them, a
            // message is shown.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.link_not_supported, Toast.LENGTH_SHORT).show();
        }
        // True in both cases, so the WebView never tries to load such an address itself.
        return true;
    }

    @Override
    public void updateUrl(String url, boolean finished) {
        queryText.setText(url);
    }

    @Override
    public void onLoadFinished() {
        // Hides the progress bar even if no 100 update arrived.
        progress.setVisibility(View.GONE);
        refreshTab();
    }

    @Override
    public void refreshNavigation() {
        back.setEnabled(currentTab != null && currentTab.canGoBack());
        next.setEnabled(currentTab != null && currentTab.canGoForward());
    }

    @Override
    public void showToolbar() {
        toolbarBase.setExpanded(true, true);
    }

    @Override
    public void hideToolbar() {
        toolbarBase.setExpanded(false, true);
    }

    @Override
    public void updateProgress(int value) {
        progress.setProgress(value);
        // The bar stays visible below 100 and hides once progress reaches 100.
        progress.setVisibility(value < 100 ? View.VISIBLE : View.GONE);
    }
}
