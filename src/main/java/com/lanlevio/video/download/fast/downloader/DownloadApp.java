/*
 * Sets up process-wide state when the app starts: a static context and main-thread handler, the
 * Dagger component, ads, OneSignal push, Firebase with GDPR consent, Timber logging, crash
 * handling and the file downloader. onCreate runs these steps in order. Most steps sit in one try
 * block, so an exception there skips the rest of that block, but the logging, crash and downloader
 * setup after it still run. The static helpers depend on onCreate having set appContext and
 * mainHandler. populateDefaultSites seeds the bookmark table on a background thread on first
 * launch, and initComponent fills the injectors that the Has*Injector methods return to Dagger.
 */
package com.lanlevio.video.download.fast.downloader;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.room.Room;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.liulishuo.filedownloader.FileDownloader;

import com.lanlevio.video.download.fast.downloader.database.AppDatabase;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.AlbumDao;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AppPaths;
import unnamed.Bookmark;
import com.michaelflisar.gdprdialog.GDPR;
import unnamed.CpuPolicy;
import androidx.appcompat.app.AppCompatDelegate;
import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.HasServiceInjector;
import unnamed.HasSupportFragmentInjector;
import timber.log.Timber;
import unnamed.PrefsStore;
import unnamed.UrlValidator;

public class DownloadApp extends MultiDexApplication
        implements HasActivityInjector, HasServiceInjector, HasBroadcastReceiverInjector, HasSupportFragmentInjector {
    /**
     * Set from getApplicationContext at the start of onCreate, and null before then.
     */
    public static Context appContext;
    /**
     * Created in onCreate, which runs on the main thread, so this handler posts to the main
     * looper.
     */
    public static Handler mainHandler;
    public static boolean startupFlag, pendingFlag, readyFlag;
    /**
     * The tag passed to Timber for this app's debug messages.
     */
    public static String logTag = "AllVideoDownloader";

    /**
     * Threads from this factory run at minimum priority, with no name or daemon flag set.
     */
    public static final ThreadFactory threadFactory = (Runnable r) -> {
        Thread thread = new Thread(r);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    };
    /**
     * This is every available processor when CpuPolicy.useAllCores is set, otherwise 2, and never
     * below 1. For example, with 8 cores it is 8 with the flag and 2 without it.
     */
    public static final int poolSize =
            Math.max(CpuPolicy.useAllCores ? Runtime.getRuntime().availableProcessors() : 2, 1);

    // For injection
    public static AppComponent appComponent;
    /**
     * These four injector fields stay null until initComponent calls appComponent.inject(this).
     */
    @Inject
    public DispatchingAndroidInjector<Activity> activityInjector;
    @Inject
    public DispatchingAndroidInjector<Service> serviceInjector;
    @Inject
    public DispatchingAndroidInjector<BroadcastReceiver> receiverInjector;

    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    static {
        new ThreadPoolExecutor(Math.min(2, poolSize), poolSize, 30,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
        // Lets AppCompat inflate vector drawables from resources; it runs when the class loads,
        // before any activity.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Creates the directory and any missing parents on first call. The result of mkdirs is not
     * checked, so callers get the same File either way.
     */
    public static File getDownloadDirectory() {
        File downDir = new File(AppPaths.instance().getDownloadPath());
        if (!downDir.exists()) {
            downDir.mkdirs();
        }
        return downDir;
    }

    /**
     * Return an ArrayList of file extensions
     *
     * @return ArrayList of file extensions
     */
    public static ArrayList<String> getVideoExtensions() {
        // A new list is built on each call, so a caller may change its copy without affecting the
        // others. The entries are lower case and have no leading dot.
        ArrayList<String> extensions = new ArrayList<>();
        extensions.add("3gp");
        extensions.add("mp4");
        extensions.add("webm");
        extensions.add("mkv");

        return extensions;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Installs the secondary dex files once the base context is attached, before onCreate and
        // before any class in them is loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return receiverInjector;
    }


    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }

    /**
     * Populates default data
     */
    public void populateDefaultSites() {

        // Each call creates its own cached pool and its own Room database instance. Room rejects
        // queries on the main thread by default, which is why the work is queued here.
        Executor myExecutor = Executors.newCachedThreadPool();
        myExecutor.execute(() -> {
            final AppDatabase appDatabase = Room
                    .databaseBuilder(DownloadApp.getAppContext(), AppDatabase.class, "AVDAppDatabase.db").build();
            final AlbumDao dao = appDatabase.getAlbumDao();


            ArrayList<Bookmark> albums = new ArrayList<>();

            // titles and urls are parallel arrays paired by index. The loop runs over titles, so
            // urls needs at least as many entries or the loop throws
            // ArrayIndexOutOfBoundsException.
            String titles[] = {"Dailymotion", "Vimeo", "ShareChat", "IMDB", "Tumblr", "9GAG"};
            String urls[] = {"https://www.dailymotion.com", "https://vimeo.com/watch", "https://sharechat.com",
                    "https://m.imdb.com", "https://www.tumblr.com/explore/trending", "https://m.9gag.com"};


            for (int i = 0; i < titles.length; i++) {
                Bookmark album = new Bookmark();
                album.title = titles[i];
                album.url = urls[i];
                // All default entries are speed dials at position 0.
                album.position = 0;
                album.type = Bookmark.TYPE_SPEED_DIAL;
                albums.add(album);
            }
            dao.deleteAll();
            dao.insertAll(albums);
            // Closes the database instance that this task opened, after both writes are done.
            appDatabase.close();
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // This must come before everything below, since populateDefaultSites and getAppContext
        // read appContext.
        DownloadApp.appContext = getApplicationContext();
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        mainHandler = new Handler();

        // On API 28 and above, each process apart from the main package process gets its own
        // WebView data directory, because WebView refuses to share one directory between
        // processes. The suffix must be set before any WebView is created in that process. For
        // example, process a.b:c gets the suffix process_a_b:c.
        if (Build.VERSION.SDK_INT > 27)
            if (!findProcessName(this).equals(getPackageName())) {
                WebView.setDataDirectorySuffix(
                        "process_" + Application.getProcessName().replace(".", "_"));
            }
        // An exception from any step in this block skips the steps after it and is logged through
        // AppConfig.log. Logging, crash and downloader setup below still run.
        try {
            UrlValidator.init();
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            // Must run before anything calls getAppComponent or asks for an injector.
            initComponent();
            // The ad SDK is initialized only in the main package process.
            if (findProcessName(this).equals(getPackageName())) {
                AudienceNetworkAds.initialize(DownloadApp.appContext);
                AudienceNetworkAds.isInAdsProcess(DownloadApp.appContext);
                AdSettings.setIntegrationErrorMode(
                        AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
            }
            // Initialize OneSignal.
            OneSignal.Builder builder = OneSignal.startInit(this);
            // Notifications that arrive while the app is in the foreground are still shown as
            // system notifications.
            builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            builder.a(true);
            builder
                    .setNotificationOpenedHandler((OneSignal.NotificationOpenedHandler) result -> {
                        OSNotificationAction.ActionType actionType = result.action.type;
                        OSNotificationPayload data = result.notification.payload;
                        JSONObject additionalData = data.additionalData;

                        if (data != null && data.launchUrl != null) {
                            try {
                                Timber.tag(DownloadApp.logTag).d("notificationOpened: launch with url "
                                        + result.notification.payload.launchUrl);
                                Intent launch = new Intent(getApplicationContext(), StartActivity.class);
                                launch.setAction(Intent.ACTION_VIEW);
                                // NEW_TASK is needed because the activity is started from the
                                // application context rather than from an activity.
                                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                launch.setData(Uri.parse(result.notification.payload.launchUrl));
                                launch.putExtra(Intent.EXTRA_TEXT, result.notification.payload.launchUrl);
                                startActivity(launch);
                            } catch (Exception e) {
                                Timber.tag(DownloadApp.logTag).d("notificationOpened: " + e);
                                Intent launch = new Intent(getApplicationContext(), StartActivity.class);
                                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(launch);
                            }
                        } else {
                            Intent launch = new Intent(getApplicationContext(), StartActivity.class);
                            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(launch);

                        }
                    });
            // init is called after the display option and open handler are set on the builder.
            builder.init();
            // These four flags are reset to false on every process start, in every process,
            // because no process check guards them.
            PrefsStore.getInstance(appContext).putBoolean("interestital_shown", false);
            PrefsStore.getInstance(appContext).putBoolean("exit_shown", false);
            PrefsStore.getInstance(appContext).putBoolean("download_interestital_shown", false);
            PrefsStore.getInstance(appContext).putBoolean("settings_interestital_shown", false);
            // Each getDir call creates its app-private directory when it is missing.
            File mAppHomedirectory = appContext.getDir("json", MODE_PRIVATE);
            File mAppsave = new File(mAppHomedirectory, "data_filename");
            File mAppsavefile = appContext.getDir("file_manager", MODE_PRIVATE);
            File mAppsavef = new File(mAppsavefile, "filemanager_filename");
            File mAppHomedirectorxfile = appContext.getDir("json", MODE_PRIVATE);
            File mAppsavex = new File(mAppHomedirectorxfile, "data_filename");

            File mAppHomedirectorads = appContext.getDir("trackjson", MODE_PRIVATE);
            File mAppsadsxave = new File(mAppHomedirectorads, "track_filename");

            File mAppHomedirectorsend = appContext.getDir("sentjson", MODE_PRIVATE);
            File mAppsavesend = new File(mAppHomedirectorsend, "sent_filename");
            // The flag is written before the background seeding is queued, so a failed seed is not
            // retried on a later start.
            if (!PrefsStore.getInstance(appContext).getBoolean("default_saved_link", false)) {
                PrefsStore.getInstance(appContext).putBoolean("default_saved_link", true);
                populateDefaultSites();
            }
            // Empties web_loaded on a background thread at each start. Only direct children are
            // deleted, and File.delete fails on a subdirectory that still holds files.
            Executor myExecutor = Executors.newCachedThreadPool();
            myExecutor.execute(() -> {
                try {
                    File dir = getDir("web_loaded", Context.MODE_PRIVATE);
                    if (dir.isDirectory()) {
                        String[] children = dir.list();
                        for (int i = 0; i < children.length; i++) {
                            new File(dir, children[i]).delete();
                        }
                    }

                } catch (Exception e) {
                    AppConfig.log("DownloadApp exception " + "sync " + e);
                }
            });
            // Firebase must be initialized before FirebaseApp.getInstance is used for the consent
            // mapping below.
            FirebaseApp.initializeApp(this);
            if (GDPR.getInstance() != null) {
                GDPR.getInstance().init(this);
                if (GDPR.getInstance().getConsentState().getConsent() != null) {
                    if (GDPR.getInstance().getConsentState().getConsent() != null) {
                        // Personal consent enables Firebase data collection and non-personal-only
                        // consent disables it. Any other consent value leaves the default
                        // unchanged.
                        if (GDPR.getInstance().getConsentState().getConsent()
                                == GDPRConsent.PERSONAL_CONSENT) {
                            FirebaseApp.getInstance().setDataCollectionDefaultEnabled(true);
                        } else if (GDPR.getInstance().getConsentState().getConsent()
                                == GDPRConsent.NON_PERSONAL_CONSENT_ONLY) {
                            FirebaseApp.getInstance().setDataCollectionDefaultEnabled(false);
                        }
                    }
                }
            }
            Timber.tag(logTag).d("onCreate: " + findProcessName(DownloadApp.this));
        } catch (Exception e1) {
            AppConfig.log("DownloadApp exception " + e1);
        }
        // Debuggable builds log through DebugTree, and release builds discard every message.
        // Timber calls made above run before any tree is planted.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new NoOpLogTree());
        }
        // The builder only gathers the crash-screen settings. apply at the end installs them, so
        // it must stay last.
        CaocConfig.Builder crashConfig = CaocConfig.Builder.create();
        crashConfig.backgroundMode(0);
        crashConfig.enabled(false);
        crashConfig.showErrorDetails(false);
        crashConfig.showRestartButton(false);
        crashConfig.logErrorOnRestart(false);
        crashConfig.trackActivities(true);
        crashConfig.minTimeBetweenCrashesMs(2000);
        crashConfig.errorDrawable(Integer.valueOf(2131230941));
        crashConfig.restartActivity(StartActivity.class);
        crashConfig.errorActivity(StartActivity.class);
        crashConfig.apply();

        // setup must run before getImpl is used. bindService then connects to the downloader's
        // service.
        FileDownloader.setup(getAppContext());
        FileDownloader.getImpl().setMaxNetworkThreadCount(500);
        FileDownloader.getImpl().bindService();

    }

    public final AppComponent initComponent() {
        AppComponent.AppComponentBuilder boom = AppComponentImpl.builder();
        boom.application(this);
        appComponent = boom.build();
        appComponent.inject(this);
        return appComponent;
    }

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }


    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    /**
     * Run the given Runnable on the main thread
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this method returns; from any other
        // thread it is only queued. Relies on mainHandler, which onCreate sets.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Walks the running processes and returns the name of the first one whose pid matches this
     * process. It returns null if none matches.
     */
    public String findProcessName(Context context) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.
                getSystemService(Context.ACTIVITY_SERVICE);

        // Get a list of running apps
        List pids = am.getRunningAppProcesses();
        for (Object runningApp : pids) {
            if (((ActivityManager.RunningAppProcessInfo) runningApp).pid
                    == android.os.Process.myPid()) {
                processName = ((ActivityManager.RunningAppProcessInfo) runningApp).processName;
                Timber.tag(logTag).d("getProcessName: " + processName);
                return processName;
            }
        }
        return processName;
    }

    /**
     * Planted in non-debuggable builds, so every Timber call there is discarded.
     */
    public static class NoOpLogTree extends Timber.Tree {
        @Override
        public void log(int priority, String tag, String message, Throwable t) {
            // Ignore
        }
    }
}
