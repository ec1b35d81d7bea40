/*
 * Dagger members injector for MyWebView. Each static method assigns one dependency (the download
 * listener, the event bus or the executor) directly to a non-private field of the view. The
 * methods are independent of each other, so their order does not matter.
 */
package unnamed;

import android.webkit.DownloadListener;
import com.lanlevio.video.download.fast.downloader.view.webview.MyWebView;
import java.util.concurrent.Executor;
import org.greenrobot.eventbus.EventBus;

/** Sets the injected fields of MyWebView. */
public final class MyWebViewMembers {
    private MyWebViewMembers() {
    }

    public static void injectDownloadListener(MyWebView instance, DownloadListener value) {
        instance.downloadListener = value;
    }

    public static void injectEventBus(MyWebView instance, EventBus value) {
        instance.eventBus = value;
    }

    public static void injectExecutor(MyWebView instance, Executor value) {
        instance.executor = value;
    }
}
