package unnamed;

import android.webkit.DownloadListener;
import com.lanlevio.video.download.fast.downloader.view.webview.MyWebView;
import java.util.concurrent.Executor;

/** Sets the injected fields of MyWebView. */
public final class MyWebViewMembers {
    private MyWebViewMembers() {
    }

    public static void injectDownloadListener(MyWebView instance, DownloadListener value) {
        instance.downloadListener = value;
    }

    public static void injectPrefs(MyWebView instance, AppPreferences value) {
        instance.container_PrivateMethods = value;
    }

    public static void injectContext(MyWebView instance, Executor value) {
        instance.executor = value;
    }
}
