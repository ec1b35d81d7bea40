/*
 * Wraps an Android WebView as a browser tab that both renders pages and watches them for media to
 * download. The constructor builds and configures the WebView, attaches the inner clients, and
 * loads the starting address; applySettings reapplies user preferences and can be called again
 * later. The WebView client and chrome client track the current address and title in shared
 * fields, reset per-page state when navigation starts, and reinject page scripts as pages and
 * resources load. Injected scripts report back through MyJavaScriptInterface, whose methods hand
 * the work to the injected executor, skip sources already seen, look up sizes and pass the found
 * items to the MediaFinder listener.
 */
package com.lanlevio.video.download.fast.downloader.view.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.MailTo;
import android.net.http.SslError;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.lanlevio.video.download.fast.downloader.AppConfig;
import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.model.Item;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.apache.commons.io.FilenameUtils;
import org.jsoup.Jsoup;

import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.MediaFinder;
import unnamed.BrowserController;
import unnamed.BrowserPreferences;
import unnamed.ConfirmCallback;
import timber.log.Timber;
import unnamed.PageEvent;
import unnamed.StringDecoder;
import unnamed.UrlValidator;
import unnamed.UserAgents;
import androidx.core.view.ViewCompat;

public class MyWebView {

    /**
     * Shared by every instance; each applySettings call refreshes it from
     * BrowserPreferences.getInstance() before reading any preference.
     */
    public static BrowserPreferences appSettings;
    /**
     * Static, so it holds the page address of the most recent video report from any instance; set
     * by processVideo, processVideoTag and processXVideo.
     */
    public static String lastVideoPageUrl;
    /**
     * Pixel distance derived from 10 dp. TouchListener uses it both as the minimum vertical swipe
     * and as the scroll offset below which a downward swipe shows the toolbar.
     */
    public static final int scrollThreshold = UrlValidator.dpToPx(10);
    public static String logTag;
    /**
     * Exact addresses for which onLoadResource skips script reinjection; matched with equals, so
     * an address that differs only in its query string is not skipped.
     */
    public static String[] ignoredResources;
    /**
     * Color matrix in the 4x5 row layout that ColorMatrix uses: red, green and blue each become
     * 255 minus themselves and alpha is kept, so a pixel (200, 100, 0) renders as (55, 155, 255).
     * Used by setColorMode modes 1 and 3.
     */
    public static final float[] grayscaleMatrix;
    /**
     * Static, so the repeat check in showHTML compares against the last page html reported by any
     * instance, not only by this one.
     */
    public static String lastHtml;
    /**
     * Static, like lastHtml; processIFrame compares each iframe report against it and skips an
     * identical one from any tab.
     */
    public static String lastIframeHtml;
    /**
     * Copied from preferences in applySettings. When it is true and the SDK is above 19, blocked
     * requests get the blank response and blocked navigations are cancelled.
     */
    public boolean blockAds;
    /**
     * Cached WebSettings, filled on the first applySettings call; applySettings and
     * updateUserAgent write through it.
     */
    public WebSettings settings;
    /**
     * Holds the user agent read at the end of the previous applySettings call. It is null before
     * the first call and is the fallback passed to getCustomUserAgent.
     */
    public String defaultUserAgent;
    /**
     * Only an active instance forwards JavaScript reports and clears the listener on history
     * updates; setActive toggles it and also refreshes the tab.
     */
    public boolean active;
    public DownloadListener downloadListener;
    /**
     * Filled by the inject call at the very start of the constructor; it receives the NAVIGATION
     * PageEvents posted by onPageStarted and by both shouldOverrideUrlLoading overloads.
     */
    @Inject
    public EventBus eventBus;
    /**
     * Injected background executor. Nearly every callback moves its work here, so size lookups and
     * listener calls run off the WebView and JavaScript bridge threads.
     */
    @Inject
    public Executor executor;
    /**
     * Set false inside onPageStarted's executor task and true in onPageFinished.
     */
    public boolean pageLoaded;
    /**
     * Fullscreen video view handed over by onShowCustomView. It is stored with the decor's
     * previous system UI flags and the callback to notify on hide, and onHideCustomView resets all
     * three.
     */
    public View customView;
    public int systemUiVisibility;
    public CustomViewCallback customViewCallback;
    /**
     * When true, page-change handling skips listener updates, history-based currentUrl tracking
     * and controller refreshes; processFBVideo still accepts reports.
     */
    public boolean incognito = false;
    /**
     * When true, injectScripts loads two extra scripts on one kind of page, and processFBVideo
     * drops sources whose base name is already in loadedKeys.
     */
    public boolean skipDuplicates = false;
    /**
     * Replaced by a generated id in the constructor; Android saves view state only for views that
     * have an id, and setSaveEnabled is turned on below.
     */
    public int webViewId = -1;
    /**
     * Current page address. onPageStarted, doUpdateVisitedHistory, onPageFinished and
     * onReceivedTitle write it, from both the UI thread and executor threads, and every detector
     * reads it to filter reports and tag items.
     */
    public String currentUrl = StringDecoder.decodeString(383);
    /**
     * Paint whose color filter setColorMode sets. It is passed to setLayerType, so the hardware
     * layer draws the whole page through that filter.
     */
    public final Paint colorPaint = new Paint();
    /**
     * Mirrors the text reflow preference; onScaleChanged does nothing while it is false.
     */
    public boolean narrowLayout = false;
    /**
     * Raw page title behind getSanitizedTitle and therefore every generated file name; titleHolder
     * separately holds the displayed title with its fallbacks.
     */
    public String pageTitle = StringDecoder.decodeString(384);
    /**
     * Sources already reported by processVideo, processVideoTag and processXVideo. It is
     * synchronized because several executor tasks add to it at once, and only onPageStarted clears
     * it.
     */
    public List<String> loadedVideoUrls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Maps a source's base file name to its url for processFBVideo; each history update clears it.
     */
    public Map<String, String> loadedKeys = Collections.synchronizedMap(new HashMap<>());
    /**
     * Address at which injectScripts last ran its final script; a forced call, or a currentUrl
     * that differs from it, runs that script again.
     */
    public String lastLoadedUrl = StringDecoder.decodeString(385);
    public Context context;
    public WebView webView;
    /**
     * MediaFinder that receives parsed documents, found items and page-change notices; every
     * detector in this class reports to it.
     */
    public MediaFinder listener;
    public TitleHolder titleHolder;
    public BrowserController controller;
    /**
     * Created in the constructor with no looper argument, so it is bound to the constructing
     * thread's looper.
     */
    public final Handler handler;
    public GestureDetector gestureDetector;

    static {
        UrlValidator.dpToPx(100);
        logTag = MyWebView.class.getSimpleName();
        StringDecoder.decodeString(442);
        ignoredResources = new String[]{StringDecoder.decodeString(443), StringDecoder.decodeString(444), StringDecoder.decodeString(445), StringDecoder.decodeString(446)};
        grayscaleMatrix = new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 255.0F, 0.0F, -1.0F, 0.0F, 0.0F, 255.0F, 0.0F, 0.0F, -1.0F, 0.0F, 255.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
        lastHtml = StringDecoder.decodeString(447);
        lastIframeHtml = StringDecoder.decodeString(448);
    }

    /**
     * The order matters: injection comes first so executor and eventBus exist before any client
     * callback, the clients and listeners are attached before configureSettings and applySettings,
     * and a url is loaded only after that, so the first page already uses the configured settings.
     * A null url opens the home page, two prefixes also open it, a third loads the controller's
     * start page, and any other address is loaded directly.
     */
    @SuppressLint({"NewApi", "JavascriptInterface"})
    public MyWebView(Context context, BrowserController controller, MediaFinder listener, String url) {
        DownloadApp.getAppComponent().inject(this);
        this.context = context;
        this.webView = new WebView(this.context);
        this.listener = listener;
        this.titleHolder = new TitleHolder(context, false);
        this.controller = controller;
        this.handler = new Handler();
        this.webViewId = ViewCompat.generateViewId();
        this.webView.setId(this.webViewId);
        this.webView.setDrawingCacheBackgroundColor(0);
        this.webView.setFocusableInTouchMode(true);
        this.webView.setFocusable(true);
        this.webView.setAnimationCacheEnabled(false);
        this.webView.setDrawingCacheEnabled(false);
        this.webView.setWillNotCacheDrawing(true);
        this.webView.setAlwaysDrawnWithCacheEnabled(false);
        this.webView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        if (VERSION.SDK_INT > 15) {
            this.webView.setBackground(null);
            this.webView.getRootView().setBackground(null);
        } else if (this.webView.getRootView() != null) {
            this.webView.getRootView().setBackgroundDrawable(null);
        }
        this.webView.setScrollbarFadingEnabled(true);
        this.webView.setSaveEnabled(true);
        this.webView.setWebChromeClient(new MyWebView.CustomChromeClient(context));
        this.webView.setWebViewClient(new MyWebView.CustomWebViewClient(context));
        this.webView.setDownloadListener(this.downloadListener);
        // TouchListener feeds every touch event to this detector; GestureHandler only decides
        // whether a long press reaches the controller.
        this.gestureDetector = new GestureDetector(context, new MyWebView.GestureHandler());
        this.webView.setOnTouchListener(new MyWebView.TouchListener());
        this.configureSettings(this.webView.getSettings(), context);
        this.applySettings(context);
        if (url != null) {
            // a non-null but blank url loads nothing
            if (!url.trim().isEmpty()) {
                if (!url.startsWith(StringDecoder.decodeString(386)) && !url.startsWith(StringDecoder.decodeString(387))) {
                    if (url.startsWith(StringDecoder.decodeString(388))) {
                        controller.loadStartPage(this.webView);
                    } else {
                        this.webView.loadUrl(url);
                    }
                } else {
                    controller.openHomePage();
                }
            }
        } else {
            controller.openHomePage();
        }

    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isShown() {
        return this.webView != null && this.webView.isShown();
    }

    /**
     * Tears down in this order: stop loading, pause, drop history, hide, detach children, free the
     * drawing cache, then destroy. Setting the field to null afterwards turns every later
     * null-guarded call into a no-op, and synchronization keeps the other lifecycle calls from
     * running on a half-destroyed view.
     */
    public synchronized void destroy() {
        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.onPause();
            this.webView.clearHistory();
            this.webView.setVisibility(View.GONE);
            this.webView.removeAllViews();
            this.webView.destroyDrawingCache();
            this.webView.destroy();
            this.webView = null;
        }

    }

    public synchronized void pause() {
        if (this.webView != null) {
            this.webView.onPause();
        }

    }

    public synchronized void resume() {
        if (this.webView != null) {
            this.webView.onResume();
        }

    }

    /**
     * WebView timers are shared by all WebViews in the process, so this pauses JavaScript timers
     * for every tab, not only this one; resumeTimers undoes it.
     */
    public synchronized void pauseTimers() {
        if (this.webView != null) {
            this.webView.pauseTimers();
        }

    }

    public synchronized void reload() {
        if (this.webView != null) {
            this.webView.reload();
        }

    }

    public void requestFocusIfNeeded() {
        if (this.webView != null && !this.webView.hasFocus()) {
            this.webView.requestFocus();
        }

    }

    public synchronized void resumeTimers() {
        if (this.webView != null) {
            this.webView.resumeTimers();
        }

    }

    /**
     * Resets the agent to the platform default above SDK 16, otherwise to UserAgents.DEFAULT.
     * Unlike setUserAgent, it does not reload the page.
     */
    public void updateUserAgent() {
        if (VERSION.SDK_INT > 16) {
            this.settings.setUserAgentString(WebSettings.getDefaultUserAgent(DownloadApp.getAppContext()));
        } else {
            this.settings.setUserAgentString(UserAgents.DEFAULT);
        }

    }

    /**
     * The hardware layer is what applies colorPaint's filter to the page; setColorMode mode 0
     * drops the layer instead.
     */
    public void enableHardwareLayer() {
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, this.colorPaint);
    }

    public void disableHardwareLayer() {
        this.webView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    public synchronized void stopLoading() {
        if (this.webView != null) {
            this.webView.stopLoading();
        }

    }

    public void setActive(boolean active) {
        this.active = active;
        this.controller.refreshTab();
    }

    /**
     * Reports 100 after destroy, so progress displays treat a destroyed tab as fully loaded.
     */
    public int getProgress() {
        return this.webView != null ? this.webView.getProgress() : 100;
    }

    public String getPageTitle() {
        return this.titleHolder.getTitle();
    }

    /**
     * After destroy it returns a fixed string from StringDecoder instead of null.
     */
    public String getUrl() {
        return this.webView != null ? this.webView.getUrl() : StringDecoder.decodeString(395);
    }

    public String getUserAgentString() {
        return this.webView != null ? this.webView.getSettings().getUserAgentString() : UserAgents.DEFAULT;
    }

    /**
     * Starts from cleanFileName of the raw pageTitle, then applies three regex replacements in
     * order; callers often apply more replacements before putting the result in a file name. The
     * result is recomputed on each call, so it follows whichever title the history, finish or
     * title callbacks set last.
     */
    public String getSanitizedTitle() {
        String title = UrlValidator.cleanFileName(this.pageTitle);
        title = title.replaceAll(StringDecoder.decodeString(396), StringDecoder.decodeString(397));
        title = title.replaceAll(StringDecoder.decodeString(398), StringDecoder.decodeString(399));
        title = title.replaceAll(StringDecoder.decodeString(400), StringDecoder.decodeString(401));
        return title;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public synchronized void goBack() {
        if (this.webView != null) {
            this.webView.goBack();
        }

    }

    public synchronized void goForward() {
        if (this.webView != null) {
            this.webView.goForward();
        }

    }

    public void setWebVisibility(int visibility) {
        if (this.webView != null) {
            this.webView.setVisibility(visibility);
        }

    }

    /**
     * Reloads so the current page is fetched again with the new agent.
     */
    public void setUserAgent(String userAgent) {
        if (this.webView != null) {
            this.webView.getSettings().setUserAgentString(userAgent);
            this.webView.reload();
        }

    }

    /**
     * Returns without change only when neither settings nor webView exists. Otherwise it reapplies
     * ad blocking, color mode, geolocation, plugins, user agent, form saving, JavaScript, layout,
     * images, popups, viewport, text zoom and third-party cookies from the shared preferences, so
     * it can run again whenever preferences change.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public synchronized void applySettings(Context context) {
        appSettings = BrowserPreferences.getInstance();
        if (this.settings == null && this.webView != null) {
            this.settings = this.webView.getSettings();
        } else if (this.settings == null) {
            return;
        }

        this.blockAds = appSettings.isAdBlockEnabled();
        this.setColorMode(appSettings.getRenderingMode());
        // Private mode always turns geolocation off, whatever the preference says.
        if (!this.controller.isPrivateMode()) {
            this.settings.setGeolocationEnabled(appSettings.isLocationEnabled());
        } else {
            this.settings.setGeolocationEnabled(false);
        }

        // Plugin state is set only below KitKat. Flash modes 0, 1 and 2 map to off, on demand and
        // on; any other value leaves the state unchanged.
        if (VERSION.SDK_INT < VERSION_CODES.KITKAT) {
            switch (appSettings.getFlashMode()) {
                case 0:
                    this.settings.setPluginState(PluginState.OFF);
                    break;
                case 1:
                    this.settings.setPluginState(PluginState.ON_DEMAND);
                    break;
                case 2:
                    this.settings.setPluginState(PluginState.ON);
            }
        }

        // Choice 1 is the platform default (the previous defaultUserAgent at SDK 16 and below), 2
        // a fixed agent string, 3 UserAgents.DEFAULT, and 4 the custom agent with the previous
        // agent as fallback. Any other choice keeps the current agent.
        switch (appSettings.getUserAgentChoice()) {
            case 1:
                if (VERSION.SDK_INT > 16) {
                    this.settings.setUserAgentString(WebSettings.getDefaultUserAgent(context));
                } else {
                    this.settings.setUserAgentString(this.defaultUserAgent);
                }
                break;
            case 2:
                this.settings.setUserAgentString(StringDecoder.decodeString(389));
                break;
            case 3:
                this.settings.setUserAgentString(UserAgents.DEFAULT);
                break;
            case 4:
                this.settings.setUserAgentString(appSettings.getCustomUserAgent(this.defaultUserAgent));
        }

        // Read after the choice is applied, so on the next call this holds the agent just set, not
        // the platform default.
        this.defaultUserAgent = this.getUserAgentString();
        // Form data is saved only when the preference is on and the tab isn't private;
        // setSavePassword is called only below SDK 18.
        if (appSettings.isSavePasswordsEnabled() && !this.controller.isPrivateMode()) {
            if (VERSION.SDK_INT < 18) {
                this.settings.setSavePassword(true);
            }

            this.settings.setSaveFormData(true);
        } else {
            if (VERSION.SDK_INT < 18) {
                this.settings.setSavePassword(false);
            }

            this.settings.setSaveFormData(false);
        }

        // JavaScript is always on, because the injected detection scripts and the
        // MyJavaScriptInterface callbacks need it.
        this.settings.setJavaScriptEnabled(true);
        this.settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR1) {
            // Registers a new MyJavaScriptInterface under a fixed name on every call, and only
            // from SDK 17 up.
            this.webView.addJavascriptInterface(new MyJavaScriptInterface(), StringDecoder.decodeString(390));
        }
        // With reflow on, NARROW_COLUMNS is set first and replaced by TEXT_AUTOSIZING on KitKat
        // and up. If the second call throws, the try leaves NARROW_COLUMNS in place.
        if (appSettings.isTextReflowEnabled()) {
            this.narrowLayout = true;
            this.settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
            if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
                try {
                    this.settings.setLayoutAlgorithm(LayoutAlgorithm.TEXT_AUTOSIZING);
                } catch (Exception ignored) {
                }
            }
        } else {
            this.narrowLayout = false;
            this.settings.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
        }

        this.settings.setBlockNetworkImage(appSettings.isBlockImagesEnabled());
        this.settings.setSupportMultipleWindows(appSettings.isPopupsEnabled());
        this.settings.setUseWideViewPort(appSettings.isWideViewportEnabled());
        this.settings.setLoadWithOverviewMode(appSettings.isOverviewModeEnabled());
        // Text sizes 1 to 5 map to 200, 150, 100, 75 and 50 percent, so size 2 shows 16 px text at
        // 24 px. Any other value keeps the current zoom.
        if (VERSION.SDK_INT > 13) {
            switch (appSettings.getTextSize()) {
                case 1:
                    this.settings.setTextZoom(200);
                    break;
                case 2:
                    this.settings.setTextZoom(150);
                    break;
                case 3:
                    this.settings.setTextZoom(100);
                    break;
                case 4:
                    this.settings.setTextZoom(75);
                    break;
                case 5:
                    this.settings.setTextZoom(50);
                    break;
            }
        }

        // The preference is a block flag, so it is negated to get the accept value that
        // CookieManager expects.
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, !appSettings.isBlockThirdPartyCookiesEnabled());
        }

    }

    public boolean canGoBack() {
        return this.webView != null && this.webView.canGoBack();
    }

    public boolean canGoForward() {
        return this.webView != null && this.webView.canGoForward();
    }

    public synchronized void loadUrl(String url) {
        if (this.webView != null) {
            this.webView.loadUrl(url);
        }

    }

    /**
     * Posts to the main thread because WebView.loadUrl must run there, and some callers run on
     * executor threads. Pages with three markers are skipped, one kind of page gets a short script
     * set, and every other page gets eight scripts plus a final one that runs once per address
     * unless force is set. onPageFinished and onLoadResource pass force; touches and the video
     * progress view don't.
     */
    public final void injectScripts(final WebView view, final boolean force) {
        DownloadApp.runOnMainThread(() -> {
            Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(414));

            try {
                if (MyWebView.this.currentUrl.contains(StringDecoder.decodeString(415)) || MyWebView.this.currentUrl.contains(StringDecoder.decodeString(416)) || MyWebView.this.currentUrl.contains(StringDecoder.decodeString(417))) {
                    return;
                }

                Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(418));
                Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(419) + MyWebView.this.currentUrl.contains(StringDecoder.decodeString(420)));
                if (MyWebView.this.currentUrl.contains(StringDecoder.decodeString(421))) {
                    Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(422));
                    view.loadUrl(StringDecoder.decodeString(423));
                    view.loadUrl(StringDecoder.decodeString(424));
                    if (MyWebView.this.skipDuplicates) {
                        view.loadUrl(StringDecoder.decodeString(425));
                        view.loadUrl(StringDecoder.decodeString(426));
                    }
                } else {
                    view.loadUrl(StringDecoder.decodeString(427));
                    view.loadUrl(StringDecoder.decodeString(428));
                    view.loadUrl(StringDecoder.decodeString(429));
                    view.loadUrl(StringDecoder.decodeString(430));
                    view.loadUrl(StringDecoder.decodeString(431));
                    view.loadUrl(StringDecoder.decodeString(432));
                    view.loadUrl(StringDecoder.decodeString(433));
                    view.loadUrl(StringDecoder.decodeString(434));
                    Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(435) + MyWebView.this.currentUrl.contains(StringDecoder.decodeString(436)));
                    // Example: with force false and the same currentUrl as before, the eight
                    // scripts run again but the final one is skipped, because lastLoadedUrl
                    // already equals currentUrl.
                    if (force || !MyWebView.this.lastLoadedUrl.equals(MyWebView.this.currentUrl)) {
                        MyWebView.this.lastLoadedUrl = MyWebView.this.currentUrl;
                        view.loadUrl(StringDecoder.decodeString(437));
                    }
                }
            } catch (Exception ex) {
                // Any failure is only logged, so a failed script load never reaches the WebView
                // callbacks that called this.
                Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(438) + ex);
            }

        });
    }

    /**
     * Sets the fixed WebView options that don't depend on preferences; the constructor calls it
     * once, before applySettings. App cache, geolocation and database paths are app directories
     * from context.getDir with mode 0, which is MODE_PRIVATE.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void configureSettings(WebSettings settings, Context context) {
        if (VERSION.SDK_INT < 18) {
            settings.setAppCacheMaxSize(Long.MAX_VALUE);
        }

        if (VERSION.SDK_INT < 17) {
            settings.setEnableSmoothTransition(true);
        }

        if (VERSION.SDK_INT > 16) {
            settings.setMediaPlaybackRequiresUserGesture(true);
        }

        // On Lollipop and up, private mode never allows mixed content; other tabs use
        // compatibility mode.
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP && !this.controller.isPrivateMode()) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(-1);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName(StringDecoder.decodeString(391));
        if (VERSION.SDK_INT > 16) {
            // Above SDK 16, pages loaded from file urls may not read other files or other origins,
            // while the plain file access setting above stays on.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setAppCachePath(context.getDir(StringDecoder.decodeString(392), 0).getPath());
        settings.setGeolocationDatabasePath(context.getDir(StringDecoder.decodeString(393), 0).getPath());
        if (VERSION.SDK_INT < VERSION_CODES.KITKAT) {
            settings.setDatabasePath(context.getDir(StringDecoder.decodeString(394), 0).getPath());
        }

    }

    /**
     * Mode 0 clears the filter and drops the hardware layer, 1 applies grayscaleMatrix, 2 removes
     * all saturation, and 3 combines the two. Any other mode changes nothing, so the previous
     * filter stays.
     */
    public void setColorMode(int mode) {
        switch (mode) {
            case 0:
                this.colorPaint.setColorFilter(null);
                this.disableHardwareLayer();
                break;
            case 1:
                ColorMatrixColorFilter filterInvert = new ColorMatrixColorFilter(grayscaleMatrix);
                this.colorPaint.setColorFilter(filterInvert);
                this.enableHardwareLayer();
                break;
            case 2:
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0.0F);
                ColorMatrixColorFilter filterSat = new ColorMatrixColorFilter(matrix);
                this.colorPaint.setColorFilter(filterSat);
                this.enableHardwareLayer();
                break;
            case 3:
                ColorMatrix matrixInvert = new ColorMatrix();
                matrixInvert.set(grayscaleMatrix);
                ColorMatrix matrixSat = new ColorMatrix();
                matrixSat.setSaturation(0.0F);
                ColorMatrix concatenate = new ColorMatrix();
                // setConcat(a, b) applies b first, so pixels are desaturated and then passed
                // through grayscaleMatrix: a gray of 80 comes out as 175.
                concatenate.setConcat(matrixInvert, matrixSat);
                ColorMatrixColorFilter filterInvertSat = new ColorMatrixColorFilter(concatenate);
                this.colorPaint.setColorFilter(filterInvertSat);
                this.enableHardwareLayer();
        }

    }

    public void clearCache(boolean disk) {
        if (this.webView != null) {
            this.webView.clearCache(disk);
        }

    }

    /**
     * The WebView itself highlights the matches; the async variant is used above SDK 16 and the
     * blocking findAll below.
     */
    @SuppressLint("NewApi")
    public synchronized void findText(String text) {
        if (this.webView != null) {
            if (VERSION.SDK_INT > 16) {
                this.webView.findAllAsync(text);
            } else {
                this.webView.findAll(text);
            }
        }

    }

    /**
     * Returns the drawable's own bitmap when it has one. Otherwise it draws the drawable into a
     * new ARGB_8888 bitmap at its intrinsic size, or into a 1x1 bitmap when either dimension is
     * zero or negative, as for drawables with no natural size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bitmap;
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Suppresses the long-press callback after a double tap: onDoubleTapEvent clears the flag, and
     * the next onShowPress, which starts a fresh press, sets it again.
     */
    public class GestureHandler extends SimpleOnGestureListener {
        public boolean enableLongClick = true;

        public GestureHandler() {
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            this.enableLongClick = false;
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (this.enableLongClick) {
                MyWebView.this.controller.onLongPress();
            }

        }

        @Override
        public void onShowPress(MotionEvent e) {
            this.enableLongClick = true;
        }
    }

    /**
     * Page scripts call these methods on the WebView's JavaScript bridge thread, not the UI
     * thread. Each method returns at once unless the tab is active (processFBVideo also accepts
     * incognito tabs) and does its work on the executor, so size lookups and parsing never hold up
     * the page.
     */
    public class MyJavaScriptInterface {

        @JavascriptInterface
        public void processIFrame(final String iframe) {
            // Skipped on pages with one marker, and when the iframe html equals the last one
            // reported by any instance; new html is parsed with Jsoup and passed with the cleaned
            // title to parseDocument.
            if (MyWebView.this.active) {
                MyWebView.this.executor.execute(() -> {
                    if (!MyWebView.this.currentUrl.contains(StringDecoder.decodeString(365))) {
                        if (!MyWebView.lastIframeHtml.equals(iframe)) {
                            MyWebView.lastIframeHtml = iframe;
                            Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(366));
                            MyWebView.this.listener.parseDocument(MyWebView.this.currentUrl, MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(367), StringDecoder.decodeString(368)), Jsoup.parse(iframe));
                        } else {
                            Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(369));
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void showHTML(final String html) {
            if (MyWebView.this.active) {
                MyWebView.this.executor.execute(() -> {
                    // Runs unless the page has the excluded marker. Identical html is skipped,
                    // except on pages with a second marker, where every report is processed; those
                    // pages also get the raw html through parseHtml before the parsed document.
                    if (!MyWebView.this.currentUrl.contains(StringDecoder.decodeString(370)) && (!MyWebView.lastHtml.equals(html) || MyWebView.this.currentUrl.contains(StringDecoder.decodeString(371)))) {
                        MyWebView.lastHtml = html;
                        Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(372));
                        if (MyWebView.this.currentUrl.contains(StringDecoder.decodeString(373))) {
                            MyWebView.this.listener.parseHtml(MyWebView.this.currentUrl, MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(374), StringDecoder.decodeString(375)), html);
                        }
                        MyWebView.this.listener.parseDocument(MyWebView.this.currentUrl, MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(376), StringDecoder.decodeString(377)), Jsoup.parse(html));
                    }
                });
            }

        }

        @JavascriptInterface
        public void processVideo(final String src, String url) {
            if (MyWebView.this.active) {
                MyWebView.this.executor.execute(() -> {
                    if (!MyWebView.this.currentUrl.contains(StringDecoder.decodeString(351)) && !src.startsWith(StringDecoder.decodeString(352))) {
                        if (MyWebView.this.loadedVideoUrls.contains(src)) {
                            return;
                        }

                        MyWebView.this.loadedVideoUrls.add(src);
                        // The listener is notified before the size lookup, so a source whose size
                        // comes back as -1 still counts as found but is never added.
                        MyWebView.this.listener.notifyVideoFound();

                        try {
                            Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(353) + src + StringDecoder.decodeString(354) + url);
                            MyWebView.lastVideoPageUrl = MyWebView.this.currentUrl;
                            Item DownloadItem = new Item();
                            DownloadItem.url = src;
                            DownloadItem.website = MyWebView.this.currentUrl;
                            // The file name is the cleaned title, then the source's base name,
                            // then its extension; for a source ending in /clip.mp4, FilenameUtils
                            // gives the base name clip.
                            DownloadItem.fileName = UrlValidator.cleanFileName(getSanitizedTitle().replaceAll(StringDecoder.decodeString(355), StringDecoder.decodeString(356))) + FilenameUtils.getBaseName(src) + UrlValidator.getExtension(src);
                            DownloadItem.size = UrlValidator.getContentLength(new URL(src));
                            if (DownloadItem.size != -1L) {
                                listener.addItem(DownloadItem);
                            }
                        } catch (Exception ex) {
                            // Bad urls and failed lookups are only logged; the source stays in
                            // loadedVideoUrls and isn't retried on this page.
                            Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(357) + ex);
                        }

                    }
                });
            }
        }

        @JavascriptInterface
        public void processVideoTag(final String src) {
            if (MyWebView.this.active) {
                MyWebView.this.executor.execute(() -> {
                    try {
                        if (src != null && !src.isEmpty()) {
                            if (src.startsWith(StringDecoder.decodeString(358))) {
                                Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(359));
                                return;
                            }

                            if (!MyWebView.this.loadedVideoUrls.contains(src)) {
                                MyWebView.this.loadedVideoUrls.add(src);
                                MyWebView.this.listener.notifyVideoFound();
                                Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(360) + src);
                                MyWebView.lastVideoPageUrl = MyWebView.this.currentUrl;
                                Item DownloadItem = new Item();
                                DownloadItem.url = src;
                                DownloadItem.website = MyWebView.this.currentUrl;
                                DownloadItem.fileName = UrlValidator.cleanFileName(getSanitizedTitle().replaceAll(StringDecoder.decodeString(361), StringDecoder.decodeString(362))) + FilenameUtils.getBaseName(src) + UrlValidator.getExtension(src);
                                DownloadItem.size = UrlValidator.getContentLength(new URL(src));
                                if (DownloadItem.size != -1L) {
                                    listener.addItem(DownloadItem);
                                }
                            }
                        } else {
                            Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(363));
                        }
                    } catch (Exception ex) {
                        Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(364) + ex);
                    }

                });
            }
        }

        @JavascriptInterface
        public void processFBVideo(final String src, final String pageUrl) {
            if (MyWebView.this.active || MyWebView.this.incognito) {
                MyWebView.this.executor.execute(() -> {
                    if (!MyWebView.this.currentUrl.contains(StringDecoder.decodeString(342))) {
                        try {
                            if (!MyWebView.this.currentUrl.contains(StringDecoder.decodeString(343)) || MyWebView.this.currentUrl.contains(pageUrl)) {
                                Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(344) + src + StringDecoder.decodeString(345) + pageUrl);
                                // Compares by base file name rather than full url, and only when
                                // skipDuplicates is set. The key is recorded either way, so
                                // enabling skipDuplicates later still catches earlier sources.
                                if (MyWebView.this.skipDuplicates && MyWebView.this.loadedKeys.containsKey(FilenameUtils.getBaseName(src))) {
                                    return;
                                }

                                MyWebView.this.loadedKeys.put(FilenameUtils.getBaseName(src), src);
                                MyWebView.this.listener.notifyVideoFound();
                                Item DownloadItem = new Item();
                                DownloadItem.url = src;
                                DownloadItem.website = MyWebView.this.currentUrl;
                                // The title gets two replacements before cleanFileName, then the
                                // base name and extension are appended as in processVideo.
                                DownloadItem.fileName = UrlValidator.cleanFileName(MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(346), StringDecoder.decodeString(347)).replaceAll(StringDecoder.decodeString(348), StringDecoder.decodeString(349))) + FilenameUtils.getBaseName(src) + UrlValidator.getExtension(src);
                                DownloadItem.size = UrlValidator.getContentLength(new URL(src));
                                if (DownloadItem.size != -1L) {
                                    MyWebView.this.listener.addItem(DownloadItem);
                                }
                            }
                        } catch (Exception ex) {
                            Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(350) + ex);
                        }

                    }
                });
            }
        }

        @JavascriptInterface
        public void processXVideo(final String src, final String mobileSrc) {
            if (MyWebView.this.active) {
                MyWebView.this.executor.execute(() -> {
                    if (!MyWebView.this.currentUrl.contains(StringDecoder.decodeString(326))) {
                        try {
                            Set<Item> videos = new TreeSet<>();
                            Item DownloadItem;
                            if (src != null && !src.isEmpty()) {
                                Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(327) + src);
                                // lastVideoPageUrl is updated before the duplicate check, so a
                                // repeated src still marks this page.
                                MyWebView.lastVideoPageUrl = MyWebView.this.currentUrl;
                                if (MyWebView.this.loadedVideoUrls.contains(src)) {
                                    return;
                                }

                                MyWebView.this.loadedVideoUrls.add(src);
                                DownloadItem = new Item();
                                DownloadItem.name = StringDecoder.decodeString(328);
                                DownloadItem.url = src;
                                DownloadItem.website = MyWebView.this.currentUrl;
                                DownloadItem.fileName = UrlValidator.cleanFileName(MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(329), StringDecoder.decodeString(330)).replaceAll(StringDecoder.decodeString(331), StringDecoder.decodeString(332))) + StringDecoder.decodeString(333) + UrlValidator.getExtension(src);
                                DownloadItem.size = UrlValidator.getContentLength(new URL(src));
                                videos.add(DownloadItem);
                            }

                            if (mobileSrc != null && !mobileSrc.isEmpty()) {
                                Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(334) + mobileSrc);
                                // If mobileSrc was already seen, an item built for src is still
                                // delivered before returning; if src was also a repeat, the method
                                // already returned and nothing is delivered.
                                if (MyWebView.this.loadedVideoUrls.contains(mobileSrc)) {
                                    if (!videos.isEmpty()) MyWebView.this.listener.addItems(videos);
                                    return;
                                }

                                MyWebView.this.loadedVideoUrls.add(mobileSrc);
                                DownloadItem = new Item();
                                DownloadItem.name = StringDecoder.decodeString(335);
                                DownloadItem.url = mobileSrc;
                                DownloadItem.website = MyWebView.this.currentUrl;
                                DownloadItem.fileName = UrlValidator.cleanFileName(MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(336), StringDecoder.decodeString(337)).replaceAll(StringDecoder.decodeString(338), StringDecoder.decodeString(339))) + StringDecoder.decodeString(340) + UrlValidator.getExtension(mobileSrc);
                                DownloadItem.size = UrlValidator.getContentLength(new URL(mobileSrc));
                                videos.add(DownloadItem);
                            }

                            // When both inputs are null or empty, an empty set is passed on.
                            MyWebView.this.listener.addItems(videos);
                        } catch (Exception ex) {
                            Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(341) + ex);
                        }

                    }
                });
            }
        }
    }

    /**
     * Tracks page state: navigation start and history updates reset the per-page lists and notify
     * the listener and controller, the request and navigation hooks look for media and download
     * links on the executor, and ad blocking replaces or cancels blocked addresses. loadedHosts
     * and loadedPaths record which url segments trackUrlSegments already requested.
     */
    public class CustomWebViewClient extends android.webkit.WebViewClient {
        public final String logTag = CustomWebViewClient.class.getSimpleName();
        public WebResourceResponse blankResponse;
        public List<String> loadedHosts = Collections.synchronizedList(new ArrayList<>());
        public List<String> loadedPaths = Collections.synchronizedList(new ArrayList<>());
        /**
         * lastScale and scaleScheduled debounce onScaleChanged; scaleScheduled is true while a
         * delayed update is pending.
         */
        public float lastScale = 0.0F;
        public boolean scaleScheduled = false;
        /**
         * Value of currentUrl when shouldOverrideUrlLoading last posted a NAVIGATION event; a new
         * event is posted only after currentUrl has changed.
         */
        public String lastUrl = StringDecoder.decodeString(250);

        public CustomWebViewClient(Context context) {
        }

        // Response served in place of blocked requests
        public final WebResourceResponse getBlankResponse() {
            // Built once and reused for every blocked request; the 404 status is set only from SDK
            // 21, where setStatusCodeAndReasonPhrase exists.
            if (this.blankResponse == null) {
                this.blankResponse = new WebResourceResponse(StringDecoder.decodeString(252), StringDecoder.decodeString(253), new ByteArrayInputStream(StringDecoder.decodeString(254).getBytes()));
                if (VERSION.SDK_INT > 20) {
                    this.blankResponse.setStatusCodeAndReasonPhrase(404, StringDecoder.decodeString(255));
                }
            }
            return this.blankResponse;
        }

        @Override
        public void onFormResubmission(final WebView view, final Message dontResend, final Message resend) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MyWebView.this.context, 2131886346);
            builder.setTitle(MyWebView.this.context.getString(2131820933));
            builder.setMessage(MyWebView.this.context.getString(2131820934));
            builder.setCancelable(true);
            builder.setPositiveButton(MyWebView.this.context.getString(2131821060), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    resend.sendToTarget();
                }
            });
            builder.setNegativeButton(MyWebView.this.context.getString(2131820890), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dontResend.sendToTarget();
                }
            });
            builder.create().show();
        }

        @Override
        @TargetApi(21)
        public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
            MyWebView.this.executor.execute(() -> {
                String url = request.getUrl().toString();
                String ext = UrlValidator.getExtension(url);
                // A request counts as media when its extension is non-empty, is in the video
                // extension list, and the url lacks one excluded marker; only items whose size is
                // known are added.
                if (!url.contains(StringDecoder.decodeString(317)) && !ext.isEmpty() && UrlValidator.getVideoExtensions().contains(ext)) {
                    try {
                        Item DownloadItem = new Item();
                        DownloadItem.name = FilenameUtils.getBaseName(url) + UrlValidator.getExtension(url);
                        DownloadItem.url = url;
                        DownloadItem.website = MyWebView.this.currentUrl;
                        // Unlike the string overload, this file name is the title plus the
                        // extension, without the base name.
                        DownloadItem.fileName = MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(318), StringDecoder.decodeString(319)).replaceAll(StringDecoder.decodeString(320), StringDecoder.decodeString(321)) + UrlValidator.getExtension(url);
                        DownloadItem.size = UrlValidator.getContentLength(new URL(url));
                        if (DownloadItem.size != -1L) {
                            MyWebView.this.listener.addItem(DownloadItem);
                        }
                    } catch (Exception ex) {
                        Timber.tag(logTag).d(StringDecoder.decodeString(322) + ex);
                    }
                }
            });


            return VERSION.SDK_INT > 19 && MyWebView.this.blockAds ? (MyWebView.this.controller.isBlocked(request.getUrl().toString()) ? this.getBlankResponse() : super.shouldInterceptRequest(view, request)) : super.shouldInterceptRequest(view, request);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, final String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            MyWebView.this.pageTitle = view.getTitle();
            MyWebView.this.executor.execute(() -> {
                Timber.tag(logTag).d(StringDecoder.decodeString(323) + url);
                this.loadedHosts.clear();
                this.loadedPaths.clear();
                MyWebView.this.loadedKeys.clear();
                if (!MyWebView.this.incognito) {
                    MyWebView.this.currentUrl = url;
                }

                if (MyWebView.this.active) {
                    MyWebView.this.listener.clearItems();
                    MyWebView.this.controller.clear();
                    if (!MyWebView.this.incognito) {
                        MyWebView.this.listener.onPageChanged(MyWebView.this.currentUrl, MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(324), StringDecoder.decodeString(325)));
                    }

                    if (!MyWebView.this.incognito) {
                        this.trackUrlSegments();
                    }
                }

                if (!MyWebView.this.incognito) {
                    MyWebView.this.controller.onHistoryUpdated(MyWebView.this.pageTitle, url, MyWebView.this.active);
                }
            });
        }

        @Override
        public void onLoadResource(final WebView view, final String url) {
            super.onLoadResource(view, url);
            if (view.getUrl() != null) {
                MyWebView.this.executor.execute(() -> {
                    if (VERSION.SDK_INT <= 19 || !MyWebView.this.blockAds || !MyWebView.this.controller.isBlocked(url)) {
                        if (!Arrays.asList(MyWebView.ignoredResources).contains(url)) {
                            if (!UrlValidator.getExtension(url).isEmpty()) {
                                MyWebView.this.injectScripts(view, true);
                            }

                        }
                    }
                });
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        @TargetApi(23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Forwards the request-based error to the base class's older overload, passing the
            // failing url as a string.
            super.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            if (error.getPrimaryError() == 3) {
                MyWebView.this.controller.showConfirmDialog(2131820611, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                });
            } else {
                handler.cancel();
            }

        }

        @Override
        public void onScaleChanged(final WebView view, final float oldScale, final float newScale) {
            if (view.isShown() && MyWebView.this.narrowLayout && VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
                if (this.scaleScheduled) {
                    return;
                }

                if (Math.abs(this.lastScale - newScale) > 0.01F) {
                    // postDelayed returns false when the view can't take the task, which leaves
                    // scaleScheduled false so the next change tries again.
                    this.scaleScheduled = view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CustomWebViewClient.this.lastScale = newScale;
                            CustomWebViewClient.this.scaleScheduled = false;
                        }
                    }, 100L);
                }
            }

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {

            MyWebView.this.executor.execute(() -> {
                String ext = UrlValidator.getExtension(url);
                if (!url.contains(StringDecoder.decodeString(311)) && !ext.isEmpty() && UrlValidator.getVideoExtensions().contains(ext)) {
                    try {
                        Item DownloadItem = new Item();
                        DownloadItem.name = FilenameUtils.getBaseName(url) + UrlValidator.getExtension(url);
                        DownloadItem.url = url;
                        DownloadItem.website = MyWebView.this.currentUrl;
                        DownloadItem.fileName = MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(312), StringDecoder.decodeString(313)).replaceAll(StringDecoder.decodeString(314), StringDecoder.decodeString(315)) + FilenameUtils.getBaseName(url) + UrlValidator.getExtension(url);
                        DownloadItem.size = UrlValidator.getContentLength(new URL(url));
                        if (DownloadItem.size != -1L) {
                            MyWebView.this.listener.addItem(DownloadItem);
                        }
                    } catch (Exception ex) {
                        Timber.tag(logTag).d(StringDecoder.decodeString(316) + ex);
                    }
                }
            });
            return VERSION.SDK_INT > 19 && MyWebView.this.blockAds ? (MyWebView.this.controller.isBlocked(url) ? this.getBlankResponse() : super.shouldInterceptRequest(view, url)) : super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            MyWebView.this.executor.execute(() -> {
                // Unlike shouldInterceptRequest there is no size check: a link with a download
                // extension is added even when its size comes back as -1.
                if (UrlValidator.getDownloadExtensions().contains(UrlValidator.getExtension(url))) {
                    try {
                        Item DownloadItem = new Item();
                        DownloadItem.name = FilenameUtils.getBaseName(url) + UrlValidator.getExtension(url);
                        DownloadItem.url = url;
                        DownloadItem.website = MyWebView.this.currentUrl;
                        DownloadItem.fileName = MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(279), StringDecoder.decodeString(280)).replaceAll(StringDecoder.decodeString(281), StringDecoder.decodeString(282)) + FilenameUtils.getBaseName(url) + UrlValidator.getExtension(url);
                        DownloadItem.size = UrlValidator.getContentLength(new URL(DownloadItem.url));
                        MyWebView.this.listener.addItem(DownloadItem);
                    } catch (Exception ex) {
                        AppConfig.log(StringDecoder.decodeString(283) + ex);
                    }
                }
            });
            MyWebView.this.handler.sendEmptyMessage(2);
            if (!this.lastUrl.equals(MyWebView.this.currentUrl)) {
                PageEvent event = new PageEvent();
                event.payload = null;
                event.type = PageEvent.NAVIGATION;
                MyWebView.this.eventBus.post(event);
                this.lastUrl = MyWebView.this.currentUrl;
            }

            if (url.startsWith(StringDecoder.decodeString(258))) {
                // Calls the base class's string overload, which returns false so the WebView loads
                // the link itself.
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.contains(StringDecoder.decodeString(259))) {
                MailTo mailTo = MailTo.parse(url);
                // The email intent is built from the parsed mailto fields; the page is reloaded
                // and true is returned, so the WebView doesn't try to load the address.
                Intent i = UrlValidator.newEmailIntent(MyWebView.this.context, mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
                MyWebView.this.context.startActivity(i);
                view.reload();
                return true;
            } else {
                Intent intent;
                if (url.startsWith(StringDecoder.decodeString(260))) {
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException e) {
                        // A link that can't be parsed returns false, leaving the load to the
                        // WebView.
                        return false;
                    }

                    if (intent != null) {
                        // pages may only open browsable activities, not pick a component themselves
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        if (VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        try {
                            MyWebView.this.context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // With no matching activity the link is still treated as handled,
                            // because true is returned below.
                            StringDecoder.decodeString(261);
                            StringDecoder.decodeString(262);
                        }

                        return true;
                    }
                } else {
                    if (url.contains(StringDecoder.decodeString(263))) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    if (url.contains(StringDecoder.decodeString(264))) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    if (url.contains(StringDecoder.decodeString(265))) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }

                // With blocking on, isBlocked short-circuits: a blocked address returns true
                // without calling handleUrl, which cancels the navigation.
                return VERSION.SDK_INT <= 19 || !MyWebView.this.blockAds ? MyWebView.this.controller.handleUrl(view, url) : MyWebView.this.controller.isBlocked(url) || MyWebView.this.controller.handleUrl(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            MyWebView.this.executor.execute(() -> {
                if (UrlValidator.getDownloadExtensions().contains(UrlValidator.getExtension(url))) {
                    try {
                        Item DownloadItem = new Item();
                        DownloadItem.name = FilenameUtils.getBaseName(url) + UrlValidator.getExtension(url);
                        DownloadItem.url = url;
                        DownloadItem.website = MyWebView.this.currentUrl;
                        DownloadItem.fileName = MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(274), StringDecoder.decodeString(275)).replaceAll(StringDecoder.decodeString(276), StringDecoder.decodeString(277)) + FilenameUtils.getBaseName(url) + UrlValidator.getExtension(url);
                        DownloadItem.size = UrlValidator.getContentLength(new URL(DownloadItem.url));
                        MyWebView.this.listener.addItem(DownloadItem);
                    } catch (Exception ex) {
                        AppConfig.log(StringDecoder.decodeString(278) + ex);
                    }
                }
            });
            MyWebView.this.handler.sendEmptyMessage(2);
            if (!this.lastUrl.equals(MyWebView.this.currentUrl)) {
                PageEvent event = new PageEvent();
                event.payload = null;
                event.type = PageEvent.NAVIGATION;
                MyWebView.this.eventBus.post(event);
                this.lastUrl = MyWebView.this.currentUrl;
            }

            if (url.startsWith(StringDecoder.decodeString(266))) {
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.contains(StringDecoder.decodeString(267))) {
                MailTo mailTo = MailTo.parse(url);
                Intent i = UrlValidator.newEmailIntent(MyWebView.this.context, mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
                MyWebView.this.context.startActivity(i);
                view.reload();
                return true;
            } else {
                Intent intent;
                if (url.startsWith(StringDecoder.decodeString(268))) {
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException e) {
                        return false;
                    }

                    if (intent != null) {
                        // pages may only open browsable activities, not pick a component themselves
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        if (VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        try {
                            MyWebView.this.context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            StringDecoder.decodeString(269);
                            StringDecoder.decodeString(270);
                        }

                        return true;
                    }
                } else {
                    if (url.contains(StringDecoder.decodeString(271))) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    if (url.contains(StringDecoder.decodeString(272))) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    if (url.contains(StringDecoder.decodeString(273))) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }

                return VERSION.SDK_INT <= 19 || !MyWebView.this.blockAds ? MyWebView.this.controller.handleUrl(view, url) : MyWebView.this.controller.isBlocked(url) || MyWebView.this.controller.handleUrl(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            MyWebView.this.pageLoaded = true;
            MyWebView.this.currentUrl = url;
            if (view.isShown() && !MyWebView.this.incognito) {
                MyWebView.this.controller.updateUrl(url, true);
                view.postInvalidate();
            }

            if (view.getTitle() != null && !view.getTitle().isEmpty()) {
                MyWebView.this.titleHolder.setTitle(view.getTitle());
                MyWebView.this.pageTitle = view.getTitle();
            } else {
                MyWebView.this.titleHolder.setTitle(MyWebView.this.context.getString(2131821027));
            }

            if (!MyWebView.this.incognito) {
                MyWebView.this.controller.refreshTab();
            }

            AppConfig.logWithTag(this.logTag, StringDecoder.decodeString(256) + url);
            MyWebView.this.injectScripts(view, true);
            if (!MyWebView.this.incognito) {
                MyWebView.this.controller.onLoadFinished();
            }
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            MyWebView.this.executor.execute(() -> {
                MyWebView.this.pageLoaded = false;
                if (!MyWebView.this.incognito) {
                    this.loadedHosts.clear();
                    this.loadedPaths.clear();
                    MyWebView.this.listener.clearItems();
                    MyWebView.this.controller.clear();
                    MyWebView.this.currentUrl = url;
                    if (MyWebView.this.listener != null) {
                        MyWebView.this.listener.onPageChanged(MyWebView.this.currentUrl, MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(307), StringDecoder.decodeString(308)));
                    }

                    this.trackUrlSegments();
                    AppConfig.logWithTag(this.logTag, StringDecoder.decodeString(309) + url + StringDecoder.decodeString(310));
                    PageEvent event = new PageEvent();
                    event.payload = null;
                    event.type = PageEvent.NAVIGATION;
                    MyWebView.this.eventBus.post(event);
                    MyWebView.this.controller.clear();
                    MyWebView.this.loadedVideoUrls.clear();
                    MyWebView.this.controller.refreshNavigation();
                    if (MyWebView.this.isShown()) {
                        MyWebView.this.controller.updateUrl(url, false);
                        MyWebView.this.controller.showToolbar();
                    }

                    MyWebView.this.controller.refreshTab();
                }
            });
        }

        // Requests videos for host and numeric path segments of the current url, once per segment
        public final void trackUrlSegments() {
            // Reads currentUrl when the task runs, so it uses whatever address is current at that
            // moment. The host is taken up to a delimiter after a fixed prefix, or as the seven
            // characters after it, and each distinct host is requested once until the lists are
            // cleared.
            MyWebView.this.executor.execute(() -> {
                boolean numeric = false;
                if (MyWebView.this.currentUrl.contains(StringDecoder.decodeString(284)) && MyWebView.this.currentUrl.length() >= StringDecoder.decodeString(285).length() + 7) {
                    StringDecoder.decodeString(286);
                    String host;
                    if (MyWebView.this.currentUrl.contains(StringDecoder.decodeString(287))) {
                        host = MyWebView.this.currentUrl.substring(StringDecoder.decodeString(288).length(), MyWebView.this.currentUrl.indexOf(StringDecoder.decodeString(289)));
                    } else {
                        host = MyWebView.this.currentUrl.substring(StringDecoder.decodeString(290).length(), StringDecoder.decodeString(291).length() + 7);
                    }
                    if (!this.loadedHosts.contains(host)) {
                        this.loadedHosts.add(host);
                        Timber.tag(logTag).d(StringDecoder.decodeString(292) + host);
                        MyWebView.this.listener.requestVideo(MyWebView.this.currentUrl, StringDecoder.decodeString(293) + host, MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(294), StringDecoder.decodeString(295)));
                    }
                }
                if (MyWebView.this.currentUrl.contains(StringDecoder.decodeString(296)) && MyWebView.this.currentUrl.length() > StringDecoder.decodeString(297).length()) {
                    // The path segment ends at the next delimiter after the prefix, or at the end
                    // of the address when there is none.
                    int end = MyWebView.this.currentUrl.indexOf(StringDecoder.decodeString(298), StringDecoder.decodeString(299).length());
                    String path;
                    if (end > 0) {
                        path = MyWebView.this.currentUrl.substring(StringDecoder.decodeString(300).length(), end);
                    } else {
                        path = MyWebView.this.currentUrl.substring(StringDecoder.decodeString(301).length());
                    }
                    if (!path.isEmpty() && !this.loadedPaths.contains(path)) {
                        this.loadedPaths.add(path);
                        Timber.tag(logTag).d(StringDecoder.decodeString(302) + path);
                        // Only fully numeric segments lead to a request: 12345 parses and is
                        // requested, while abc or a value too large for an int, such as
                        // 99999999999, throws and is skipped. Both kinds are still recorded in
                        // loadedPaths.
                        try {
                            Integer.valueOf(Integer.parseInt(path));
                            numeric = true;
                        } catch (NumberFormatException ignored) {
                        }
                        if (numeric) {
                            MyWebView.this.listener.requestVideo(MyWebView.this.currentUrl, StringDecoder.decodeString(303) + path + StringDecoder.decodeString(304), MyWebView.this.getSanitizedTitle().replaceAll(StringDecoder.decodeString(305), StringDecoder.decodeString(306)));
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles page-level UI: JavaScript alerts as dialogs, title and icon updates that refresh the
     * tab, progress forwarding, and fullscreen video through onShowCustomView and onHideCustomView
     * on the controller's activity window.
     */
    public class CustomChromeClient extends WebChromeClient {
        public final String logTag = CustomChromeClient.class.getSimpleName();

        public CustomChromeClient(Context context) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MyWebView.this.context, 2131886339);
            builder.setMessage(message);
            builder.setPositiveButton(2131821060, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            builder.setNegativeButton(2131820890, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return true;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            MyWebView.this.controller.refreshTab();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!MyWebView.this.incognito) {
                if (!title.isEmpty()) {
                    MyWebView.this.pageTitle = title;
                    MyWebView.this.titleHolder.setTitle(title);
                } else {
                    MyWebView.this.titleHolder.setTitle(MyWebView.this.context.getString(2131821027));
                }

                MyWebView.this.controller.refreshTab();
                MyWebView.this.controller.refreshNavigation();
                MyWebView.this.currentUrl = view.getUrl();
            }

        }

        @Override
        public void onProgressChanged(WebView view, final int progress) {
            // Only values below 5 are logged; every value is forwarded to the controller.
            if (progress < 5) {
                AppConfig.log(StringDecoder.decodeString(247) + progress);
            }

            MyWebView.this.controller.updateProgress(progress);
        }

        @Override
        public View getVideoLoadingProgressView() {
            MyWebView.this.injectScripts(MyWebView.this.webView, false);
            return super.getVideoLoadingProgressView();
        }

        @Override
        @Deprecated
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            this.onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (MyWebView.this.controller != null && MyWebView.this.controller instanceof Activity) {
                if (MyWebView.this.customView != null) {
                    this.onHideCustomView();
                } else {
                    Timber.tag(this.logTag).d(StringDecoder.decodeString(248));
                    MyWebView.this.customView = view;
                    MyWebView.this.customView.setBackgroundColor(Color.BLACK);
                    MyWebView.this.systemUiVisibility = ((Activity) MyWebView.this.controller).getWindow().getDecorView().getSystemUiVisibility();
                    MyWebView.this.customViewCallback = callback;
                    FrameLayout decor = (FrameLayout) ((Activity) MyWebView.this.controller).getWindow().getDecorView();
                    decor.addView(MyWebView.this.customView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
                }

            }
        }

        @Override
        public void onHideCustomView() {
            // Removes the view and restores the saved flags only when a view is shown, but always
            // notifies and drops the callback, so the WebView leaves fullscreen mode.
            if (MyWebView.this.controller != null && MyWebView.this.controller instanceof Activity) {
                FrameLayout decor;
                if (MyWebView.this.customView != null) {
                    decor = (FrameLayout) ((Activity) MyWebView.this.controller).getWindow().getDecorView();
                    decor.removeView(MyWebView.this.customView);
                    decor.setSystemUiVisibility(MyWebView.this.systemUiVisibility);
                }

                MyWebView.this.customView = null;
                if (MyWebView.this.customViewCallback != null) {
                    MyWebView.this.customViewCallback.onCustomViewHidden();
                }

                MyWebView.this.customViewCallback = null;
            }

        }
    }

    /**
     * Watches vertical swipes to show or hide the toolbar and feeds every event to the gesture
     * detector. It returns false, so the WebView still scrolls and handles clicks as usual.
     */
    public class TouchListener implements OnTouchListener {
        public float touchStartY;
        public float touchY;
        public int touchAction;

        public TouchListener() {
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent event) {
            if (view == null) {
                return false;
            }
            // Focus is requested on every touch, so the page can take keyboard input.
            if (!view.hasFocus()) {
                view.requestFocus();
            }
            this.touchAction = event.getAction();
            this.touchY = event.getY();
            if (this.touchAction == MotionEvent.ACTION_DOWN) {
                this.touchStartY = this.touchY;
            } else if (this.touchAction == MotionEvent.ACTION_UP) {

                // On three kinds of page, lifting the finger reinjects scripts without force.
                if (MyWebView.this.currentUrl.contains(StringDecoder.decodeString(379)) || MyWebView.this.currentUrl.contains(StringDecoder.decodeString(380)) || MyWebView.this.currentUrl.contains(StringDecoder.decodeString(381))) {
                    MyWebView.this.injectScripts(MyWebView.this.webView, false);
                }

                // Example: if scrollThreshold is 20 px, a press at y 100 released at y 130 gives a
                // delta of 30, which shows the toolbar when the page is scrolled less than 20 px.
                // Released at y 70 instead, the delta is -30 and the toolbar hides; moves of 20 px
                // or less do nothing.
                float delta = this.touchY - this.touchStartY;
                if (delta > (float) MyWebView.scrollThreshold && view.getScrollY() < MyWebView.scrollThreshold) {
                    Timber.tag(MyWebView.logTag).d(StringDecoder.decodeString(382));
                    MyWebView.this.controller.showToolbar();
                } else if (delta < -MyWebView.scrollThreshold) {
                    MyWebView.this.controller.hideToolbar();
                }

                this.touchStartY = 0.0F;
            }

            MyWebView.this.gestureDetector.onTouchEvent(event);
            return false;
        }
    }

    /**
     * Holds the title shown for the tab. It starts from a resource string, and setTitle turns null
     * into a fixed default from StringDecoder.
     */
    public class TitleHolder {
        public final Bitmap icon = MyWebView.drawableToBitmap(DownloadApp.getAppContext().getResources().getDrawable(2131231073));
        public String title;

        /**
         * Both parameters are ignored. The initial title comes from the outer instance's context,
         * which the outer constructor assigns before it creates the holder.
         */
        public TitleHolder(Context context, boolean incognito) {
            this.title = MyWebView.this.context.getString(2131820889);
        }

        public void setTitle(String title) {
            if (title == null) {
                this.title = StringDecoder.decodeString(378);
            } else {
                this.title = title;
            }
        }

        public String getTitle() {
            return this.title;
        }
    }
}
