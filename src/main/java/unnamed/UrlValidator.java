/*
 * Groups stateless helpers for web addresses and downloads: two extension tables filled lazily, a
 * URL check, lookup of an extension and its file type, file-name cleaning, a HEAD request for a
 * file's size, domain and site-name extraction, dp-to-pixel conversion and a mail intent. The
 * tables live in static sets that init fills once. For that reason the getters and getFileType's
 * fallback call init before they read a table.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Patterns;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

/** The app's address and file-name helpers. */
public final class UrlValidator {
    /**
     * Filled once by init, and the getters return these same sets, so a caller that changes one
     * changes it for every later reader.
     */
    private static final Collection<String> VIDEO_EXTENSIONS = new HashSet<>();
    private static final Collection<String> DOWNLOAD_EXTENSIONS = new HashSet<>();

    private UrlValidator() {
    }

    /** Fills the extension tables: video files, and every file type a page link may download. */
    public static void init() {
        // A non-empty video set marks both tables as filled, so repeat calls add nothing.
        if (!VIDEO_EXTENSIONS.isEmpty()) return;
        VIDEO_EXTENSIONS.addAll(Arrays.asList(".mp4", ".3gp", ".webm", ".mkv", ".m4v", ".mov"));
        // Download types start with every video type, so a video extension always counts as
        // downloadable.
        DOWNLOAD_EXTENSIONS.addAll(VIDEO_EXTENSIONS);
        DOWNLOAD_EXTENSIONS.addAll(Arrays.asList(".mp3", ".m4a", ".apk", ".zip", ".pdf", ".jpg", ".jpeg", ".png", ".gif"));
    }

    public static Collection<String> getVideoExtensions() {
        init();
        return VIDEO_EXTENSIONS;
    }

    public static Collection<String> getDownloadExtensions() {
        init();
        return DOWNLOAD_EXTENSIONS;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density. For example, 16 dp at density 2.75 gives 44 px after
        // rounding.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isValidUrl(String url) {
        // Null is rejected up front, and surrounding spaces are trimmed before matching Android's
        // web-address pattern.
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /** The extension of the address's last path segment, with its dot, lower case; "" when none. */
    public static String getExtension(String url) {
        if (url == null) return "";
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).toLowerCase(Locale.ROOT);
    }

    /** The kind of file an extension names, as the downloads list shows it. */
    public static String getFileType(String extension) {
        // The switch reads a lower-cased copy, with null read as empty, and maps known audio,
        // package, archive, document and image types to fixed labels.
        switch (extension == null ? "" : extension.toLowerCase(Locale.ROOT)) {
            case ".mp3": case ".m4a": case ".wav": case ".ogg": return "DATA_AUDIO";
            case ".apk": return "DATA_APK";
            case ".zip": case ".rar": return "DATA_ZIP";
            case ".pdf": case ".doc": case ".docx": case ".txt": return "DATA_DOC";
            case ".jpg": case ".jpeg": case ".png": case ".gif": case ".webp": return "DATA_IMAGE";
            // Anything else is a video when the video table holds it. For example, ".webm" gives
            // DATA_VIDEO and ".exe" gives DATA_OTHER.
            default: return getVideoExtensions().contains(extension) ? "DATA_VIDEO" : "DATA_OTHER";
        }
    }

    /** A name that every file system accepts. */
    public static String cleanFileName(String name) {
        // Backslash, slash, colon, asterisk, question mark, quote, angle brackets, pipe, newline,
        // carriage return and tab each become an underscore, then outer spaces are trimmed:
        // "a/b:c.mp4" becomes "a_b_c.mp4". Null gives "".
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\n\\r\\t]", "_").trim();
    }

    /** The size the server announces, or -1 when it gives none. */
    public static long getContentLength(URL url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // A HEAD request fetches only headers, so no body is transferred, and
            // getContentLengthLong gives -1 when no length header is present.
            connection.setRequestMethod("HEAD");
            return connection.getContentLengthLong();
        } catch (Exception e) {
            // Any failure is reported as an unknown size, including a URL whose connection is not
            // HTTP and so fails the cast.
            return -1;
        } finally {
            // Disconnect runs on every path, and connection is still null when openConnection or
            // the cast throws.
            if (connection != null) connection.disconnect();
        }
    }

    /** The host without a leading "www."; an address without a scheme is read as http. */
    public static String getDomain(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri != null && uri.getScheme() == null) uri = Uri.parse("http://" + url);
        String host = uri == null ? null : uri.getHost();
        if (host == null) return "";
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    /** The site's name: its domain less the top-level part, e.g. "vimeo" for vimeo.com. */
    public static String getSiteName(String url) {
        String domain = getDomain(url);
        if (domain.startsWith("m.")) domain = domain.substring(2);
        int dot = domain.indexOf('.');
        return dot < 0 ? domain : domain.substring(0, dot);
    }

    public static Intent newEmailIntent(Context context, String to, String subject, String body, String cc) {
        // ACTION_SEND with the message/rfc822 type is the mail-sending form, and the single
        // recipient is wrapped in an array for EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.setType("message/rfc822");
        return intent;
    }
}
