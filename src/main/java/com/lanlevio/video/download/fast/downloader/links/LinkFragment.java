/*
 * Lets the user paste a copied video page link, finds downloadable media for it and queues a
 * download of the best item found. The album type argument picks the accepted site, the theme
 * colors, the icons and help image, and the targets of the link and app buttons. A paste click
 * checks the clipboard text, shows a scanning dialog and calls loadUrl. For tweets, loadUrl
 * queries the Twitter API on the executor; for any other link it loads a hidden web view. Both
 * routes deliver items to mediaFinder, whose observer closes the dialog, sorts the items and
 * passes the first to addTask, which starts a FileDownloader task and records a Download row. A
 * native ad is shown whenever the ad loader emits one.
 */
package com.lanlevio.video.download.fast.downloader.links;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.BrowserActivity;
import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.NativeFullViewHolder;
import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.StartActivity;
import com.lanlevio.video.download.fast.downloader.database.entity.Download;
import com.lanlevio.video.download.fast.downloader.model.Item;
import com.lanlevio.video.download.fast.downloader.view.webview.MyWebView;
import com.google.android.material.button.MaterialButton;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.models.MediaEntity;
import com.twitter.sdk.android.core.models.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import org.apache.commons.io.FilenameUtils;

import unnamed.AlbumDao;
import unnamed.Analytics;
import retrofit2.Response;
import unnamed.MediaFinder;
import unnamed.BaseFragment;
import unnamed.BookmarkViewModel;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.DownloadActionListener;
import unnamed.DownloadNotifier;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import unnamed.ErrorInfo;
import unnamed.Injector;
import unnamed.ItemComparator;
import unnamed.LinkAdapter;
import timber.log.Timber;
import unnamed.PermissionChecker;
import unnamed.PermissionRequest;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.DefaultLogger;
import unnamed.UrlValidator;
import unnamed.VariantComparator;
import androidx.lifecycle.ViewModelProvider;
import unnamed.WebListener;

/**
 * Acts as the click listener for its own buttons, as the LinkAdapter listener for per-item
 * downloads, and as the WebListener of the parser web view; most of the WebListener callbacks are
 * left empty.
 */
public class LinkFragment
        extends BaseFragment
        implements View.OnClickListener, LinkAdapter.Listener, WebListener {

    /**
     * Holds the source page (website) of every task addTask has queued. Entries are only ever
     * added, so one page is queued at most once per fragment instance even if the finder reports
     * it again.
     */
    public List<String> addedUrls = new ArrayList<>();

    /**
     * Read in onActivityCreated, after Injector.inject(this), to build the activity-scoped
     * ViewModelProvider.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Runs the blocking Twitter lookup and the database insert off the caller's thread; it is also
     * handed to MediaFinder.
     */
    public Executor executor;

    /**
     * Receives one Download row through insert for each task that addTask starts.
     */
    public AlbumDao downloadRepository;

    public Analytics analytics;

    /**
     * May be null; onDownloadItem refreshes it only when set.
     */
    public LinkAdapter adapter;

    public String tag = LinkFragment.class.getSimpleName();
    /**
     * Scanning dialog, recreated on every valid paste. It is cancelled by the items observer, by
     * the Twitter lookup's finally block (which also shows the error), or by releaseWebView.
     */
    public AppCompatDialog progressDialog;
    /**
     * Cancelled by onDownloadItem in both the granted and the permission-request branch.
     */
    public AppCompatDialog taskDialog;

    /**
     * Created in onActivityCreated. Both lookup routes feed it found items, and its observer
     * queues the best one.
     */
    public MediaFinder mediaFinder;

    /**
     * Supplies the notification used when FileDownloader is moved to the foreground in addTask.
     */
    public DownloadNotifier notifier;

    /**
     * Tinted with the album color in onResume, like appBar.
     */
    @BindView(R.id.bottom)
    public FrameLayout bottom;
    /**
     * Kept hidden until showError makes it visible for two seconds.
     */
    @BindView(R.id.error)
    public TextView error;

    @BindView(R.id.pasteButton)
    public MaterialButton pasteButton;
    /**
     * The pasted clip is written here and read back, so the field's text is what gets loaded.
     */
    @BindView(R.id.pasteEditText)
    public AppCompatEditText pasteEditText;

    @BindView(R.id.pasteViewLastStep)
    public LinearLayout pasteViewLastStep;
    /**
     * Takes the album color in onResume for every type except 0.
     */
    @BindView(R.id.pasteHelpLastButton)
    public MaterialButton pasteHelpLastButton;
    /**
     * Hidden in the generic mode because that mode has no site-specific help.
     */
    @BindView(R.id.pasteHelp)
    public LinearLayout pasteHelp;

    /**
     * Launches the native app for the album type; hidden in the generic mode.
     */
    @BindView(R.id.app)
    public ImageView app;


    @BindView(R.id.close)
    public ImageView close;

    /**
     * Opens the album's site in the in-app browser; hidden in the generic mode.
     */
    @BindView(R.id.link)
    public ImageView link;

    /**
     * Set to a per-album help image in onResume; the generic mode leaves the layout's image.
     */
    @BindView(R.id.helpImage)
    public ImageView helpImage;

    @BindView(R.id.downloads)
    public ImageView downloads;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.scroll)
    public NestedScrollView scroll;

    @BindView(R.id.titleStepOne)
    public TextView titleStepOne;

    @BindView(R.id.titleStepTwo)
    public TextView titleStepTwo;


    @BindView(R.id.appBar)
    public LinearLayout appBar;

    /**
     * Passed to MediaFinder in onActivityCreated, so it must be set before then.
     */
    public OkHttpClient httpClient;

    /**
     * Stores the type under "album_type", which onCreate reads back. Values 0 to 4 select a site,
     * for example 1 requires "twitter.com" on paste and 2 or 3 both require "instagram.com". Any
     * other value gives the generic "Link" mode, where the pasted link has no site check.
     */
    public static LinkFragment newInstance(int albumType) {
        LinkFragment linkFragment = new LinkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("album_type", albumType);
        linkFragment.setArguments(bundle);
        return linkFragment;
    }

    // Tweets are resolved through the Twitter API; any other link is parsed in a hidden web view.
    public final void loadUrl(final String clip) {
        // Only links containing "twitter.com" go through the API. Such a link without "status/"
        // starts no lookup and posts no result.
        if (clip.contains("twitter.com")) {
            if (clip.contains("status/")) {
                // The Retrofit call below uses execute(), which blocks, so the whole lookup runs
                // on the executor rather than the main thread.
                executor.execute(() -> {

                    String id = !clip.contains("?") ? clip.substring(clip.indexOf("status/") + 7) : clip.substring(clip.indexOf("status/") + 7, clip.indexOf("?"));
                    Timber.tag(tag).d("onChanged: id is " + id + "  url " + clip);
                    try {
                        // Trailing path segments after the id make this throw; the
                        // NumberFormatException handler below logs it, and the error shows.
                        long value = Long.parseLong(id);
                        Timber.tag(tag).d("onChanged: tweet id " + value);
                        // The SDK is configured and initialized on every lookup, before
                        // TwitterApiClient is created, since the client relies on the initialized
                        // Twitter instance.
                        TwitterConfig.Builder builder = new TwitterConfig.Builder(DownloadApp.getAppContext());
                        builder.logger(new DefaultLogger(Log.DEBUG));
                        builder.authConfig(new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"));
                        builder.debug(true);
                        TwitterConfig config = builder.build();
                        Twitter.initialize(config);
                        // Fetches the tweet by id with the entities included, so that
                        // extendedEntities is filled. Network failures throw IOException, which is
                        // caught below.
                        Response<Tweet> res = new TwitterApiClient().getStatusesService().show(value, true, false, true).execute();
                        // Each early return here leaves foundSet unused, so mediaFinder gets
                        // nothing and the finally block closes the dialog and shows the error.
                        if (!res.isSuccessful()) {
                            Timber.tag(tag).d("onChanged: tweet req unsuccess " + res.message());
                            return;
                        }
                        if (res.body() == null) return;
                        if (res.body().extendedEntities == null) {
                            Timber.tag(tag).d("onChanged: no exxtended entities");
                            return;
                        }
                        if (res.body().extendedEntities.media == null) {
                            Timber.tag(tag).d("onChanged: no exxtended entities media is null");
                            return;
                        }
                        if (res.body().extendedEntities.media.size() <= 0) {
                            Timber.tag(tag).d("onChanged: no exxtended media size 0");
                            return;
                        }

                        // Without a comparator, a TreeSet orders elements by Item's natural
                        // ordering and keeps only one of any items that compare equal. The
                        // synchronized wrapper guards its use across threads.
                        Set<Item> foundSet = Collections.synchronizedSet(new TreeSet<Item>());
                        for (MediaEntity media : res.body().extendedEntities.media) {

                            if (media.videoInfo != null) {
                                // Copied so that sorting below does not reorder the SDK's own
                                // variant list.
                                List<VideoInfo.Variant> temp = new ArrayList<>(media.videoInfo.variants);

                                // A lone variant is taken directly, but only if its URL contains
                                // "mp4".
                                if (temp.size() == 1) {
                                    VideoInfo.Variant variant = temp.get(0);
                                    if (variant.url.contains("mp4")) {
                                        try {
                                            final Item mInfo = new Item();
                                            mInfo.quality = "" + variant.bitrate;
                                            mInfo.url = variant.url;
                                            mInfo.website = clip;
                                            mInfo.fileName =
                                                    FilenameUtils.getBaseName(variant.url)
                                                            + "_"
                                                            + variant.bitrate
                                                            + "_"
                                                            + UrlValidator.getExtension(
                                                            variant.url);
                                            // Requires a network request for the content length. A
                                            // size of -1 keeps the item out of foundSet.
                                            mInfo.size = UrlValidator.getContentLength(new URL(variant.url));
                                            if (mInfo.size != -1L) foundSet.add(mInfo);
                                        } catch (Exception ex) {
                                            Timber.tag(tag).d("shouldInterceptRequest: " + ex);
                                        }
                                    }

                                } else if (temp.size() > 1) {
                                    // With several variants, only the first after
                                    // VariantComparator's ordering is considered. If its URL lacks
                                    // "mp4", no other variant of that media is tried.
                                    Collections.sort(temp, new VariantComparator(this));
                                    VideoInfo.Variant variant = temp.get(0);
                                    if (variant.url.contains("mp4")) {
                                        try {
                                            final Item mInfo = new Item();
                                            mInfo.quality = "" + variant.bitrate;
                                            mInfo.url = variant.url;
                                            mInfo.website = clip;
                                            mInfo.fileName =
                                                    FilenameUtils.getBaseName(variant.url)
                                                            + "_"
                                                            + variant.bitrate
                                                            + "_"
                                                            + UrlValidator.getExtension(
                                                            variant.url);
                                            mInfo.size = UrlValidator.getContentLength(new URL(variant.url));
                                            if (mInfo.size != -1L) foundSet.add(mInfo);
                                        } catch (Exception ex) {
                                            Timber.tag(tag).d("shouldInterceptRequest: " + ex);
                                        }
                                    }
                                }
                            } else {
                                // Media without videoInfo add nothing to foundSet.
                                Timber.tag(tag).d("onClick: " + media.url);
                            }
                        }

                        // An empty set is not passed on, so the observer never sees an empty
                        // result from this route.
                        if (foundSet.size() > 0) {

                            mediaFinder.setItems(foundSet);
                        }

                    } catch (IOException ex) {
                        // Covers network failures from the tweet request; the finally block still
                        // runs.
                        Timber.tag(tag).d("link twitter : ex " + ex);
                    } catch (NumberFormatException ex) {
                        Timber.tag(tag).d("onChanged: NumberFormatException: " + ex.getMessage());
                    } finally {
                        // Found items close the scanning dialog through the items observer, which
                        // runs first; any other end closes it here and shows the error.
                        DownloadApp.runOnMainThread(() -> {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                                showError();
                            }
                        });
                    }
                });
            }
        } else {
            // Non-twitter links are parsed by a hidden, incognito web view that reports found
            // items through mediaFinder.
            webView = new MyWebView(DownloadApp.getAppContext(), this, mediaFinder, clip);
            // Injection runs before any setup or loading so that the web view's own dependencies
            // are present when the page starts.
            DownloadApp.getAppComponent().inject(webView);
            webView.incognito = true;
            webView.skipDuplicates = true;
            // currentUrl is set before loadUrl, so the view knows its source page from the first
            // callback on. Each non-tweet lookup replaces the webView field with a new view.
            webView.currentUrl = clip;
            Timber.tag(tag).d("onChanged: parser url loaded " + clip);
            webView.loadUrl(clip);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Must run first: the executor, httpClient, analytics and viewModelFactory fields used
        // below are read only after this call.
        Injector.inject(this);

        // Scoped to the hosting activity, so the same instance is shared with it.
        BookmarkViewModel bookmarkViewModel =
                new ViewModelProvider(getActivity(), viewModelFactory).get(BookmarkViewModel.class);

        // Built from the injected executor, HTTP client and analytics, so it depends on the
        // injection above.
        mediaFinder = new MediaFinder(executor, httpClient, analytics);
        notifier = new DownloadNotifier(DownloadApp.getAppContext());
        mediaFinder.fromLink = true;
        // The observer is bound to this fragment's lifecycle. It runs for every item set that
        // either lookup route delivers.
        mediaFinder.observeItems(
                this,
                items -> {
                    Timber.tag(tag).d("setUpViewModel: items " + items);

                    // Closing the dialog here, before the Twitter finally block runs, keeps that
                    // block from showing the error when items were found.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }

                    // Only the first item after ItemComparator's ordering is queued; the rest are
                    // dropped. A single item needs no sort.
                    List<Item> temp = new ArrayList<>(items);
                    if (temp.size() > 1) {
                        Collections.sort(temp, new ItemComparator(this));
                    }
                    if (temp.size() > 0) {
                        Item mInfo = temp.get(0);
                        // The website is passed so that addTask can skip a page it has already
                        // queued.
                        addTask(
                                mInfo.url,
                                mInfo.fileName,
                                mInfo.extension,
                                mInfo.website);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Always false; each branch that leaves the screen posts it to AdManager after
        // closeFragment.
        Boolean isAdAvailable = false;
        switch (v.getId()) {
            case R.id.close:
                closeFragment();
                AdManager.instance.post(isAdAvailable);
                break;
            case R.id.pasteButton:
                // An empty string when the clipboard holds no text.
                String clip = getClipboardText();

                // The site check runs only for a non-empty, valid URL. For example, type 1 with an
                // instagram.com link shows the error and stops. An empty or invalid clip skips
                // this check, but the check below then stops it, so no dialog opens and no error
                // appears.
                if (!clip.isEmpty() && UrlValidator.isValidUrl(clip)) {
                    if (albumType == 0) {
                        if (!clip.contains("facebook.com")) {
                            showError();
                            return;
                        }
                    } else if (albumType == 1) {
                        if (!clip.contains("twitter.com")) {
                            showError();
                            return;
                        }
                    } else if (albumType == 2 || albumType == 3) {
                        if (!clip.contains("instagram.com")) {
                            showError();
                            return;
                        }
                    } else if (albumType == 4) {
                        if (!clip.contains("tiktok.com")) {
                            showError();
                            return;
                        }
                    }

                }

                pasteEditText.setText(clip);
                if (pasteEditText.getText() != null && !pasteEditText.getText().toString().isEmpty()) {
                    String fromPaste = pasteEditText.getText().toString();

                    Timber.tag(tag).d("onClick: clip was " + fromPaste);
                    if (!fromPaste.isEmpty() && UrlValidator.isValidUrl(fromPaste)) {
                        // The dialog is shown before loadUrl starts, so the observer, the finally
                        // block and releaseWebView find it showing when they cancel it.
                        progressDialog = new AppCompatDialog(getActivity());
                        progressDialog.setContentView(R.layout.layout_scan);
                        progressDialog.show();
                        loadUrl(fromPaste);
                    }

                }

                break;
            // Each known type closes this screen and opens its site in StartActivity's browser.
            // The generic mode does nothing here, and the button is hidden in onResume.
            case R.id.link:
                if (albumType == 0) {
                    closeFragment();

                    AdManager.instance.post(isAdAvailable);

                    ((StartActivity) getActivity()).openUrl("https://www.facebook.com", true);
                } else if (albumType == 1) {
                    closeFragment();

                    AdManager.instance.post(isAdAvailable);
                    ((StartActivity) getActivity()).openUrl("https://twitter.com", true);
                } else if (albumType == 2) {
                    closeFragment();
                    AdManager.instance.post(isAdAvailable);
                    ((StartActivity) getActivity()).openUrl("https://www.instagram.com", true);
                } else if (albumType == 3) {
                    closeFragment();
                    AdManager.instance.post(isAdAvailable);
                    ((StartActivity) getActivity()).openUrl("https://www.instagram.com", true);
                }else if (albumType == 4) {
                    closeFragment();
                    AdManager.instance.post(isAdAvailable);
                    ((StartActivity) getActivity()).openUrl("https://www.tiktok.com/trending", true);
                }
                break;
            // Launches the native app for the album type by package name. The generic mode does
            // nothing.
            case R.id.app:
                if (albumType == 0) {
                    openApp("com.facebook.katana");
                } else if (albumType == 1) {
                    openApp("com.twitter.android");
                } else if (albumType == 2) {
                    openApp("com.instagram.android");
                } else if (albumType == 3) {
                    openApp("com.instagram.igtv");
                } else if (albumType == 4) {
                    openApp("com.zhiliaoapp.musically");
                }
                break;
            case R.id.downloads:
                closeFragment();
                AdManager.instance.post(isAdAvailable);
                ((StartActivity) getActivity()).openDownloads();
                break;

                default:
                break;
        }
    }

    /**
     * getLaunchIntentForPackage returns null for an app that is not installed, so addFlags throws
     * and the catch opens the store page instead. The market: URI is tried first, then the web
     * store URL if no activity handles it.
     */
    public final void openApp(String packageName) {
        try {
            Intent intent = DownloadApp.getAppContext().getPackageManager().getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException localActivityNotFoundException) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains the instance across configuration changes, so fields such as addedUrls, webView
        // and the dialogs survive a rotation.
        setRetainInstance(true);
        // Without arguments, albumType keeps its default of 0.
        if (getArguments() != null) albumType = getArguments().getInt("album_type");
        // Replaces the field default of 4 with 2 dp converted to pixels before onResume uses it.
        strokeWidth = UrlValidator.dpToPx(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.link2, container, false);
        // Binding must come before the listeners are set, because the views are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        pasteButton.setOnClickListener(this);
        link.setClickable(true);
        link.setOnClickListener(this);
        app.setClickable(true);
        app.setOnClickListener(this);
        close.setClickable(true);
        close.setOnClickListener(this);
        downloads.setClickable(true);
        downloads.setOnClickListener(this);

        // The ad container starts hidden; the loadNativeAd observer makes it visible once an ad
        // arrives.
        nativeAdHolder = new NativeFullViewHolder(rootView.findViewById(R.id.adContainerView));
        nativeAdHolder.adView.setVisibility(View.GONE);


        return rootView;
    }

    /**
     * Stroke width of the ad call-to-action border drawn in the album color.
     */
    public int strokeWidth = 4;

    /**
     * Reapplies the album theme and restarts the ad observer on every resume. Type 0 leaves the
     * paste buttons and the app icon at their layout values.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.tag(tag).d("onResume: ");
        if (albumType == 0) {
            int integer = getResources().getColor(R.color.facebook);
            ((BrowserActivity) getActivity()).setThemeColor(integer);
            appBar.setBackgroundColor(integer);
            bottom.setBackgroundColor(integer);
            title.setText("Facebook");

            ((BrowserActivity) getActivity()).setThemeColor(getResources().getColor(R.color.facebook));
            helpImage.setImageResource(R.drawable.facebook_help);
            if (nativeAdHolder != null) {
                // Assumes the call-to-action background is a GradientDrawable; any other drawable
                // would make this cast throw.
                GradientDrawable background = (GradientDrawable) nativeAdHolder.adCallToAction.getBackground();
                background.setStroke(strokeWidth, integer);
                nativeAdHolder.adCallToAction.setTextColor(integer);
            }
        } else if (albumType == 1) {
            int integer = getResources().getColor(R.color.twitter);
            ((BrowserActivity) getActivity()).setThemeColor(integer);
            appBar.setBackgroundColor(integer);
            bottom.setBackgroundColor(integer);
            title.setText("Twitter");

            ((BrowserActivity) getActivity()).setThemeColor(integer);
            pasteButton.setBackgroundColor(integer);
            pasteHelpLastButton.setBackgroundColor(integer);


            app.setImageResource(R.drawable.ic_twitter_logo);

            helpImage.setImageResource(R.drawable.twitter_help);
            if (nativeAdHolder != null) {
                GradientDrawable background = (GradientDrawable) nativeAdHolder.adCallToAction.getBackground();
                background.setStroke(strokeWidth, integer);
                nativeAdHolder.adCallToAction.setTextColor(integer);
            }
        } else if (albumType == 2) {
            int integer = getResources().getColor(R.color.instagram);
            ((BrowserActivity) getActivity()).setThemeColor(integer);
            appBar.setBackgroundColor(integer);
            bottom.setBackgroundColor(integer);
            title.setText("Instagram");

            ((BrowserActivity) getActivity()).setThemeColor(integer);
            pasteButton.setBackgroundColor(integer);
            pasteHelpLastButton.setBackgroundColor(integer);
            app.setImageResource(R.drawable.ic_insta);
            helpImage.setImageResource(R.drawable.instagram_help);
            if (nativeAdHolder != null) {
                GradientDrawable background = (GradientDrawable) nativeAdHolder.adCallToAction.getBackground();
                background.setStroke(strokeWidth, integer);
                nativeAdHolder.adCallToAction.setTextColor(integer);
            }
        } else if (albumType == 3) {
            int integer = getResources().getColor(R.color.igtv);
            ((BrowserActivity) getActivity()).setThemeColor(integer);
            appBar.setBackgroundColor(integer);
            bottom.setBackgroundColor(integer);
            title.setText("IGTV");

            ((BrowserActivity) getActivity()).setThemeColor(integer);
            pasteButton.setBackgroundColor(integer);
            pasteHelpLastButton.setBackgroundColor(integer);

            // Forces the IGTV icon to white, which no other type does.
            app.setColorFilter(Color.WHITE);
            app.setImageResource(R.drawable.ic_igtv);
            helpImage.setImageResource(2131231001);
            if (nativeAdHolder != null) {
                GradientDrawable background = (GradientDrawable) nativeAdHolder.adCallToAction.getBackground();
                background.setStroke(strokeWidth, integer);
                nativeAdHolder.adCallToAction.setTextColor(integer);
            }
        }else if (albumType == 4) {
            int integer = getResources().getColor(R.color.tiktok);
            ((BrowserActivity) getActivity()).setThemeColor(integer);
            appBar.setBackgroundColor(integer);
            bottom.setBackgroundColor(integer);
            title.setText("Tiktok");

            ((BrowserActivity) getActivity()).setThemeColor(integer);
            pasteButton.setBackgroundColor(integer);
            pasteHelpLastButton.setBackgroundColor(integer);

            app.setImageResource(R.drawable.ic_tik);
            helpImage.setImageResource(R.drawable.tiktok_help);
            if (nativeAdHolder != null) {
                GradientDrawable background = (GradientDrawable) nativeAdHolder.adCallToAction.getBackground();
                background.setStroke(strokeWidth, integer);
                nativeAdHolder.adCallToAction.setTextColor(integer);
            }
        } else {
            int integer = getResources().getColor(R.color.generic);
            ((BrowserActivity) getActivity()).setThemeColor(integer);
            appBar.setBackgroundColor(integer);
            bottom.setBackgroundColor(integer);
            title.setText("Link");
            ((BrowserActivity) getActivity()).setThemeColor(integer);
            pasteButton.setBackgroundColor(integer);
            pasteHelpLastButton.setBackgroundColor(integer);
            app.setImageResource(R.mipmap.ic_launcher);
            link.setVisibility(View.GONE);
            app.setVisibility(View.GONE);
            pasteHelp.setVisibility(View.GONE);
            if (nativeAdHolder != null) {
                GradientDrawable background = (GradientDrawable) nativeAdHolder.adCallToAction.getBackground();
                background.setStroke(strokeWidth, integer);
                nativeAdHolder.adCallToAction.setTextColor(integer);
            }
        }

        // Runs after theming, so an ad delivered at once already has the album's stroke and text
        // color.
        loadNativeAd();
    }

    /**
     * Reads only the first clip item. It returns an empty string when the manager, the clip, the
     * item or its text is missing.
     */
    public final String getClipboardText() {

        ClipboardManager manager =
                (ClipboardManager)
                        DownloadApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) return "";
        ClipData clip = manager.getPrimaryClip();
        if (clip == null) return "";
        ClipData.Item item = clip.getItemAt(0);
        if (item == null) return "";
        CharSequence text = item.getText();
        if (text == null) return "";
        return text.toString();
    }


    public NativeFullViewHolder nativeAdHolder;
    /**
     * 0 to 4 select a site; any other value selects the generic mode. Set from the arguments in
     * onCreate.
     */
    public int albumType = 0;

    public final void loadNativeAd() {


        if (getActivity() != null) {
            // Removing earlier observers first stops each resume from adding another observer that
            // would fill the same views again.
            AdManager.getNativeAdLoader().removeObservers(this);
            // Fills the ad views from each emitted ad. A missing body, call-to-action, rating or
            // advertiser is made INVISIBLE so its space is kept, while a missing icon is GONE.
            AdManager.getNativeAdLoader().observe(this, am -> {
                if (nativeAdHolder != null) {
                    nativeAdHolder.adView.setVisibility(View.VISIBLE);
                    nativeAdHolder.adView.setHeadlineView(nativeAdHolder.adHeadline);
                    nativeAdHolder.adView.setBodyView(nativeAdHolder.adBody);
                    nativeAdHolder.adView.setCallToActionView(nativeAdHolder.adCallToAction);
                    nativeAdHolder.adView.setIconView(nativeAdHolder.adAppIcon);
                    nativeAdHolder.adView.setStarRatingView(nativeAdHolder.adStars);
                    nativeAdHolder.adView.setAdvertiserView(nativeAdHolder.adAdvertiser);

                   ((TextView) nativeAdHolder.adView.getHeadlineView()).setText(am.getHeadline());

                    if (am.getBody() == null) {
                        nativeAdHolder.adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdHolder.adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdHolder.adView.getBodyView()).setText(am.getBody());
                    }

                    if (am.getCallToAction() == null) {
                        nativeAdHolder.adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdHolder.adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((AppCompatTextView) nativeAdHolder.adView.getCallToActionView()).setText(am.getCallToAction());
                    }

                    if (am.getIcon() == null) {
                        nativeAdHolder.adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdHolder.adView.getIconView()).setImageDrawable(am.getIcon().getDrawable());
                        nativeAdHolder.adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (am.getStarRating() == null) {
                        nativeAdHolder.adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) nativeAdHolder.adView.getStarRatingView())
                                .setRating(am.getStarRating().floatValue());
                        nativeAdHolder.adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (am.getAdvertiser() == null) {
                        nativeAdHolder.adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) nativeAdHolder.adView.getAdvertiserView()).setText(am.getAdvertiser());
                        nativeAdHolder.adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // Called last, after every asset view has been assigned and filled.
                    nativeAdHolder.adView.setNativeAd(am);
                }
            });
        }
    }

    /**
     * Touches views, so it must run on the main thread; the Twitter route calls it through
     * runOnMainThread. The view hides itself again 2000 ms later.
     */
    public final void showError() {
        error.setVisibility(View.VISIBLE);
        error.postDelayed(
                () -> error.setVisibility(View.GONE),
                2000L);
    }

    /**
     * Called by LinkAdapter for one item. With storage permissions granted, the item goes to the
     * activity's download queue and leaves selectedItems; otherwise a permission request with a
     * rationale is shown instead.
     */
    @Override
    public void onDownloadItem(Item mInfo) {
        final String[] storagePermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (PermissionChecker.hasPermissions(DownloadApp.getAppContext(), storagePermissions)) {
            ((BrowserActivity) getActivity()).addDownloadTask(mInfo.url, mInfo.fileName, mInfo.extension, mInfo.url, false);
            selectedItems.remove(mInfo);
            if (adapter != null) adapter.notifyDataSetChanged();
            if (taskDialog != null) taskDialog.cancel();
        } else {
            if (taskDialog != null) taskDialog.cancel();
            PermissionRequest.PermissionRequestBuilder permissionRequestBuilder =
                    new PermissionRequest.PermissionRequestBuilder(
                            getActivity(),
                            1767,
                            storagePermissions);
            permissionRequestBuilder.setRationale(R.string.fast_speed_permission);
            permissionRequestBuilder.setPositiveButtonText(R.string.permission_lang);
            permissionRequestBuilder.setNegativeButtonText(R.string.need_perm);
            permissionRequestBuilder.setTheme(2131886346);

            PermissionRequest request = permissionRequestBuilder.build();
            PermissionChecker.requestPermissions(request);
        }
    }

    /**
     * Status and error changes are ignored here.
     */
    @Override
    public void onStatusChanged(int i) {

    }

    @Override
    public void onErrorChanged(int i, ErrorInfo errorInfo) {

    }

    /**
     * Keeps insertion order; onDownloadItem removes each item once it has been handed off.
     */
    public LinkedHashSet<Item> selectedItems = new LinkedHashSet<>();

    /**
     * Attached as the listener of every task that addTask starts.
     */
    public DownloadActionListener downloadCallback;
    /**
     * Queues one download. In order, it dedupes by website, may start the foreground service,
     * builds and shortens the file name, skips existing files, starts the task, and records the
     * history row.
     */
    public final void addTask(
            final String url,
            final String filename,
            final String extension,
            final String website) {

        // Returns before touching addedUrls, so the same page can be retried after an empty url or
        // filename.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filename)) return;

        // Keyed by website, not by url. A page is marked before the file-exists check below, so a
        // page whose file already exists is still marked.
        if (addedUrls.contains(website)) {
            return;
        } else {
            addedUrls.add(website);
        }

        if (!DownloadApp.pendingFlag) {
            // Only above API 25, and only while DownloadApp.pendingFlag is false, does
            // FileDownloader run in the foreground with the notifier's notification.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {

                FileDownloader.getImpl().startForeground(1111, notifier.buildNotification());
            }
        }

        Timber.tag(tag).d("addTask: filename " + filename);
        String updateName = filename;
        // The prefix comes from the web view through onPrefixChanged; null adds nothing.
        if (filenamePrefix != null) {
            updateName = filenamePrefix + updateName;
        }
        updateName = updateName.replaceAll("www", "");
        updateName = updateName.replaceAll("https", "");
        updateName = updateName.replaceAll("com", "");
        updateName = updateName.replaceAll("http", "");
        updateName = updateName.replaceAll("__", "");

        // Names over 65 characters keep their first 15 and last 50 characters, 65 in all, which
        // keeps the extension. For a length of 80, start is 30, and characters 0–14 and 30–79 are
        // kept.
        if (updateName.length() > 65) {

            int start = updateName.length() - 50;
            updateName = updateName.substring(0, 15) + updateName.substring(start);
        }

        final File dest = new File(DownloadApp.getDownloadDirectory(), updateName);
        Timber.tag(tag).d("addTask: url " + url + "filename dest " + dest.getAbsolutePath());

        // An existing file stops the task here: only the "exists" toast is shown, and no task or
        // history row is created.
        if (dest.exists()) {
            Timber.tag(tag).d("addTask: file exisits " + dest.getAbsolutePath());
            DownloadApp.runOnMainThread(
                    () -> {
                        Toast toast =
                                Toast.makeText(
                                        DownloadApp.getAppContext(),
                                        getString(R.string.download_exists),
                                        Toast.LENGTH_SHORT);

                        toast.getView().setBackgroundResource(R.drawable.mydialog);
                        TextView text = toast.getView().findViewById(android.R.id.message);
                        text.setTextColor(Color.WHITE);
                        toast.show();
                    });
            return;
        }
        // Uses the same id formula as FileDownloader for this url and file path, so the history
        // row's id matches the task's id.
        int downloadId = FileDownloadUtils.generateId(url, dest.getAbsolutePath(), false);

        BaseDownloadTask request = FileDownloader.getImpl().create(url);
        request.setPath(dest.getAbsolutePath());
        // Limits progress callbacks to the listener to 100 for the whole download.
        request.setCallbackProgressTimes(100);
        request.setListener(downloadCallback);
        request.start();

        Download downloadHistory = new Download();

        downloadHistory.id = downloadId;
        downloadHistory.extension = extension;
        downloadHistory.fileName = dest.getName();
        // The file type is derived from the extension of the final, shortened name.
        downloadHistory.dataType = UrlValidator.getFileType(UrlValidator.getExtension(updateName));
        // The row starts queued with no sizes known; maxProgress is 100, matching the callback
        // count.
        downloadHistory.status = "STATUS_QUEUED";
        downloadHistory.maxProgress = 100L;
        downloadHistory.downloadedSize = 0L;
        downloadHistory.totalSize = 0L;
        downloadHistory.createdAt = System.currentTimeMillis();
        downloadHistory.url = url;
        downloadHistory.website = website;
        downloadHistory.filePath = dest.getAbsolutePath();
        // The insert runs on the executor, off the calling thread, while the "downloading" toast
        // is posted to the main thread.
        executor.execute(() -> downloadRepository.insert(downloadHistory));
        DownloadApp.runOnMainThread(
                () -> {
                    Toast toast = Toast.makeText(DownloadApp.getAppContext(), getString(R.string.downloading), Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundResource(R.drawable.download_btn);
                    TextView text = toast.getView().findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                    toast.show();
                });
    }

    /**
     * Null until the web view reports a prefix; it then applies to every later addTask.
     */
    public String filenamePrefix = null;

    @Override
    public void onPrefixChanged(String prefix, String title, boolean hasVideo) {
        // Only the prefix is kept; title and hasVideo are ignored.
        filenamePrefix = prefix;
    }

    /**
     * The page and loading callbacks here do nothing; results from the parser arrive through
     * mediaFinder instead.
     */
    @Override
    public void onPageLoaded(WebView webView) {
    }

    @Override
    public void onUrlChanged(String url) {
    }

    @Override
    public void onLoadingChanged(String url, boolean loading) {
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        return false;
    }

    /**
     * No URL is ever reported as blocked.
     */
    @Override
    public boolean isBlockedUrl(String url) {
        return false;
    }

    @Override
    public void onPageFinished() {
    }

    @Override
    public void clear() {
    }

    /**
     * The current parser view. loadUrl replaces it for each non-tweet link, and releaseWebView
     * destroys it.
     */
    public MyWebView webView;

    @Override
    public void releaseWebView() {
        // Cancelling here shows no error, unlike the Twitter route's finally block.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (webView != null) {
            webView.pause();
            // Clears the cache including disk files, then destroys the view. Setting the field to
            // null makes later calls skip this block.
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public boolean isLoading() {
        // Always reports not loading.
        return false;
    }

    @Override
    public void onSessionEnd() {
    }

    @Override
    public void onResumeView() {
    }

    @Override
    public void onPauseView() {
    }

    @Override
    public void onStopView() {
    }
}
