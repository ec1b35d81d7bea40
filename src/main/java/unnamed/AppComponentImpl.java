package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.webkit.DownloadListener;

import androidx.fragment.app.Fragment;

import com.lanlevio.video.download.fast.downloader.AppSettingsActivity;
import com.lanlevio.video.download.fast.downloader.BrowserActivity;
import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.PlayerActivity;
import com.lanlevio.video.download.fast.downloader.StartActivity;
import com.lanlevio.video.download.fast.downloader.database.AppDatabase;
import com.lanlevio.video.download.fast.downloader.fragments.HomeFragment;
import com.lanlevio.video.download.fast.downloader.fragments.SearchFragment;
import com.lanlevio.video.download.fast.downloader.fragments.VideosFragment;
import com.lanlevio.video.download.fast.downloader.links.LinkFragment;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.ImageSliderActivity;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.imagedetails.ImageDetailsFragment;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.MainActivity;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.recentscreen.RecentImageListAdapter;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.recentscreen.RecentPicsFragment;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.saved.SavedImageListAdapter;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.saved.SavedPicsFragment;
import com.lanlevio.video.download.fast.downloader.vault.VaultIntentService;
import com.lanlevio.video.download.fast.downloader.vault.activity.ImageViewerActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.MultiPickerActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.PickerActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.PinFragment;
import com.lanlevio.video.download.fast.downloader.vault.activity.ResetPassActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.ShareViaActivity;
import com.lanlevio.video.download.fast.downloader.vault.activity.VaultActivity;
import com.lanlevio.video.download.fast.downloader.vault.fragment.ImagesFragment;
import com.lanlevio.video.download.fast.downloader.vault.fragment.VaultFragment;
import com.lanlevio.video.download.fast.downloader.view.webview.MyWebView;

import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class AppComponentImpl implements AppComponent {
    public AF<OkHttpClient> okHttpClientProvider;

    public AF<AppDatabase> appDatabaseProvider;

    /**
     * Provider of the DownloadDao that TasksModule builds over appDatabaseProvider.
     */
    public AF<DownloadDao> vaultStoreProvider;

    public AF<Map<Class<? extends Q4>, AF<Q4>>> viewModelsMapProvider;

    public HistoryViewModelFactory viewModelFactory;

    public AF<DownloadApp> downloadAppProvider;

    public AF<MainSubcomponent.MainSubcomponentBuilder> mainActivitySubcomponentBuilderProvider;

    public AF<ImageSliderSubcomponent.ImageSliderSubcomponentBuilder> imageSliderSubcomponentBuilderProvider;

    public AF<ResetPassSubcomponent.ResetPassSubcomponentBuilder> resetPassSubcomponentBuilderProvider;

    public AF<ShareViaSubcomponent.ShareViaSubcomponentBuilder> shareViaSubcomponentBuilderProvider;

    public AF<VaultActivitySubcomponent.VaultActivitySubcomponentBuilder> vaultActivitySubcomponentBuilderProvider;

    public AF<ImageViewerSubcomponent.ImageViewerSubcomponentBuilder> imageViewerSubcomponentBuilderProvider;

    public AF<PlayerSubcomponent.PlayerSubcomponentBuilder> playerSubcomponentBuilderProvider;

    public AF<StartSubcomponent.StartSubcomponentBuilder> startSubcomponentBuilderProvider;

    public AF<AppSettingsSubcomponent.AppSettingsSubcomponentBuilder> appSettingsSubcomponentBuilderProvider;

    public AF<BrowserSubcomponent.BrowserSubcomponentBuilder> browserSubcomponentBuilderProvider;

    public AF<MultiPickerSubcomponent.MultiPickerSubcomponentBuilder> multiPickerSubcomponentBuilderProvider;

    public AF<PickerSubcomponent.PickerSubcomponentBuilder> pickerSubcomponentBuilderProvider;

    public AF<LinkSubcomponent.LinkSubcomponentBuilder> linkSubcomponentBuilderProvider;

    public AF<ImageDetailsSubcomponent.ImageDetailsSubcomponentBuilder> imageDetailsSubcomponentBuilderProvider;

    public AF<RecentPicsSubcomponent.RecentPicsSubcomponentBuilder> recentPicsSubcomponentBuilderProvider;

    public AF<SavedPicsSubcomponent.SavedPicsSubcomponentBuilder> savedPicsSubcomponentBuilderProvider;

    public AF<ImagesSubcomponent.ImagesSubcomponentBuilder> imagesSubcomponentBuilderProvider;

    public AF<VaultSubcomponent.VaultSubcomponentBuilder> vaultSubcomponentBuilderProvider;

    public AF<PinSubcomponent.PinSubcomponentBuilder> pinSubcomponentBuilderProvider;

    public AF<DownloadListSubcomponent.DownloadListSubcomponentBuilder> downloadListSubcomponentBuilderProvider;

    public AF<BookmarkSubcomponent.BookmarkSubcomponentBuilder> bookmarkSubcomponentBuilderProvider;

    public AF<HomeSubcomponent.HomeSubcomponentBuilder> homeSubcomponentBuilderProvider;

    public AF<HistorySubcomponent.HistorySubcomponentBuilder> historySubcomponentBuilderProvider;

    public AF<BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder> baseFragmentSubcomponentBuilderProvider;

    public AF<SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder> searchFragmentBuilderProvider;

    public AF<VideosFragmentSubcomponent.VideosFragmentSubcomponentBuilder> videosFragmentBuilderProvider;

    public AF<VaultIntentServiceSubcomponent.VaultIntentServiceSubcomponentBuilder> vaultIntentServiceBuilderProvider;

    /**
     * Provider of AppPreferences, despite the name. It is read as prefs by MyWebView and the base
     * activities.
     */
    public AF<AppPreferences> mainActivityBuilderProvider;

    public AF<DownloadListener> downloadListenerProvider;

    public AF<DownloadRepository> appRepositoryProvider;

    public AF<TaskScheduler> taskSchedulerProvider;

    /**
     * Provider of the HistoryRepository. It is read only when viewModelFactory is built.
     */
    public AF<HistoryRepository> mediaRepositoryProvider;

    /**
     * Provider of the WorkManagerHelper, built from viewModelsMapProvider. It is injected as the
     * model factory into most screens.
     */
    public AF<WorkManagerHelper> workManagerProvider;

    /**
     * Provider of the DownloadIdListener. It is passed to every DownloadActionListener.
     */
    public AF<DownloadIdListener> downloaderProvider;

    public AF<Analytics> analyticsProvider;

    public DownloadApp application;

    public AF<ImageRepository> imageRepositoryProvider;

    /**
     * Provider of SelectedDownloadLiveData, built by DownloadManagerModule.
     */
    public AF<SelectedDownloadLiveData> mediaScannerProvider;

    /**
     * Provider of the DownloadManager, built by ConnectivityModule.
     */
    public AF<DownloadManager> downloadManagerProvider;

    public AF<AppSettings> settingsProvider;

    public ApplicationModule applicationModule;

    public ContextModule contextModule;

    /**
     * All wiring happens in initialize during construction, so every module create call runs
     * inside build().
     */
    public AppComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for the component. A caller sets application(...) and then calls build();
     * build() throws if the application was never given.
     */
    public static AppComponent.AppComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Fills every field in dependency order. A Java field stays null until its own assignment
     * runs. Each create call below must therefore come after the fields it reads. If a line moves
     * above one of its inputs, that module receives null here instead of failing at this point.
     */
    public final void initialize(final Builder builder) {
        // The builder providers come first because they read no other field. Each get() returns a
        // new builder, so two injections of the same class never share builder state.
        this.mainActivitySubcomponentBuilderProvider = new AF<MainSubcomponent.MainSubcomponentBuilder>() {
            @Override
            public MainSubcomponent.MainSubcomponentBuilder get() {
                return new MainSubcomponentBuilder();
            }
        };
        this.imageSliderSubcomponentBuilderProvider = new AF<ImageSliderSubcomponent.ImageSliderSubcomponentBuilder>() {
            @Override
            public ImageSliderSubcomponent.ImageSliderSubcomponentBuilder get() {
                return new ImageSliderSubcomponentBuilder();
            }
        };
        this.resetPassSubcomponentBuilderProvider = new AF<ResetPassSubcomponent.ResetPassSubcomponentBuilder>() {
            @Override
            public ResetPassSubcomponent.ResetPassSubcomponentBuilder get() {
                return new ResetPassSubcomponentBuilder();
            }
        };
        this.shareViaSubcomponentBuilderProvider = new AF<ShareViaSubcomponent.ShareViaSubcomponentBuilder>() {
            @Override
            public ShareViaSubcomponent.ShareViaSubcomponentBuilder get() {
                return new ShareViaSubcomponentBuilder();
            }
        };
        this.vaultActivitySubcomponentBuilderProvider = new AF<VaultActivitySubcomponent.VaultActivitySubcomponentBuilder>() {
            @Override
            public VaultActivitySubcomponent.VaultActivitySubcomponentBuilder get() {
                return new VaultActivitySubcomponentBuilder();
            }
        };
        this.imageViewerSubcomponentBuilderProvider = new AF<ImageViewerSubcomponent.ImageViewerSubcomponentBuilder>() {
            @Override
            public ImageViewerSubcomponent.ImageViewerSubcomponentBuilder get() {
                return new ImageViewerSubcomponentBuilder();
            }
        };
        this.playerSubcomponentBuilderProvider = new AF<PlayerSubcomponent.PlayerSubcomponentBuilder>() {
            @Override
            public PlayerSubcomponent.PlayerSubcomponentBuilder get() {
                return new PlayerSubcomponentBuilder();
            }
        };
        this.startSubcomponentBuilderProvider = new AF<StartSubcomponent.StartSubcomponentBuilder>() {
            @Override
            public StartSubcomponent.StartSubcomponentBuilder get() {
                return new StartSubcomponentBuilder();
            }
        };
        this.appSettingsSubcomponentBuilderProvider = new AF<AppSettingsSubcomponent.AppSettingsSubcomponentBuilder>() {
            @Override
            public AppSettingsSubcomponent.AppSettingsSubcomponentBuilder get() {
                return new AppSettingsSubcomponentBuilder();
            }
        };
        this.browserSubcomponentBuilderProvider = new AF<BrowserSubcomponent.BrowserSubcomponentBuilder>() {
            @Override
            public BrowserSubcomponent.BrowserSubcomponentBuilder get() {
                return new BrowserSubcomponentBuilder();
            }
        };
        this.multiPickerSubcomponentBuilderProvider = new AF<MultiPickerSubcomponent.MultiPickerSubcomponentBuilder>() {
            @Override
            public MultiPickerSubcomponent.MultiPickerSubcomponentBuilder get() {
                return new MultiPickerSubcomponentBuilder();
            }
        };
        this.pickerSubcomponentBuilderProvider = new AF<PickerSubcomponent.PickerSubcomponentBuilder>() {
            @Override
            public PickerSubcomponent.PickerSubcomponentBuilder get() {
                return new PickerSubcomponentBuilder();
            }
        };
        this.linkSubcomponentBuilderProvider = new AF<LinkSubcomponent.LinkSubcomponentBuilder>() {
            @Override
            public LinkSubcomponent.LinkSubcomponentBuilder get() {
                return new LinkSubcomponentBuilder();
            }
        };
        this.imageDetailsSubcomponentBuilderProvider = new AF<ImageDetailsSubcomponent.ImageDetailsSubcomponentBuilder>() {
            @Override
            public ImageDetailsSubcomponent.ImageDetailsSubcomponentBuilder get() {
                return new ImageDetailsSubcomponentBuilder();
            }
        };
        this.recentPicsSubcomponentBuilderProvider = new AF<RecentPicsSubcomponent.RecentPicsSubcomponentBuilder>() {
            @Override
            public RecentPicsSubcomponent.RecentPicsSubcomponentBuilder get() {
                return new RecentPicsSubcomponentBuilder();
            }
        };
        this.savedPicsSubcomponentBuilderProvider = new AF<SavedPicsSubcomponent.SavedPicsSubcomponentBuilder>() {
            @Override
            public SavedPicsSubcomponent.SavedPicsSubcomponentBuilder get() {
                return new SavedPicsSubcomponentBuilder();
            }
        };
        this.imagesSubcomponentBuilderProvider = new AF<ImagesSubcomponent.ImagesSubcomponentBuilder>() {
            @Override
            public ImagesSubcomponent.ImagesSubcomponentBuilder get() {
                return new ImagesSubcomponentBuilder();
            }
        };
        this.vaultSubcomponentBuilderProvider = new AF<VaultSubcomponent.VaultSubcomponentBuilder>() {
            @Override
            public VaultSubcomponent.VaultSubcomponentBuilder get() {
                return new VaultSubcomponentBuilder();
            }
        };
        this.pinSubcomponentBuilderProvider = new AF<PinSubcomponent.PinSubcomponentBuilder>() {
            @Override
            public PinSubcomponent.PinSubcomponentBuilder get() {
                return new PinSubcomponentBuilder();
            }
        };
        this.downloadListSubcomponentBuilderProvider = new AF<DownloadListSubcomponent.DownloadListSubcomponentBuilder>() {
            @Override
            public DownloadListSubcomponent.DownloadListSubcomponentBuilder get() {
                return new DownloadListSubcomponentBuilder();
            }
        };
        this.bookmarkSubcomponentBuilderProvider = new AF<BookmarkSubcomponent.BookmarkSubcomponentBuilder>() {
            @Override
            public BookmarkSubcomponent.BookmarkSubcomponentBuilder get() {
                return new BookmarkSubcomponentBuilder();
            }
        };
        this.homeSubcomponentBuilderProvider = new AF<HomeSubcomponent.HomeSubcomponentBuilder>() {
            @Override
            public HomeSubcomponent.HomeSubcomponentBuilder get() {
                return new HomeSubcomponentBuilder();
            }
        };
        this.historySubcomponentBuilderProvider = new AF<HistorySubcomponent.HistorySubcomponentBuilder>() {
            @Override
            public HistorySubcomponent.HistorySubcomponentBuilder get() {
                return new HistorySubcomponentBuilder();
            }
        };
        this.baseFragmentSubcomponentBuilderProvider = new AF<BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder>() {
            @Override
            public BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder get() {
                return new BaseFragmentSubcomponentBuilder();
            }
        };
        this.searchFragmentBuilderProvider = new AF<SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder>() {
            @Override
            public SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder get() {
                return new SearchFragmentSubcomponentBuilder();
            }
        };
        this.videosFragmentBuilderProvider = new AF<VideosFragmentSubcomponent.VideosFragmentSubcomponentBuilder>() {
            @Override
            public VideosFragmentSubcomponent.VideosFragmentSubcomponentBuilder get() {
                return new VideosFragmentSubcomponentBuilder();
            }
        };
        this.vaultIntentServiceBuilderProvider = new AF<VaultIntentServiceSubcomponent.VaultIntentServiceSubcomponentBuilder>() {
            @Override
            public VaultIntentServiceSubcomponent.VaultIntentServiceSubcomponentBuilder get() {
                return new VaultIntentServiceSubcomponentBuilder();
            }
        };
        // The AppPreferences provider is stored under this name. downloadListenerProvider on the
        // next line is built from it, so it must stay first. MyWebView and the Start and Browser
        // activities also read it as prefs.
        this.mainActivityBuilderProvider = AD.a(PreferencesModule.create(builder.applicationModule));
        this.downloadListenerProvider = AD.a(DownloadListenerModule.create(builder.applicationModule, mainActivityBuilderProvider));
        this.applicationModule = builder.applicationModule;
        this.downloadAppProvider = CD.a(builder.application);
        this.appDatabaseProvider = AD.a(AppDatabaseModule.create(builder.applicationModule, downloadAppProvider));
        this.appRepositoryProvider = AD.a(RepositoryModule.create(builder.applicationModule, appDatabaseProvider));

        this.contextModule = ContextModule.create(builder.applicationModule);
        this.taskSchedulerProvider = AD.a(ViewModelModule.create(builder.applicationModule, appRepositoryProvider,
                contextModule));
        // vaultStoreProvider holds the DownloadDao built over the app database.
        // mediaRepositoryProvider on the next line reads it, and the share, viewer, player,
        // images, vault and service injections pull from it.
        this.vaultStoreProvider = AD.a(TasksModule.create(builder.applicationModule, appDatabaseProvider));
        this.mediaRepositoryProvider = AD.a(HistoryRepositoryModule.create(vaultStoreProvider, contextModule));
        this.viewModelFactory = HistoryViewModelFactory.create(taskSchedulerProvider, mediaRepositoryProvider);
        // The map has exactly one entry, DownloadViewModel.class, matching the argument 1. The raw
        // (AF) cast is required because viewModelFactory is declared as a HistoryViewModelFactory.
        // Java generics are invariant, so without the cast the compiler rejects it as the map's
        // value type.
        this.viewModelsMapProvider = ED.<Class<? extends Q4>, Q4>a(1).a(DownloadViewModel.class, (AF) viewModelFactory).a();
        this.workManagerProvider = AD.a(WorkManagerModule.create(viewModelsMapProvider));
        this.downloaderProvider = AD.a(DownloaderModule.create(builder.applicationModule));
        this.okHttpClientProvider = AD.a(OkHttpModule.create(builder.applicationModule));
        this.analyticsProvider = AD.a(AnalyticsModule.create(builder.applicationModule, downloadAppProvider, contextModule));
        // application is copied to its own field because newDownloadHelper() and context() read it
        // after initialize returns. The builder itself is not kept.
        this.application = builder.application;
        this.imageRepositoryProvider = AD.a(WebModule.create(builder.applicationModule, downloadAppProvider));
        this.mediaScannerProvider = AD.a(DownloadManagerModule.create(builder.applicationModule, downloadAppProvider));
        this.downloadManagerProvider = AD.a(ConnectivityModule.create(builder.applicationModule));
        // This is the last step because it depends on contextModule, okHttpClientProvider and
        // analyticsProvider, all assigned on earlier lines.
        this.settingsProvider = AD.a(SettingsModule.create(builder.applicationModule, contextModule,
                okHttpClientProvider, analyticsProvider));
    }

    /**
     * Installs the dispatching injectors on the application. Within this component, activities,
     * fragments and the service can only be injected through them after this call.
     */
    @Override
    public void inject(DownloadApp app) {
        injectDownloadApp(app);
    }

    @Override
    public void inject(ActivityHelper activityHelper) {
    }

    @Override
    public void inject(Analytics analytics) {
    }

    @Override
    public void inject(MyWebView view) {
        injectMyWebView(view);
    }

    /**
     * Installs one dispatching injector per Android type on the application. Each of the four
     * calls runs getMapOfClassOfAndProviderOfFactoryOf() again. Within this component, the
     * application's injectors are set only through this method.
     */
    public final DownloadApp injectDownloadApp(DownloadApp instance) {
        DownloadAppInjector.injectActivityInjector(instance, activityInjector());
        DownloadAppInjector.injectFragmentInjector(instance, fragmentInjector());
        DownloadAppInjector.injectServiceInjector(instance, serviceInjector());
        DownloadAppInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
        return instance;
    }

    public final MyWebView injectMyWebView(MyWebView instance) {
        MyWebViewMembers.injectDownloadListener(instance, downloadListenerProvider.get());
        MyWebViewMembers.injectPrefs(instance, mainActivityBuilderProvider.get());
        // The context here comes from ContextModule.provideContext with applicationModule alone.
        // context() instead also passes the application field.
        MyWebViewMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
        return instance;
    }

    // Application context built from the module and the application instance.
    public final Context context() {
        return AppContextModule.provideContext(applicationModule, application);
    }

    // Subcomponent builder providers keyed by the class each one injects.
    public final Map<Class<?>, AF<qD.b<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
        // 27 equals the number of entries that follow: 12 activities, 14 fragments and one
        // service. Adding or removing a subcomponent means changing both the entry list and this
        // count. Each field is cast to raw AF because its declared type names one specific builder
        // class, which the map's generic value type would not accept. Nothing caches the result;
        // every injector method below calls this method again.
        return DD.<Class<?>, AF<qD.b<?>>>a(27)
                .a(MainActivity.class, ((AF) mainActivitySubcomponentBuilderProvider))
                .a(ImageSliderActivity.class, ((AF) imageSliderSubcomponentBuilderProvider))
                .a(ResetPassActivity.class, ((AF) resetPassSubcomponentBuilderProvider))
                .a(ShareViaActivity.class, ((AF) shareViaSubcomponentBuilderProvider))
                .a(VaultActivity.class, ((AF) vaultActivitySubcomponentBuilderProvider))
                .a(ImageViewerActivity.class, ((AF) imageViewerSubcomponentBuilderProvider))
                .a(PlayerActivity.class, ((AF) playerSubcomponentBuilderProvider))
                .a(StartActivity.class, ((AF) startSubcomponentBuilderProvider))
                .a(AppSettingsActivity.class, ((AF) appSettingsSubcomponentBuilderProvider))
                .a(BrowserActivity.class, ((AF) browserSubcomponentBuilderProvider))
                .a(MultiPickerActivity.class, ((AF) multiPickerSubcomponentBuilderProvider))
                .a(PickerActivity.class, ((AF) pickerSubcomponentBuilderProvider))
                .a(LinkFragment.class, ((AF) linkSubcomponentBuilderProvider))
                .a(ImageDetailsFragment.class, ((AF) imageDetailsSubcomponentBuilderProvider))
                .a(RecentPicsFragment.class, ((AF) recentPicsSubcomponentBuilderProvider))
                .a(SavedPicsFragment.class, ((AF) savedPicsSubcomponentBuilderProvider))
                .a(ImagesFragment.class, ((AF) imagesSubcomponentBuilderProvider))
                .a(VaultFragment.class, ((AF) vaultSubcomponentBuilderProvider))
                .a(PinFragment.class, ((AF) pinSubcomponentBuilderProvider))
                .a(DownloadListFragment.class, ((AF) downloadListSubcomponentBuilderProvider))
                .a(BookmarkFragment.class, ((AF) bookmarkSubcomponentBuilderProvider))
                .a(HomeFragment.class, ((AF) homeSubcomponentBuilderProvider))
                .a(HistoryFragment.class, ((AF) historySubcomponentBuilderProvider))
                .a(BaseFragment.class, ((AF) baseFragmentSubcomponentBuilderProvider))
                .a(SearchFragment.class, ((AF) searchFragmentBuilderProvider))
                .a(VideosFragment.class, ((AF) videosFragmentBuilderProvider))
                .a(VaultIntentService.class, ((AF) vaultIntentServiceBuilderProvider))
                .a();
    }

    /**
     * The same class-keyed map is passed for every Android type, and the three remaining arguments
     * are always empty maps here. The other three injector methods follow the same pattern and
     * differ only in the type argument.
     */
    public final DispatchingAndroidInjector<Activity> activityInjector() {
        return rD.<Activity>a(getMapOfClassOfAndProviderOfFactoryOf(),
                Collections.emptyMap(),
                Collections.emptyMap(),
                Collections.emptyMap());
    }

    public final DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return rD.<BroadcastReceiver>a(getMapOfClassOfAndProviderOfFactoryOf(),
                Collections.emptyMap(),
                Collections.emptyMap(),
                Collections.emptyMap());
    }

    public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return rD.<Fragment>a(getMapOfClassOfAndProviderOfFactoryOf(),
                Collections.emptyMap(),
                Collections.emptyMap(),
                Collections.emptyMap());
    }

    public final DispatchingAndroidInjector<Service> serviceInjector() {
        return rD.<Service>a(getMapOfClassOfAndProviderOfFactoryOf(),
                Collections.emptyMap(),
                Collections.emptyMap(),
                Collections.emptyMap());
    }

    public static final class Builder implements AppComponent.AppComponentBuilder {
        public ApplicationModule applicationModule;

        public DownloadApp application;

        public Builder() {
        }

        @Override
        public Builder application(DownloadApp application) {
            // Returns this so the call can be chained into build().
            this.application = FD.a(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Unless a caller already set the public applicationModule field, build() creates a
            // default ApplicationModule. The default is filled in before the application check, so
            // a missing application still throws.
            if (applicationModule == null) {
                this.applicationModule = new ApplicationModule();
            }
            if (application == null) {
                throw new IllegalStateException(DownloadApp.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }
    }

    /**
     * This is an inner, non-static class so the subcomponent it creates can read the outer
     * component's fields. b(...) must receive the target before a() is called. If it has not, a()
     * throws IllegalStateException naming the target class. The other 26 builders below follow the
     * same contract.
     */
    public final class MainSubcomponentBuilder extends MainSubcomponent.MainSubcomponentBuilder {
        public MainActivity mainActivity;

        @Override
        public MainSubcomponent a() {
            if (mainActivity == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainSubcomponentImpl(this);
        }

        @Override
        public void b(MainActivity mainActivity) {
            // a() checks the field stored here, so calling a() before b() always throws.
            this.mainActivity = FD.a(mainActivity);
        }
    }

    public final class ImageSliderSubcomponentBuilder extends ImageSliderSubcomponent.ImageSliderSubcomponentBuilder {
        public ImageSliderActivity imageSliderActivity;

        @Override
        public ImageSliderSubcomponent a() {
            if (imageSliderActivity == null) {
                throw new IllegalStateException(ImageSliderActivity.class.getCanonicalName() + " must be set");
            }
            return new ImageSliderSubcomponentImpl(this);
        }

        @Override
        public void b(ImageSliderActivity imageSliderActivity) {
            this.imageSliderActivity = FD.a(imageSliderActivity);
        }
    }

    public final class ResetPassSubcomponentBuilder extends ResetPassSubcomponent.ResetPassSubcomponentBuilder {
        public ResetPassActivity resetPassActivity;

        @Override
        public ResetPassSubcomponent a() {
            if (resetPassActivity == null) {
                throw new IllegalStateException(ResetPassActivity.class.getCanonicalName() + " must be set");
            }
            return new ResetPassSubcomponentImpl(this);
        }

        @Override
        public void b(ResetPassActivity resetPassActivity) {
            this.resetPassActivity = FD.a(resetPassActivity);
        }
    }

    public final class ShareViaSubcomponentBuilder extends ShareViaSubcomponent.ShareViaSubcomponentBuilder {
        public ShareViaActivity shareViaActivity;

        @Override
        public ShareViaSubcomponent a() {
            if (shareViaActivity == null) {
                throw new IllegalStateException(ShareViaActivity.class.getCanonicalName() + " must be set");
            }
            return new ShareViaSubcomponentImpl(this);
        }

        @Override
        public void b(ShareViaActivity shareViaActivity) {
            this.shareViaActivity = FD.a(shareViaActivity);
        }
    }

    public final class VaultActivitySubcomponentBuilder extends VaultActivitySubcomponent.VaultActivitySubcomponentBuilder {
        public VaultActivity vaultActivity;

        @Override
        public VaultActivitySubcomponent a() {
            if (vaultActivity == null) {
                throw new IllegalStateException(VaultActivity.class.getCanonicalName() + " must be set");
            }
            return new VaultActivitySubcomponentImpl(this);
        }

        @Override
        public void b(VaultActivity vaultActivity) {
            this.vaultActivity = FD.a(vaultActivity);
        }
    }

    public final class ImageViewerSubcomponentBuilder extends ImageViewerSubcomponent.ImageViewerSubcomponentBuilder {
        public ImageViewerActivity imageViewerActivity;

        @Override
        public ImageViewerSubcomponent a() {
            if (imageViewerActivity == null) {
                throw new IllegalStateException(ImageViewerActivity.class.getCanonicalName() + " must be set");
            }
            return new ImageViewerSubcomponentImpl(this);
        }

        @Override
        public void b(ImageViewerActivity imageViewerActivity) {
            this.imageViewerActivity = FD.a(imageViewerActivity);
        }
    }

    public final class PlayerSubcomponentBuilder extends PlayerSubcomponent.PlayerSubcomponentBuilder {
        public PlayerActivity playerActivity;

        @Override
        public PlayerSubcomponent a() {
            if (playerActivity == null) {
                throw new IllegalStateException(PlayerActivity.class.getCanonicalName() + " must be set");
            }
            return new PlayerSubcomponentImpl(this);
        }

        @Override
        public void b(PlayerActivity playerActivity) {
            this.playerActivity = FD.a(playerActivity);
        }
    }

    public final class StartSubcomponentBuilder extends StartSubcomponent.StartSubcomponentBuilder {
        public StartActivity startActivity;

        @Override
        public StartSubcomponent a() {
            if (startActivity == null) {
                throw new IllegalStateException(StartActivity.class.getCanonicalName() + " must be set");
            }
            return new StartSubcomponentImpl(this);
        }

        @Override
        public void b(StartActivity startActivity) {
            this.startActivity = FD.a(startActivity);
        }
    }

    public final class AppSettingsSubcomponentBuilder extends AppSettingsSubcomponent.AppSettingsSubcomponentBuilder {
        public AppSettingsActivity appSettingsActivity;

        @Override
        public AppSettingsSubcomponent a() {
            if (appSettingsActivity == null) {
                throw new IllegalStateException(AppSettingsActivity.class.getCanonicalName() + " must be set");
            }
            return new AppSettingsSubcomponentImpl(this);
        }

        @Override
        public void b(AppSettingsActivity appSettingsActivity) {
            this.appSettingsActivity = FD.a(appSettingsActivity);
        }
    }

    public final class BrowserSubcomponentBuilder extends BrowserSubcomponent.BrowserSubcomponentBuilder {
        public BrowserActivity browserActivity;

        @Override
        public BrowserSubcomponent a() {
            if (browserActivity == null) {
                throw new IllegalStateException(BrowserActivity.class.getCanonicalName() + " must be set");
            }
            return new BrowserSubcomponentImpl(this);
        }

        @Override
        public void b(BrowserActivity browserActivity) {
            this.browserActivity = FD.a(browserActivity);
        }
    }

    public final class MultiPickerSubcomponentBuilder extends MultiPickerSubcomponent.MultiPickerSubcomponentBuilder {
        public MultiPickerActivity multiPickerActivity;

        @Override
        public MultiPickerSubcomponent a() {
            if (multiPickerActivity == null) {
                throw new IllegalStateException(MultiPickerActivity.class.getCanonicalName() + " must be set");
            }
            return new MultiPickerSubcomponentImpl(this);
        }

        @Override
        public void b(MultiPickerActivity multiPickerActivity) {
            this.multiPickerActivity = FD.a(multiPickerActivity);
        }
    }

    public final class PickerSubcomponentBuilder extends PickerSubcomponent.PickerSubcomponentBuilder {
        public PickerActivity pickerActivity;

        @Override
        public PickerSubcomponent a() {
            if (pickerActivity == null) {
                throw new IllegalStateException(PickerActivity.class.getCanonicalName() + " must be set");
            }
            return new PickerSubcomponentImpl(this);
        }

        @Override
        public void b(PickerActivity pickerActivity) {
            this.pickerActivity = FD.a(pickerActivity);
        }
    }

    public final class LinkSubcomponentBuilder extends LinkSubcomponent.LinkSubcomponentBuilder {
        public LinkFragment linkFragment;

        @Override
        public LinkSubcomponent a() {
            if (linkFragment == null) {
                throw new IllegalStateException(LinkFragment.class.getCanonicalName() + " must be set");
            }
            return new LinkSubcomponentImpl(this);
        }

        @Override
        public void b(LinkFragment linkFragment) {
            this.linkFragment = FD.a(linkFragment);
        }
    }

    public final class ImageDetailsSubcomponentBuilder extends ImageDetailsSubcomponent.ImageDetailsSubcomponentBuilder {
        public ImageDetailsFragment imageDetailsFragment;

        @Override
        public ImageDetailsSubcomponent a() {
            if (imageDetailsFragment == null) {
                throw new IllegalStateException(ImageDetailsFragment.class.getCanonicalName() + " must be set");
            }
            return new ImageDetailsSubcomponentImpl(this);
        }

        @Override
        public void b(ImageDetailsFragment imageDetailsFragment) {
            this.imageDetailsFragment = FD.a(imageDetailsFragment);
        }
    }

    public final class RecentPicsSubcomponentBuilder extends RecentPicsSubcomponent.RecentPicsSubcomponentBuilder {
        public RecentPicsFragment recentPicsFragment;

        @Override
        public RecentPicsSubcomponent a() {
            if (recentPicsFragment == null) {
                throw new IllegalStateException(RecentPicsFragment.class.getCanonicalName() + " must be set");
            }
            return new RecentPicsSubcomponentImpl(this);
        }

        @Override
        public void b(RecentPicsFragment recentPicsFragment) {
            this.recentPicsFragment = FD.a(recentPicsFragment);
        }
    }

    public final class SavedPicsSubcomponentBuilder extends SavedPicsSubcomponent.SavedPicsSubcomponentBuilder {
        public SavedPicsFragment savedPicsFragment;

        @Override
        public SavedPicsSubcomponent a() {
            if (savedPicsFragment == null) {
                throw new IllegalStateException(SavedPicsFragment.class.getCanonicalName() + " must be set");
            }
            return new SavedPicsSubcomponentImpl(this);
        }

        @Override
        public void b(SavedPicsFragment savedPicsFragment) {
            this.savedPicsFragment = FD.a(savedPicsFragment);
        }
    }

    public final class ImagesSubcomponentBuilder extends ImagesSubcomponent.ImagesSubcomponentBuilder {
        public ImagesFragment imagesFragment;

        @Override
        public ImagesSubcomponent a() {
            if (imagesFragment == null) {
                throw new IllegalStateException(ImagesFragment.class.getCanonicalName() + " must be set");
            }
            return new ImagesSubcomponentImpl(this);
        }

        @Override
        public void b(ImagesFragment imagesFragment) {
            this.imagesFragment = FD.a(imagesFragment);
        }
    }

    public final class VaultSubcomponentBuilder extends VaultSubcomponent.VaultSubcomponentBuilder {
        public VaultFragment vaultFragment;

        @Override
        public VaultSubcomponent a() {
            if (vaultFragment == null) {
                throw new IllegalStateException(VaultFragment.class.getCanonicalName() + " must be set");
            }
            return new VaultSubcomponentImpl(this);
        }

        @Override
        public void b(VaultFragment vaultFragment) {
            this.vaultFragment = FD.a(vaultFragment);
        }
    }

    public final class PinSubcomponentBuilder extends PinSubcomponent.PinSubcomponentBuilder {
        public PinFragment pinFragment;

        @Override
        public PinSubcomponent a() {
            if (pinFragment == null) {
                throw new IllegalStateException(PinFragment.class.getCanonicalName() + " must be set");
            }
            return new PinSubcomponentImpl(this);
        }

        @Override
        public void b(PinFragment pinFragment) {
            this.pinFragment = FD.a(pinFragment);
        }
    }

    public final class DownloadListSubcomponentBuilder extends DownloadListSubcomponent.DownloadListSubcomponentBuilder {
        /**
         * Holds the DownloadListFragment under the name detailFragment.
         */
        public DownloadListFragment detailFragment;

        @Override
        public DownloadListSubcomponent a() {
            if (detailFragment == null) {
                throw new IllegalStateException(DownloadListFragment.class.getCanonicalName() + " must be set");
            }
            return new DownloadListSubcomponentImpl(this);
        }

        @Override
        public void b(DownloadListFragment detailFragment) {
            this.detailFragment = FD.a(detailFragment);
        }
    }

    public final class BookmarkSubcomponentBuilder extends BookmarkSubcomponent.BookmarkSubcomponentBuilder {
        /**
         * Holds the BookmarkFragment under the name profileFragment.
         */
        public BookmarkFragment profileFragment;

        @Override
        public BookmarkSubcomponent a() {
            if (profileFragment == null) {
                throw new IllegalStateException(BookmarkFragment.class.getCanonicalName() + " must be set");
            }
            return new BookmarkSubcomponentImpl(this);
        }

        @Override
        public void b(BookmarkFragment profileFragment) {
            this.profileFragment = FD.a(profileFragment);
        }
    }

    public final class HomeSubcomponentBuilder extends HomeSubcomponent.HomeSubcomponentBuilder {
        public HomeFragment homeFragment;

        @Override
        public HomeSubcomponent a() {
            if (homeFragment == null) {
                throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
            }
            return new HomeSubcomponentImpl(this);
        }

        @Override
        public void b(HomeFragment homeFragment) {
            this.homeFragment = FD.a(homeFragment);
        }
    }

    public final class HistorySubcomponentBuilder extends HistorySubcomponent.HistorySubcomponentBuilder {
        /**
         * Holds the HistoryFragment under the name settingsFragment.
         */
        public HistoryFragment settingsFragment;

        @Override
        public HistorySubcomponent a() {
            if (settingsFragment == null) {
                throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
            }
            return new HistorySubcomponentImpl(this);
        }

        @Override
        public void b(HistoryFragment settingsFragment) {
            this.settingsFragment = FD.a(settingsFragment);
        }
    }

    public final class BaseFragmentSubcomponentBuilder extends BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder {
        /**
         * Holds the BaseFragment under the name tabFragment.
         */
        public BaseFragment tabFragment;

        @Override
        public BaseFragmentSubcomponent a() {
            if (tabFragment == null) {
                throw new IllegalStateException(BaseFragment.class.getCanonicalName() + " must be set");
            }
            return new BaseFragmentSubcomponentImpl(this);
        }

        @Override
        public void b(BaseFragment tabFragment) {
            this.tabFragment = FD.a(tabFragment);
        }
    }

    public final class SearchFragmentSubcomponentBuilder extends SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder {
        public SearchFragment searchFragment;

        @Override
        public SearchFragmentSubcomponent a() {
            if (searchFragment == null) {
                throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
            }
            return new SearchFragmentSubcomponentImpl(this);
        }

        @Override
        public void b(SearchFragment searchFragment) {
            this.searchFragment = FD.a(searchFragment);
        }
    }

    public final class VideosFragmentSubcomponentBuilder extends VideosFragmentSubcomponent.VideosFragmentSubcomponentBuilder {
        public VideosFragment videosFragment;

        @Override
        public VideosFragmentSubcomponent a() {
            if (videosFragment == null) {
                throw new IllegalStateException(VideosFragment.class.getCanonicalName() + " must be set");
            }
            return new VideosFragmentSubcomponentImpl(this);
        }

        @Override
        public void b(VideosFragment videosFragment) {
            this.videosFragment = FD.a(videosFragment);
        }
    }

    public final class VaultIntentServiceSubcomponentBuilder extends VaultIntentServiceSubcomponent.VaultIntentServiceSubcomponentBuilder {
        public VaultIntentService vaultIntentService;

        @Override
        public VaultIntentServiceSubcomponent a() {
            if (vaultIntentService == null) {
                throw new IllegalStateException(VaultIntentService.class.getCanonicalName() + " must be set");
            }
            return new VaultIntentServiceSubcomponentImpl(this);
        }

        @Override
        public void b(VaultIntentService vaultIntentService) {
            this.vaultIntentService = FD.a(vaultIntentService);
        }
    }

    /**
     * This is an inner class so its injection can reach the outer provider fields and
     * getMapOfClassOfAndProviderOfFactoryOf().
     */
    public final class MainSubcomponentImpl implements MainSubcomponent {
        public MainSubcomponentImpl(MainSubcomponentBuilder builder) {
        }

        @Override
        public void a(MainActivity activity) {
            injectMainActivity(activity);
        }

        public final MainActivity injectMainActivity(MainActivity instance) {
            // fragmentInjector() here is this class's own and has the same body as the outer one.
            // Child fragments of MainActivity therefore resolve through the same 27-entry map.
            MainMembers.injectMembers(instance, fragmentInjector());
            // A new ActivityHelper is created for each injection. It is not shared with
            // StartActivity or BrowserActivity, which each get their own.
            MainMembers.injectActivityHelper(instance, new ActivityHelper());
            return instance;
        }

        public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return rD.<Fragment>a(getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }
    }

    public final class ImageSliderSubcomponentImpl implements ImageSliderSubcomponent {
        public ImageSliderSubcomponentImpl(ImageSliderSubcomponentBuilder builder) {
        }

        @Override
        public void a(ImageSliderActivity activity) {
            injectImageSliderActivity(activity);
        }

        public final ImageSliderActivity injectImageSliderActivity(ImageSliderActivity instance) {
            ImageSliderMembers.injectMembers(instance, fragmentInjector());
            // imageRepositoryProvider comes from WebModule. ImageDetailsFragment,
            // RecentPicsFragment and SavedPicsFragment read the same provider.
            ImageSliderMembers.injectRepository(instance, imageRepositoryProvider.get());
            return instance;
        }

        public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return rD.<Fragment>a(getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }
    }

    public final class ResetPassSubcomponentImpl implements ResetPassSubcomponent {
        public ResetPassSubcomponentImpl(ResetPassSubcomponentBuilder builder) {
        }

        @Override
        public void a(ResetPassActivity activity) {
            injectResetPassActivity(activity);
        }

        public final ResetPassActivity injectResetPassActivity(ResetPassActivity instance) {
            ResetPassMembers.injectMembers(instance, fragmentInjector());
            return instance;
        }

        public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return rD.<Fragment>a(getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }
    }

    public final class ShareViaSubcomponentImpl implements ShareViaSubcomponent {
        public ShareViaSubcomponentImpl(ShareViaSubcomponentBuilder builder) {
        }

        @Override
        public void a(ShareViaActivity activity) {
            injectShareViaActivity(activity);
        }

        public final ShareViaActivity injectShareViaActivity(ShareViaActivity instance) {
            // ShareViaActivity gets no fragment injector; only a context and the DownloadDao are
            // set.
            ShareViaMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            ShareViaMembers.injectMDao(instance, vaultStoreProvider.get());
            return instance;
        }
    }

    public final class VaultActivitySubcomponentImpl implements VaultActivitySubcomponent {
        public VaultActivitySubcomponentImpl(VaultActivitySubcomponentBuilder builder) {
        }

        @Override
        public void a(VaultActivity activity) {
        }
    }

    public final class ImageViewerSubcomponentImpl implements ImageViewerSubcomponent {
        public ImageViewerSubcomponentImpl(ImageViewerSubcomponentBuilder builder) {
        }

        @Override
        public void a(ImageViewerActivity activity) {
            injectImageViewerActivity(activity);
        }

        public final ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
            // The model factory is workManagerProvider.get(), the same value the player and vault
            // screens receive.
            ImageViewerMembers.injectModelFactory(instance, workManagerProvider.get());
            ImageViewerMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            ImageViewerMembers.injectMdao(instance, vaultStoreProvider.get());
            return instance;
        }
    }

    public final class PlayerSubcomponentImpl implements PlayerSubcomponent {
        public PlayerSubcomponentImpl(PlayerSubcomponentBuilder builder) {
        }

        @Override
        public void a(PlayerActivity activity) {
            injectPlayerActivity(activity);
        }

        public final PlayerActivity injectPlayerActivity(PlayerActivity instance) {
            PlayerMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            PlayerMembers.injectViewModelFactory(instance, workManagerProvider.get());
            PlayerMembers.injectMDao(instance, vaultStoreProvider.get());
            return instance;
        }
    }

    public final class StartSubcomponentImpl implements StartSubcomponent {
        public StartSubcomponentImpl(StartSubcomponentBuilder builder) {
        }

        @Override
        public void a(StartActivity activity) {
            injectStartActivity(activity);
        }

        public final StartActivity injectStartActivity(StartActivity instance) {
            // StartActivity and BrowserActivity go through the same eleven BaseActivityMembers
            // calls with the same values. A change to one list usually belongs in the other as
            // well.
            BaseActivityMembers.injectFragmentInjector(instance, fragmentInjector());
            BaseActivityMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseActivityMembers.injectCfg(instance, settingsProvider.get());
            BaseActivityMembers.injectPrefs(instance, mainActivityBuilderProvider.get());
            BaseActivityMembers.injectDownloader(instance, downloaderProvider.get());
            // newDownloadHelper() builds a new DownloadActionListener on each call. Each injected
            // screen gets its own listener, while its inputs come from the shared providers.
            BaseActivityMembers.injectDownloadHelper(instance, newDownloadHelper());
            BaseActivityMembers.injectAnalyticsProvider(instance, analyticsProvider.get());
            BaseActivityMembers.injectDatabase(instance, vaultStoreProvider.get());
            BaseActivityMembers.injectAppRepository(instance, appRepositoryProvider.get());
            BaseActivityMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseActivityMembers.injectActivityHelper(instance, new ActivityHelper());
            return instance;
        }

        public final DownloadActionListener newDownloadHelper() {
            return new DownloadActionListener(ContextModule.provideContext(applicationModule),
                    appRepositoryProvider.get(), application, downloaderProvider.get());
        }

        public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return rD.<Fragment>a(getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }
    }

    public final class AppSettingsSubcomponentImpl implements AppSettingsSubcomponent {
        public AppSettingsSubcomponentImpl(AppSettingsSubcomponentBuilder builder) {
        }

        @Override
        public void a(AppSettingsActivity activity) {
            injectAppSettingsActivity(activity);
        }

        public final AppSettingsActivity injectAppSettingsActivity(AppSettingsActivity instance) {
            AppSettingsMembers.injectRepository(instance, appRepositoryProvider.get());
            AppSettingsMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            return instance;
        }
    }

    public final class BrowserSubcomponentImpl implements BrowserSubcomponent {
        public BrowserSubcomponentImpl(BrowserSubcomponentBuilder builder) {
        }

        @Override
        public void a(BrowserActivity activity) {
            injectBrowserActivity(activity);
        }

        public final BrowserActivity injectBrowserActivity(BrowserActivity instance) {
            BaseActivityMembers.injectFragmentInjector(instance, fragmentInjector());
            BaseActivityMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseActivityMembers.injectCfg(instance, settingsProvider.get());
            BaseActivityMembers.injectPrefs(instance, mainActivityBuilderProvider.get());
            BaseActivityMembers.injectDownloader(instance, downloaderProvider.get());
            BaseActivityMembers.injectDownloadHelper(instance, newDownloadHelper());
            BaseActivityMembers.injectAnalyticsProvider(instance, analyticsProvider.get());
            BaseActivityMembers.injectDatabase(instance, vaultStoreProvider.get());
            BaseActivityMembers.injectAppRepository(instance, appRepositoryProvider.get());
            BaseActivityMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseActivityMembers.injectActivityHelper(instance, new ActivityHelper());
            return instance;
        }

        public final DownloadActionListener newDownloadHelper() {
            return new DownloadActionListener(ContextModule.provideContext(applicationModule),
                    appRepositoryProvider.get(), application, downloaderProvider.get());
        }

        public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return rD.<Fragment>a(getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap(),
                    Collections.emptyMap(),
                    Collections.emptyMap());
        }
    }

    public final class PickerSubcomponentImpl implements PickerSubcomponent {
        public PickerSubcomponentImpl(PickerSubcomponentBuilder builder) {
        }

        @Override
        public void a(PickerActivity activity) {
        }
    }

    public final class MultiPickerSubcomponentImpl implements MultiPickerSubcomponent {
        public MultiPickerSubcomponentImpl(MultiPickerSubcomponentBuilder builder) {
        }

        @Override
        public void a(MultiPickerActivity activity) {
            injectMultiPickerActivity(activity);
        }

        public final MultiPickerActivity injectMultiPickerActivity(MultiPickerActivity instance) {
            MultiPickerMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            return instance;
        }
    }

    public final class LinkSubcomponentImpl implements LinkSubcomponent {
        public LinkSubcomponentImpl(LinkSubcomponentBuilder builder) {
        }

        @Override
        public void a(LinkFragment fragment) {
            injectLinkFragment(fragment);
        }

        public final LinkFragment injectLinkFragment(LinkFragment instance) {
            // LinkSubcomponentImpl declares no fragmentInjector(), so this call resolves to
            // AppComponentImpl.fragmentInjector(). The base fragment members are set before the
            // LinkFragment-specific ones.
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            LinkFragmentMembers.injectListener(instance, downloaderProvider.get());
            LinkFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            // This is the only screen that receives okHttpClientProvider directly. Elsewhere the
            // client reaches code only through settingsProvider.
            LinkFragmentMembers.injectOkHttpClient(instance, okHttpClientProvider.get());
            LinkFragmentMembers.injectAppRepository(instance, appRepositoryProvider.get());
            LinkFragmentMembers.injectLogEventTracker(instance, analyticsProvider.get());
            LinkFragmentMembers.injectDownloadHelper(instance, newDownloadHelper());
            LinkFragmentMembers.injectViewModelFactory(instance, workManagerProvider.get());
            return instance;
        }

        public final DownloadActionListener newDownloadHelper() {
            return new DownloadActionListener(ContextModule.provideContext(applicationModule),
                    appRepositoryProvider.get(), application, downloaderProvider.get());
        }
    }

    public final class ImageDetailsSubcomponentImpl implements ImageDetailsSubcomponent {
        public ImageDetailsSubcomponentImpl(ImageDetailsSubcomponentBuilder builder) {
        }

        @Override
        public void a(ImageDetailsFragment fragment) {
            injectImageDetailsFragment(fragment);
        }

        public final ImageDetailsFragment injectImageDetailsFragment(ImageDetailsFragment instance) {
            ImageDetailsFragmentMembers.injectRepository(instance, imageRepositoryProvider.get());
            return instance;
        }
    }

    public final class RecentPicsSubcomponentImpl implements RecentPicsSubcomponent {
        public RecentPicsSubcomponentImpl(RecentPicsSubcomponentBuilder builder) {
        }

        @Override
        public void a(RecentPicsFragment fragment) {
            injectRecentPicsFragment(fragment);
        }

        public final RecentPicsFragment injectRecentPicsFragment(RecentPicsFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            RecentPicsFragmentMembers.injectRepository(instance, imageRepositoryProvider.get());
            // The adapter is built with context(), which uses the module plus the application, not
            // ContextModule.provideContext.
            RecentPicsFragmentMembers.injectImagesListAdapter(instance, recentImageListAdapter());
            return instance;
        }

        public final RecentImageListAdapter recentImageListAdapter() {
            // A new adapter is created for each injected fragment.
            return new RecentImageListAdapter(context());
        }
    }

    public final class SavedPicsSubcomponentImpl implements SavedPicsSubcomponent {
        public SavedPicsSubcomponentImpl(SavedPicsSubcomponentBuilder builder) {
        }

        @Override
        public void a(SavedPicsFragment fragment) {
            injectSavedPicsFragment(fragment);
        }

        public final SavedPicsFragment injectSavedPicsFragment(SavedPicsFragment instance) {
            SavedPicsFragmentMembers.injectRepository(instance, imageRepositoryProvider.get());
            SavedPicsFragmentMembers.injectImagesListAdapter(instance, savedImageListAdapter());
            return instance;
        }

        public final SavedImageListAdapter savedImageListAdapter() {
            // Same pattern as the recent-image adapter: a new instance per injection, built from
            // context().
            return new SavedImageListAdapter(context());
        }
    }

    public final class ImagesSubcomponentImpl implements ImagesSubcomponent {
        public ImagesSubcomponentImpl(ImagesSubcomponentBuilder builder) {
        }

        @Override
        public void a(ImagesFragment fragment) {
            injectImagesFragment(fragment);
        }

        public final ImagesFragment injectImagesFragment(ImagesFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            ImagesFragmentMembers.injectModelFactory(instance, workManagerProvider.get());
            ImagesFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            ImagesFragmentMembers.injectMdao(instance, vaultStoreProvider.get());
            return instance;
        }
    }

    public final class VaultSubcomponentImpl implements VaultSubcomponent {
        public VaultSubcomponentImpl(VaultSubcomponentBuilder builder) {
        }

        @Override
        public void a(VaultFragment fragment) {
            injectVaultFragment(fragment);
        }

        public final VaultFragment injectVaultFragment(VaultFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            VaultFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            VaultFragmentMembers.injectModelFactory(instance, workManagerProvider.get());
            VaultFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            VaultFragmentMembers.injectMdao(instance, vaultStoreProvider.get());
            return instance;
        }
    }

    public final class PinSubcomponentImpl implements PinSubcomponent {
        public PinSubcomponentImpl(PinSubcomponentBuilder builder) {
        }

        @Override
        public void a(PinFragment fragment) {
            injectPinFragment(fragment);
        }

        public final PinFragment injectPinFragment(PinFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            return instance;
        }
    }

    public final class DownloadListSubcomponentImpl implements DownloadListSubcomponent {
        public DownloadListSubcomponentImpl(DownloadListSubcomponentBuilder builder) {
        }

        @Override
        public void a(DownloadListFragment fragment) {
            injectDetailFragment(fragment);
        }

        /**
         * No child fragment injector is set here, unlike the fragments injected through
         * BaseFragmentMembers.
         */
        public final DownloadListFragment injectDetailFragment(DownloadListFragment instance) {
            DownloadListFragmentMembers.injectModelFactory(instance, workManagerProvider.get());
            DownloadListFragmentMembers.injectDb(instance, appRepositoryProvider.get());
            DownloadListFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            DownloadListFragmentMembers.injectDownloadHelper(instance, newDownloadHelper());
            DownloadListFragmentMembers.injectConnectionDetector(instance, downloaderProvider.get());
            // mediaScannerProvider holds the DownloadManagerModule result, typed
            // SelectedDownloadLiveData. This is its only reader in the component.
            DownloadListFragmentMembers.injectMediaScannerCallback(instance, mediaScannerProvider.get());
            return instance;
        }

        public final DownloadActionListener newDownloadHelper() {
            return new DownloadActionListener(ContextModule.provideContext(applicationModule),
                    appRepositoryProvider.get(), application, downloaderProvider.get());
        }
    }

    public final class BookmarkSubcomponentImpl implements BookmarkSubcomponent {
        public BookmarkSubcomponentImpl(BookmarkSubcomponentBuilder builder) {
        }

        @Override
        public void a(BookmarkFragment fragment) {
            injectProfileFragment(fragment);
        }

        public final BookmarkFragment injectProfileFragment(BookmarkFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            BookmarkFragmentMembers.injectModelFactory(instance, workManagerProvider.get());
            return instance;
        }
    }

    public final class HomeSubcomponentImpl implements HomeSubcomponent {
        public HomeSubcomponentImpl(HomeSubcomponentBuilder builder) {
        }

        @Override
        public void a(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        public final HomeFragment injectHomeFragment(HomeFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            HomeFragmentMembers.injectModelFactory(instance, workManagerProvider.get());
            HomeFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            return instance;
        }
    }

    public final class HistorySubcomponentImpl implements HistorySubcomponent {
        public HistorySubcomponentImpl(HistorySubcomponentBuilder builder) {
        }

        @Override
        public void a(HistoryFragment fragment) {
            injectSettingsFragment(fragment);
        }

        /**
         * Injects a HistoryFragment; the method name refers to the settingsFragment field it was
         * built from.
         */
        public final HistoryFragment injectSettingsFragment(HistoryFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            HistoryFragmentMembers.injectModelFactory(instance, workManagerProvider.get());
            return instance;
        }
    }

    public final class BaseFragmentSubcomponentImpl implements BaseFragmentSubcomponent {
        public BaseFragmentSubcomponentImpl(BaseFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void a(BaseFragment fragment) {
            injectTabFragment(fragment);
        }

        public final BaseFragment injectTabFragment(BaseFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            return instance;
        }
    }

    public final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
        public SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void a(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }

        public final SearchFragment injectSearchFragment(SearchFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, workManagerProvider.get());
            BaseFragmentMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            return instance;
        }
    }

    public final class VideosFragmentSubcomponentImpl implements VideosFragmentSubcomponent {
        public VideosFragmentSubcomponentImpl(VideosFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void a(VideosFragment fragment) {
            injectVideosFragment(fragment);
        }

        public final VideosFragment injectVideosFragment(VideosFragment instance) {
            VideosFragmentMembers.injectModelFactory(instance, workManagerProvider.get());
            // downloadManagerProvider holds the ConnectivityModule result. Only VideosFragment
            // reads it in this component.
            VideosFragmentMembers.injectDownloadManager(instance, downloadManagerProvider.get());
            return instance;
        }
    }

    public final class VaultIntentServiceSubcomponentImpl implements VaultIntentServiceSubcomponent {
        public VaultIntentServiceSubcomponentImpl(VaultIntentServiceSubcomponentBuilder builder) {
        }

        @Override
        public void a(VaultIntentService service) {
            injectVaultIntentService(service);
        }

        public final VaultIntentService injectVaultIntentService(VaultIntentService instance) {
            // The service is given only the DownloadDao and a module context, both from the outer
            // component.
            VaultIntentServiceMembers.injectMDao(instance, vaultStoreProvider.get());
            VaultIntentServiceMembers.injectContext(instance, ContextModule.provideContext(applicationModule));
            return instance;
        }
    }
}
