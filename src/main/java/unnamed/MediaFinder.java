/*
 * Gathers video addresses from parsed pages, raw HTML or API answers into one shared set, and
 * posts a copy of it through LiveData after each change. API requests run on the executor while
 * other calls arrive on the caller's thread, so the set is synchronized and is copied under its
 * own lock. Which items count as duplicates follows Item's ordering inside the TreeSet.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lanlevio.video.download.fast.downloader.model.Item;

import org.apache.commons.io.FilenameUtils;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The media found in a page: it reads pages and API answers for video addresses, keeps each once,
 * and publishes the set.
 */
public class MediaFinder {
    /**
     * Matches http or https addresses whose slashes may be escaped, as in JSON, up to a video
     * extension and an optional query. For example, "https:\/\/host\/v.mp4?t=1" matches.
     */
    private static final Pattern VIDEO_URL = Pattern.compile(
            "https?:(?:\\\\?/){2}[^\\s\"'<>]+?\\.(?:mp4|webm|3gp|m4v|mkv|mov)(?:\\?[^\\s\"'<>]*)?",
            Pattern.CASE_INSENSITIVE);

    private final Executor executor;
    private final OkHttpClient client;
    private final Analytics analytics;
    /**
     * Shared by the executor thread and the caller's thread; any iteration must hold its lock.
     */
    private final Set<Item> items = Collections.synchronizedSet(new TreeSet<>());
    /**
     * Observers get copies of the set, never the set itself.
     */
    private final MutableLiveData<Set<Item>> liveItems = new MutableLiveData<>();
    /** Set by the link screen, whose model reads one pasted link. */
    public boolean fromLink;

    public MediaFinder(Executor executor, OkHttpClient client, Analytics analytics) {
        this.executor = executor;
        this.client = client;
        this.analytics = analytics;
    }

    public void observeItems(LifecycleOwner owner, Observer<? super Set<Item>> observer) {
        liveItems.observe(owner, observer);
    }

    public void setItems(Set<Item> found) {
        items.clear();
        items.addAll(found);
        publish();
    }

    public void addItem(Item item) {
        // Nothing is posted when the item was already present.
        if (items.add(item)) publish();
    }

    public void addItems(Set<Item> found) {
        if (items.addAll(found)) publish();
    }

    /** The page has offered a video: observers see the current set again. */
    public void notifyVideoFound() {
        publish();
    }

    public void clearItems() {
        items.clear();
        publish();
    }

    /** A new page: what the previous one offered is gone. */
    public void onPageChanged(String url, String title) {
        // The address and title are not used; the set is simply emptied and the empty set is
        // posted.
        clearItems();
    }

    /** Adds every video that the page's video, source and link elements point at. */
    public void parseDocument(String url, String title, Document document) {
        for (Element element : document.select("video[src], source[src], a[href]")) {
            // The src attribute wins over href; absUrl resolves a relative address against the
            // page and gives "" when it cannot.
            String src = element.hasAttr("src") ? element.absUrl("src") : element.absUrl("href");
            // When resolving fails, the raw attribute is used as written.
            if (src.isEmpty()) src = element.hasAttr("src") ? element.attr("src") : element.attr("href");
            // Only addresses whose extension, dot included, is among the known video extensions
            // become items.
            if (UrlValidator.getVideoExtensions().contains(UrlValidator.getExtension(src))) {
                addItem(newItem(src, url, title));
            }
        }
    }

    /** Adds every video address written anywhere in the page's source. */
    public void parseHtml(String url, String title, String html) {
        Matcher matcher = VIDEO_URL.matcher(html);
        while (matcher.find()) {
            addItem(newItem(matcher.group().replace("\\/", "/"), url, title));
        }
    }

    /** Asks the site's API about the page, and adds the videos its answer names. */
    public void requestVideo(String pageUrl, String apiUrl, String title) {
        // Runs off the caller's thread; the matches are added from the executor thread, which is
        // why the set is synchronized.
        executor.execute(() -> {
            try (Response response = client.newCall(new Request.Builder().url(apiUrl).build()).execute()) {
                ResponseBody body = response.body();
                // An unsuccessful response or an empty body adds nothing; try-with-resources
                // closes the response either way.
                if (response.isSuccessful() && body != null) {
                    parseHtml(pageUrl, title, body.string());
                }
            } catch (Exception e) {
                // The page simply offers nothing more.
            }
        });
    }

    private Item newItem(String src, String pageUrl, String title) {
        Item item = new Item();
        item.url = src;
        item.website = pageUrl;
        // The name is the cleaned title, then the base name of the address, then its extension: a
        // title plus ".../v.mp4" ends in "v.mp4".
        item.fileName = UrlValidator.cleanFileName(title) + FilenameUtils.getBaseName(src) + UrlValidator.getExtension(src);
        return item;
    }

    private void publish() {
        Collection<Item> copy;
        // Copying a synchronized set means iterating it, so the copy is made while holding the
        // set's lock.
        synchronized (items) {
            copy = new TreeSet<>(items);
        }
        // postValue works from any thread and delivers on the main thread; quick successive posts
        // may reach observers only as the last one.
        liveItems.postValue((Set<Item>) copy);
    }
}
