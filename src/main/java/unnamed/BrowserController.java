/*
 * Declares the calls that web view code makes back into the browser screen. They cover page
 * loading and URL handling, navigation and toolbar state, progress, history and confirm dialogs.
 */
package unnamed;

import android.webkit.WebView;

/** The host of the browser's web views: it owns the tabs, the toolbar and the history. */
public interface BrowserController {
    void loadStartPage(WebView view);

    void openHomePage();

    void refreshTab();

    boolean isPrivateMode();

    void onLongPress();

    boolean isBlocked(String url);

    void clear();

    void onHistoryUpdated(String title, String url, boolean active);

    /**
     * The callback receives the user's answer through either onConfirm or cancel.
     */
    void showConfirmDialog(int message, ConfirmCallback callback);

    boolean handleUrl(WebView view, String url);

    void updateUrl(String url, boolean finished);

    void onLoadFinished();

    void refreshNavigation();

    void showToolbar();

    void hideToolbar();

    void updateProgress(int progress);
}
