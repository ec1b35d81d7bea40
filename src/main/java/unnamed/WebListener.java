/*
 * Adapts a screen that has its own web-view callbacks to the BrowserController contract. The
 * default methods forward each controller event to the matching callback declared here. Tab,
 * toolbar, history, long-press and home-page calls do nothing. An implementer therefore only needs
 * to supply the callbacks listed above.
 */
package unnamed;

import android.webkit.WebView;

/**
 * A screen that drives a web view of its own. It hosts the web view as its BrowserController
 * does, under its own names for the same events.
 */
public interface WebListener extends BrowserController {
    void onPrefixChanged(String prefix, String title, boolean hasVideo);

    void onPageLoaded(WebView webView);

    void onUrlChanged(String url);

    void onLoadingChanged(String url, boolean loading);

    boolean shouldOverrideUrl(WebView webView, String url);

    boolean isBlockedUrl(String url);

    void onPageFinished();

    void releaseWebView();

    void onLoadStarted();

    boolean isLoading();

    void onSessionEnd();

    void onResumeView();

    void onPauseView();

    void onStopView();

    void onStatusChanged(int status);

    void onErrorChanged(int code, ErrorInfo error);

    @Override
    default boolean isBlocked(String url) {
        return isBlockedUrl(url);
    }

    @Override
    default boolean handleUrl(WebView view, String url) {
        return shouldOverrideUrl(view, url);
    }

    @Override
    default void onLoadFinished() {
        onPageFinished();
    }

    @Override
    default void updateUrl(String url, boolean finished) {
        // The URL is reported first, then the loading flag as the inverse of finished:
        // updateUrl(u, false) leads to onLoadingChanged(u, true).
        onUrlChanged(url);
        onLoadingChanged(url, !finished);
    }

    @Override
    default void updateProgress(int progress) {
        // The progress number is passed on unchanged as the status.
        onStatusChanged(progress);
    }

    @Override
    default void loadStartPage(WebView view) {
    }

    @Override
    default void openHomePage() {
    }

    @Override
    default void refreshTab() {
    }

    /** Such a web view keeps no history. */
    @Override
    default boolean isPrivateMode() {
        return true;
    }

    @Override
    default void onLongPress() {
    }

    @Override
    default void onHistoryUpdated(String title, String url, boolean active) {
    }

    /** Nobody is there to answer: the question is declined. */
    @Override
    default void showConfirmDialog(int message, ConfirmCallback callback) {
        // The callback must not be null, and cancel runs at once on the caller's thread.
        callback.cancel();
    }

    @Override
    default void refreshNavigation() {
    }

    @Override
    default void showToolbar() {
    }

    @Override
    default void hideToolbar() {
    }
}
