/*
 * Declares which objects the graph fills in, plus a builder that takes the application before
 * build returns the component.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.view.webview.MyWebView;

/** The application's injection graph; AppComponentImpl is its hand-written implementation. */
public interface AppComponent {
    void inject(DownloadApp app);

    void inject(ActivityHelper activityHelper);

    void inject(Analytics analytics);

    void inject(MyWebView view);

    interface AppComponentBuilder {
        AppComponentBuilder application(DownloadApp application);

        AppComponent build();
    }
}
