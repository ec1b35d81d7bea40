/*
 * Builds the application's dependency graph and injects Android screens and one service from it. A
 * caller gets a Builder from builder(), gives it the DownloadApp, and build() constructs this
 * component. The constructor runs initialize() once, which creates every provider in dependency
 * order; most are wrapped in DoubleCheck, so each shared object is created on its first get() and
 * reused after that. inject(DownloadApp) gives the app four dispatching injectors, and all of them
 * look up one class-keyed map of 27 subcomponent-builder providers. When an activity, fragment or
 * the vault service is injected through that map, a new inner builder is seeded and built, and the
 * inner Impl copies values from the outer component's providers into the target's members.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.webkit.DownloadListener;

import androidx.lifecycle.ViewModel;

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

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Root component. Every field below is assigned inside initialize(), which the constructor calls,
 * so the inner builder and Impl classes can read them as soon as the constructor returns. The
 * fields are public and non-final, and no other shown code writes them after initialize().
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * OkHttpClient created once by OkHttpModule through DoubleCheck. The same provider is handed
     * to MediaFinderModule, so LinkFragment and the MediaFinder depend on one shared client
     * source.
     */
    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Database created once by AppDatabaseModule from the application provider.
     * downloadDaoProvider and appRepositoryProvider are both derived from this provider, so it has
     * to be assigned before either of them.
     */
    public Provider<AppDatabase> appDatabaseProvider;

    /**
     * Provider of the DownloadDao that DownloadDaoModule builds over appDatabaseProvider.
     */
    public Provider<DownloadDao> downloadDaoProvider;

    /**
     * Map from ViewModel class to the provider that makes that model. It is read only once, when
     * ViewModelFactoryModule builds viewModelFactoryProvider, so entries added after initialize()
     * would not reach the factory.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider;

    /**
     * Produces the BookmarkViewModel from taskSchedulerProvider and historyRepositoryProvider.
     * Unlike most fields it is not wrapped in DoubleCheck, so whether the model is cached is
     * decided by HistoryViewModelFactory itself.
     */
    public HistoryViewModelFactory bookmarkViewModelFactory;

    /**
     * InstanceFactory over the DownloadApp given to the Builder, so every get() returns that same
     * object. The database, analytics, image repository and selected-downloads modules take this
     * provider rather than the raw field.
     */
    public Provider<DownloadApp> downloadAppProvider;

    /**
     * Every builder provider from here down to vaultIntentServiceBuilderProvider returns a new
     * inner builder on each get(). Because of this, each injected activity, fragment or service
     * gets its own subcomponent instead of sharing one.
     */
    public Provider<MainSubcomponent.MainSubcomponentBuilder> mainActivitySubcomponentBuilderProvider;

    public Provider<ImageSliderSubcomponent.ImageSliderSubcomponentBuilder> imageSliderSubcomponentBuilderProvider;

    public Provider<ResetPassSubcomponent.ResetPassSubcomponentBuilder> resetPassSubcomponentBuilderProvider;

    public Provider<ShareViaSubcomponent.ShareViaSubcomponentBuilder> shareViaSubcomponentBuilderProvider;

    /**
     * Registered in the dispatch map under VaultActivity.class and resolved through
     * activityInjector().
     */
    public Provider<VaultActivitySubcomponent.VaultActivitySubcomponentBuilder> vaultActivitySubcomponentBuilderProvider;

    public Provider<ImageViewerSubcomponent.ImageViewerSubcomponentBuilder> imageViewerSubcomponentBuilderProvider;

    public Provider<PlayerSubcomponent.PlayerSubcomponentBuilder> playerSubcomponentBuilderProvider;

    public Provider<StartSubcomponent.StartSubcomponentBuilder> startSubcomponentBuilderProvider;

    public Provider<AppSettingsSubcomponent.AppSettingsSubcomponentBuilder> appSettingsSubcomponentBuilderProvider;

    public Provider<BrowserSubcomponent.BrowserSubcomponentBuilder> browserSubcomponentBuilderProvider;

    public Provider<MultiPickerSubcomponent.MultiPickerSubcomponentBuilder> multiPickerSubcomponentBuilderProvider;

    public Provider<PickerSubcomponent.PickerSubcomponentBuilder> pickerSubcomponentBuilderProvider;

    /**
     * First of the fragment entries in the dispatch map; LinkSubcomponentImpl is what the builder
     * from this provider produces.
     */
    public Provider<LinkSubcomponent.LinkSubcomponentBuilder> linkSubcomponentBuilderProvider;

    public Provider<ImageDetailsSubcomponent.ImageDetailsSubcomponentBuilder> imageDetailsSubcomponentBuilderProvider;

    public Provider<RecentPicsSubcomponent.RecentPicsSubcomponentBuilder> recentPicsSubcomponentBuilderProvider;

    public Provider<SavedPicsSubcomponent.SavedPicsSubcomponentBuilder> savedPicsSubcomponentBuilderProvider;

    public Provider<ImagesSubcomponent.ImagesSubcomponentBuilder> imagesSubcomponentBuilderProvider;

    public Provider<VaultSubcomponent.VaultSubcomponentBuilder> vaultSubcomponentBuilderProvider;

    public Provider<PinSubcomponent.PinSubcomponentBuilder> pinSubcomponentBuilderProvider;

    public Provider<DownloadListSubcomponent.DownloadListSubcomponentBuilder> downloadListSubcomponentBuilderProvider;

    public Provider<BookmarkSubcomponent.BookmarkSubcomponentBuilder> bookmarkSubcomponentBuilderProvider;

    public Provider<HomeSubcomponent.HomeSubcomponentBuilder> homeSubcomponentBuilderProvider;

    public Provider<HistorySubcomponent.HistorySubcomponentBuilder> historySubcomponentBuilderProvider;

    /**
     * Keyed by BaseFragment.class itself. The dispatchers match the exact runtime class name of
     * the object being injected, so a subclass of BaseFragment is served by its own entry and not
     * by this one.
     */
    public Provider<BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder> baseFragmentSubcomponentBuilderProvider;

    public Provider<SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder> searchFragmentBuilderProvider;

    public Provider<VideosFragmentSubcomponent.VideosFragmentSubcomponentBuilder> videosFragmentBuilderProvider;

    /**
     * The only map entry whose key is a Service. serviceInjector() resolves VaultIntentService
     * through it.
     */
    public Provider<VaultIntentServiceSubcomponent.VaultIntentServiceSubcomponentBuilder> vaultIntentServiceBuilderProvider;

    /**
     * Provider of the app's EventBus. MyWebView and the base activities read it.
     */
    public Provider<EventBus> eventBusProvider;

    /**
     * android.webkit.DownloadListener built once by DownloadListenerModule over the EventBus
     * provider. In this component only injectMyWebView reads it.
     */
    public Provider<DownloadListener> downloadListenerProvider;

    /**
     * AlbumDao built once by RepositoryModule over the database provider. The task scheduler,
     * every DownloadActionListener, the base activity and base fragment members,
     * AppSettingsActivity and DownloadListFragment read it.
     */
    public Provider<AlbumDao> appRepositoryProvider;

    /**
     * TaskScheduler built once from the AlbumDao provider and executorModule. Its only reader here
     * is bookmarkViewModelFactory.
     */
    public Provider<TaskScheduler> taskSchedulerProvider;

    /**
     * Provider of the HistoryRepository. It is read only when bookmarkViewModelFactory is built.
     */
    public Provider<HistoryRepository> historyRepositoryProvider;

    /**
     * Provider of the ViewModelFactory, built from viewModelsMapProvider. It is injected as the
     * model factory into most screens.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Provider of the DownloadChanges. It is passed to every DownloadActionListener.
     */
    public Provider<DownloadChanges> downloadChangesProvider;

    /**
     * Analytics built once from the application provider and executorModule. It is injected into
     * the Start and Browser activities and LinkFragment, and MediaFinderModule also receives this
     * provider.
     */
    public Provider<Analytics> analyticsProvider;

    /**
     * The raw DownloadApp, copied from the Builder. context() and each newDownloadHelper() use it
     * directly instead of going through downloadAppProvider.
     */
    public DownloadApp application;

    /**
     * ImageRepository built once by ImageRepositoryModule from the application provider. Because
     * of DoubleCheck, the slider activity and the picture fragments all get the same instance.
     */
    public Provider<ImageRepository> imageRepositoryProvider;

    /**
     * Provider of SelectedDownloadLiveData, built by SelectedDownloadsModule.
     */
    public Provider<SelectedDownloadLiveData> selectedDownloadsProvider;

    /**
     * Provider of the DownloadManager, built by DownloadManagerModule.
     */
    public Provider<DownloadManager> downloadManagerProvider;

    /**
     * MediaFinder built once from executorModule, the OkHttp provider and the analytics provider.
     * It is injected only into the Start and Browser activities.
     */
    public Provider<MediaFinder> mediaFinderProvider;

    /**
     * Module instance reused by every module create() call, by context() and by every
     * ExecutorModule.provideExecutor call in the Impl classes. Builder.build() gives it a default
     * ApplicationModule when none was assigned.
     */
    public ApplicationModule applicationModule;

    /**
     * Object returned by ExecutorModule.create, passed as a plain value, not a Provider, to the
     * task scheduler, history repository, analytics and media finder modules. The screens do not
     * read it; each injection calls the static ExecutorModule.provideExecutor(applicationModule)
     * instead.
     */
    public ExecutorModule executorModule;

    /**
     * Builder.build() calls this after it has checked that the application is set and filled in a
     * default module. The builder is read only during initialize() and is not stored afterwards.
     */
    public AppComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Start of component creation: set the application on the returned builder before build(), or
     * build() throws IllegalStateException naming DownloadApp.
     */
    public static AppComponent.AppComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Order matters here. A step that takes another provider reads that field at the moment the
     * step runs, so moving a step above the step that assigns its input would pass null into the
     * module factory. The builder providers come first because they have no inputs.
     */
    public final void initialize(final Builder builder) {
        // Anonymous Provider that captures this component. Each get() creates a
        // MainSubcomponentBuilder bound to this component instance, so the built subcomponent can
        // reach the outer fields.
        this.mainActivitySubcomponentBuilderProvider = new Provider<MainSubcomponent.MainSubcomponentBuilder>() {
            @Override
            public MainSubcomponent.MainSubcomponentBuilder get() {
                return new MainSubcomponentBuilder();
            }
        };
        // Same pattern as above for the image slider: a new builder per get(), bound to this
        // component.
        this.imageSliderSubcomponentBuilderProvider = new Provider<ImageSliderSubcomponent.ImageSliderSubcomponentBuilder>() {
            @Override
            public ImageSliderSubcomponent.ImageSliderSubcomponentBuilder get() {
                return new ImageSliderSubcomponentBuilder();
            }
        };
        this.resetPassSubcomponentBuilderProvider = new Provider<ResetPassSubcomponent.ResetPassSubcomponentBuilder>() {
            @Override
            public ResetPassSubcomponent.ResetPassSubcomponentBuilder get() {
                return new ResetPassSubcomponentBuilder();
            }
        };
        this.shareViaSubcomponentBuilderProvider = new Provider<ShareViaSubcomponent.ShareViaSubcomponentBuilder>() {
            @Override
            public ShareViaSubcomponent.ShareViaSubcomponentBuilder get() {
                return new ShareViaSubcomponentBuilder();
            }
        };
        this.vaultActivitySubcomponentBuilderProvider = new Provider<VaultActivitySubcomponent.VaultActivitySubcomponentBuilder>() {
            @Override
            public VaultActivitySubcomponent.VaultActivitySubcomponentBuilder get() {
                return new VaultActivitySubcomponentBuilder();
            }
        };
        this.imageViewerSubcomponentBuilderProvider = new Provider<ImageViewerSubcomponent.ImageViewerSubcomponentBuilder>() {
            @Override
            public ImageViewerSubcomponent.ImageViewerSubcomponentBuilder get() {
                return new ImageViewerSubcomponentBuilder();
            }
        };
        this.playerSubcomponentBuilderProvider = new Provider<PlayerSubcomponent.PlayerSubcomponentBuilder>() {
            @Override
            public PlayerSubcomponent.PlayerSubcomponentBuilder get() {
                return new PlayerSubcomponentBuilder();
            }
        };
        this.startSubcomponentBuilderProvider = new Provider<StartSubcomponent.StartSubcomponentBuilder>() {
            @Override
            public StartSubcomponent.StartSubcomponentBuilder get() {
                return new StartSubcomponentBuilder();
            }
        };
        this.appSettingsSubcomponentBuilderProvider = new Provider<AppSettingsSubcomponent.AppSettingsSubcomponentBuilder>() {
            @Override
            public AppSettingsSubcomponent.AppSettingsSubcomponentBuilder get() {
                return new AppSettingsSubcomponentBuilder();
            }
        };
        // Browser activity builder provider. The BrowserSubcomponentImpl it leads to shares the
        // base-activity injection sequence with the Start activity.
        this.browserSubcomponentBuilderProvider = new Provider<BrowserSubcomponent.BrowserSubcomponentBuilder>() {
            @Override
            public BrowserSubcomponent.BrowserSubcomponentBuilder get() {
                return new BrowserSubcomponentBuilder();
            }
        };
        this.multiPickerSubcomponentBuilderProvider = new Provider<MultiPickerSubcomponent.MultiPickerSubcomponentBuilder>() {
            @Override
            public MultiPickerSubcomponent.MultiPickerSubcomponentBuilder get() {
                return new MultiPickerSubcomponentBuilder();
            }
        };
        this.pickerSubcomponentBuilderProvider = new Provider<PickerSubcomponent.PickerSubcomponentBuilder>() {
            @Override
            public PickerSubcomponent.PickerSubcomponentBuilder get() {
                return new PickerSubcomponentBuilder();
            }
        };
        // From here on the builder providers serve fragments. The fragment dispatchers reach them
        // through the same map that the activity dispatcher uses.
        this.linkSubcomponentBuilderProvider = new Provider<LinkSubcomponent.LinkSubcomponentBuilder>() {
            @Override
            public LinkSubcomponent.LinkSubcomponentBuilder get() {
                return new LinkSubcomponentBuilder();
            }
        };
        this.imageDetailsSubcomponentBuilderProvider = new Provider<ImageDetailsSubcomponent.ImageDetailsSubcomponentBuilder>() {
            @Override
            public ImageDetailsSubcomponent.ImageDetailsSubcomponentBuilder get() {
                return new ImageDetailsSubcomponentBuilder();
            }
        };
        this.recentPicsSubcomponentBuilderProvider = new Provider<RecentPicsSubcomponent.RecentPicsSubcomponentBuilder>() {
            @Override
            public RecentPicsSubcomponent.RecentPicsSubcomponentBuilder get() {
                return new RecentPicsSubcomponentBuilder();
            }
        };
        this.savedPicsSubcomponentBuilderProvider = new Provider<SavedPicsSubcomponent.SavedPicsSubcomponentBuilder>() {
            @Override
            public SavedPicsSubcomponent.SavedPicsSubcomponentBuilder get() {
                return new SavedPicsSubcomponentBuilder();
            }
        };
        this.imagesSubcomponentBuilderProvider = new Provider<ImagesSubcomponent.ImagesSubcomponentBuilder>() {
            @Override
            public ImagesSubcomponent.ImagesSubcomponentBuilder get() {
                return new ImagesSubcomponentBuilder();
            }
        };
        this.vaultSubcomponentBuilderProvider = new Provider<VaultSubcomponent.VaultSubcomponentBuilder>() {
            @Override
            public VaultSubcomponent.VaultSubcomponentBuilder get() {
                return new VaultSubcomponentBuilder();
            }
        };
        this.pinSubcomponentBuilderProvider = new Provider<PinSubcomponent.PinSubcomponentBuilder>() {
            @Override
            public PinSubcomponent.PinSubcomponentBuilder get() {
                return new PinSubcomponentBuilder();
            }
        };
        this.downloadListSubcomponentBuilderProvider = new Provider<DownloadListSubcomponent.DownloadListSubcomponentBuilder>() {
            @Override
            public DownloadListSubcomponent.DownloadListSubcomponentBuilder get() {
                return new DownloadListSubcomponentBuilder();
            }
        };
        this.bookmarkSubcomponentBuilderProvider = new Provider<BookmarkSubcomponent.BookmarkSubcomponentBuilder>() {
            @Override
            public BookmarkSubcomponent.BookmarkSubcomponentBuilder get() {
                return new BookmarkSubcomponentBuilder();
            }
        };
        this.homeSubcomponentBuilderProvider = new Provider<HomeSubcomponent.HomeSubcomponentBuilder>() {
            @Override
            public HomeSubcomponent.HomeSubcomponentBuilder get() {
                return new HomeSubcomponentBuilder();
            }
        };
        this.historySubcomponentBuilderProvider = new Provider<HistorySubcomponent.HistorySubcomponentBuilder>() {
            @Override
            public HistorySubcomponent.HistorySubcomponentBuilder get() {
                return new HistorySubcomponentBuilder();
            }
        };
        // BaseFragment gets its own builder even though many of the other fragment Impls also call
        // the BaseFragmentMembers setters.
        this.baseFragmentSubcomponentBuilderProvider = new Provider<BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder>() {
            @Override
            public BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder get() {
                return new BaseFragmentSubcomponentBuilder();
            }
        };
        this.searchFragmentBuilderProvider = new Provider<SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder>() {
            @Override
            public SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder get() {
                return new SearchFragmentSubcomponentBuilder();
            }
        };
        this.videosFragmentBuilderProvider = new Provider<VideosFragmentSubcomponent.VideosFragmentSubcomponentBuilder>() {
            @Override
            public VideosFragmentSubcomponent.VideosFragmentSubcomponentBuilder get() {
                return new VideosFragmentSubcomponentBuilder();
            }
        };
        // Last builder provider. Without it, the vault service could not be injected by
        // serviceInjector(), because the dispatch map would have no entry for VaultIntentService.
        this.vaultIntentServiceBuilderProvider = new Provider<VaultIntentServiceSubcomponent.VaultIntentServiceSubcomponentBuilder>() {
            @Override
            public VaultIntentServiceSubcomponent.VaultIntentServiceSubcomponentBuilder get() {
                return new VaultIntentServiceSubcomponentBuilder();
            }
        };
        // downloadListenerProvider on the next line is built from the EventBus provider, so it
        // must stay first. MyWebView and the Start and Browser activities also read it.
        this.eventBusProvider = DoubleCheck.provider(EventBusModule.create(builder.applicationModule));
        // The listener factory receives eventBusProvider, which the step just above assigns, so
        // these two steps must keep their relative order.
        this.downloadListenerProvider = DoubleCheck.provider(DownloadListenerModule.create(builder.applicationModule, eventBusProvider));
        // Stored for context() and for the Impl classes, which pass it to
        // ExecutorModule.provideExecutor on every injection.
        this.applicationModule = builder.applicationModule;
        // build() has already rejected a missing application, so this wraps a non-null
        // DownloadApp. The database and several later modules read it, so it must precede them.
        this.downloadAppProvider = InstanceFactory.create(builder.application);
        // The database depends only on the module and the application provider. DoubleCheck makes
        // it be created once per component, on the first get().
        this.appDatabaseProvider = DoubleCheck.provider(AppDatabaseModule.create(builder.applicationModule, downloadAppProvider));
        // The AlbumDao comes from the database provider assigned on the line above. The task
        // scheduler and every DownloadActionListener depend on it.
        this.appRepositoryProvider = DoubleCheck.provider(RepositoryModule.create(builder.applicationModule, appDatabaseProvider));

        // Unlike the other steps this produces a module object, not a Provider. It is created
        // before the task scheduler, history repository, analytics and media finder steps, which
        // take it directly.
        this.executorModule = ExecutorModule.create(builder.applicationModule);
        // Needs appRepositoryProvider and executorModule, both assigned above.
        this.taskSchedulerProvider = DoubleCheck.provider(TaskSchedulerModule.create(builder.applicationModule, appRepositoryProvider,
                executorModule));
        // downloadDaoProvider holds the DownloadDao built over the app database.
        // historyRepositoryProvider on the next line reads it, and the share, viewer, player,
        // images, vault and service injections pull from it.
        this.downloadDaoProvider = DoubleCheck.provider(DownloadDaoModule.create(builder.applicationModule, appDatabaseProvider));
        // Combines the DownloadDao provider with executorModule. The result feeds only
        // bookmarkViewModelFactory.
        this.historyRepositoryProvider = DoubleCheck.provider(HistoryRepositoryModule.create(downloadDaoProvider, executorModule));
        // Must come after taskSchedulerProvider and historyRepositoryProvider, because both are
        // passed in here. The map step below then wraps this factory.
        this.bookmarkViewModelFactory = HistoryViewModelFactory.create(taskSchedulerProvider, historyRepositoryProvider);
        // The map has exactly one entry, BookmarkViewModel.class, the class every screen asks for, matching the argument 1. The raw
        // (Provider) cast is required because bookmarkViewModelFactory is declared as a HistoryViewModelFactory.
        // Java generics are invariant, so without the cast the compiler rejects it as the map's
        // value type.
        this.viewModelsMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(BookmarkViewModel.class, (Provider) bookmarkViewModelFactory).build();
        // The single ViewModelFactory over the class-keyed map. DoubleCheck ensures that every
        // screen given viewModelFactoryProvider.get() receives the same factory object.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule.create(viewModelsMapProvider));
        // Created once with no provider inputs. Every DownloadActionListener and every screen
        // injected with DownloadChanges therefore observes the same instance.
        this.downloadChangesProvider = DoubleCheck.provider(DownloadChangesModule.create(builder.applicationModule));
        // The OkHttp client has no provider inputs but must come before mediaFinderProvider, which
        // takes it.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpModule.create(builder.applicationModule));
        // Needs downloadAppProvider and executorModule, and must also precede mediaFinderProvider,
        // which takes analyticsProvider.
        this.analyticsProvider = DoubleCheck.provider(AnalyticsModule.create(builder.applicationModule, downloadAppProvider, executorModule));
        // Plain reference stored next to downloadAppProvider. context() and the
        // DownloadActionListener constructors read it without a get() call.
        this.application = builder.application;
        // Built from the application provider only. Its readers are the image slider activity and
        // the image-details, recent and saved picture fragments.
        this.imageRepositoryProvider = DoubleCheck.provider(ImageRepositoryModule.create(builder.applicationModule, downloadAppProvider));
        // SelectedDownloadLiveData made once from the application provider, so every
        // DownloadListFragment injected by this component shares it.
        this.selectedDownloadsProvider = DoubleCheck.provider(SelectedDownloadsModule.create(builder.applicationModule, downloadAppProvider));
        // The DownloadManager has no provider inputs. Its single reader is VideosFragment.
        this.downloadManagerProvider = DoubleCheck.provider(DownloadManagerModule.create(builder.applicationModule));
        // This is the last step because it depends on executorModule, okHttpClientProvider and
        // analyticsProvider, all assigned on earlier lines.
        this.mediaFinderProvider = DoubleCheck.provider(MediaFinderModule.create(builder.applicationModule, executorModule,
                okHttpClientProvider, analyticsProvider));
    }

    /**
     * Sets the four dispatching injectors on the app. Activities, fragments, services and
     * receivers that the app later dispatches are resolved against the class-keyed map.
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

    /**
     * Sets the web view's DownloadListener, EventBus and executor. The first two are the
     * component-wide DoubleCheck instances.
     */
    @Override
    public void inject(MyWebView view) {
        injectMyWebView(view);
    }

    /**
     * Each line creates a separate DispatchingAndroidInjector over a freshly built copy of the
     * same map, so the app holds four distinct dispatchers.
     */
    public final DownloadApp injectDownloadApp(DownloadApp instance) {
        DownloadAppInjector.injectActivityInjector(instance, activityInjector());
        DownloadAppInjector.injectFragmentInjector(instance, fragmentInjector());
        DownloadAppInjector.injectServiceInjector(instance, serviceInjector());
        DownloadAppInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
        return instance;
    }

    public final MyWebView injectMyWebView(MyWebView instance) {
        // Both get() calls return cached DoubleCheck values, so every MyWebView shares one
        // listener and one EventBus.
        MyWebViewMembers.injectDownloadListener(instance, downloadListenerProvider.get());
        MyWebViewMembers.injectEventBus(instance, eventBusProvider.get());
        // The executor comes from a static provideExecutor call on each injection, not from the
        // executorModule field.
        MyWebViewMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
        return instance;
    }

    // Application context built from the module and the application instance.
    public final Context context() {
        // Called each time a recent or saved image adapter is built, with the component's module
        // and DownloadApp.
        return AppContextModule.provideContext(applicationModule, application);
    }

    // Subcomponent builder providers keyed by the class each one injects.
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
        // 27 equals the number of entries that follow: 12 activities, 14 fragments and one
        // service. Adding or removing a subcomponent means changing both the entry list and this
        // count. Each field is cast to raw Provider because its declared type names one specific builder
        // class, which the map's generic value type would not accept. Nothing caches the result;
        // every injector method below calls this method again.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(27)
                .put(MainActivity.class, ((Provider) mainActivitySubcomponentBuilderProvider))
                .put(ImageSliderActivity.class, ((Provider) imageSliderSubcomponentBuilderProvider))
                .put(ResetPassActivity.class, ((Provider) resetPassSubcomponentBuilderProvider))
                .put(ShareViaActivity.class, ((Provider) shareViaSubcomponentBuilderProvider))
                .put(VaultActivity.class, ((Provider) vaultActivitySubcomponentBuilderProvider))
                .put(ImageViewerActivity.class, ((Provider) imageViewerSubcomponentBuilderProvider))
                .put(PlayerActivity.class, ((Provider) playerSubcomponentBuilderProvider))
                .put(StartActivity.class, ((Provider) startSubcomponentBuilderProvider))
                .put(AppSettingsActivity.class, ((Provider) appSettingsSubcomponentBuilderProvider))
                .put(BrowserActivity.class, ((Provider) browserSubcomponentBuilderProvider))
                .put(MultiPickerActivity.class, ((Provider) multiPickerSubcomponentBuilderProvider))
                .put(PickerActivity.class, ((Provider) pickerSubcomponentBuilderProvider))
                .put(LinkFragment.class, ((Provider) linkSubcomponentBuilderProvider))
                .put(ImageDetailsFragment.class, ((Provider) imageDetailsSubcomponentBuilderProvider))
                .put(RecentPicsFragment.class, ((Provider) recentPicsSubcomponentBuilderProvider))
                .put(SavedPicsFragment.class, ((Provider) savedPicsSubcomponentBuilderProvider))
                .put(ImagesFragment.class, ((Provider) imagesSubcomponentBuilderProvider))
                .put(VaultFragment.class, ((Provider) vaultSubcomponentBuilderProvider))
                .put(PinFragment.class, ((Provider) pinSubcomponentBuilderProvider))
                .put(DownloadListFragment.class, ((Provider) downloadListSubcomponentBuilderProvider))
                .put(BookmarkFragment.class, ((Provider) bookmarkSubcomponentBuilderProvider))
                .put(HomeFragment.class, ((Provider) homeSubcomponentBuilderProvider))
                .put(HistoryFragment.class, ((Provider) historySubcomponentBuilderProvider))
                .put(BaseFragment.class, ((Provider) baseFragmentSubcomponentBuilderProvider))
                .put(SearchFragment.class, ((Provider) searchFragmentBuilderProvider))
                .put(VideosFragment.class, ((Provider) videosFragmentBuilderProvider))
                .put(VaultIntentService.class, ((Provider) vaultIntentServiceBuilderProvider))
                .build();
    }

    /**
     * The same class-keyed map is passed for every Android type, and the remaining argument
     * is always an empty map here. The other three injector methods follow the same pattern and
     * differ only in the type argument.
     */
    public final DispatchingAndroidInjector<Activity> activityInjector() {
        // A DispatchingAndroidInjector finds its factory by the runtime class name of the object
        // passed to inject(). If that class has no entry in the map, inject() throws
        // IllegalArgumentException, so every new injectable type needs an entry in
        // getMapOfClassOfAndProviderOfFactoryOf().
        return DispatchingAndroidInjector_Factory.<Activity>newInstance(getMapOfClassOfAndProviderOfFactoryOf(),
                Collections.emptyMap());
    }

    public final DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        // Typed for BroadcastReceiver but backed by the same map of activity, fragment and service
        // classes.
        return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newInstance(getMapOfClassOfAndProviderOfFactoryOf(),
                Collections.emptyMap());
    }

    public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
        // Fragment subclasses in the map are resolved through this dispatcher. Several inner Impls
        // also build their own copy of it for child fragments.
        return DispatchingAndroidInjector_Factory.<Fragment>newInstance(getMapOfClassOfAndProviderOfFactoryOf(),
                Collections.emptyMap());
    }

    public final DispatchingAndroidInjector<Service> serviceInjector() {
        // Resolves VaultIntentService through its map entry. Any other Service class would not
        // match.
        return DispatchingAndroidInjector_Factory.<Service>newInstance(getMapOfClassOfAndProviderOfFactoryOf(),
                Collections.emptyMap());
    }

    /**
     * Collects the required application and the optional ApplicationModule, then creates the
     * component. The only setter is application(), so a custom module can be supplied only by
     * assigning the public field.
     */
    public static final class Builder implements AppComponent.AppComponentBuilder {
        public ApplicationModule applicationModule;

        public DownloadApp application;

        public Builder() {
        }

        /**
         * Rejects null at once through Preconditions.checkNotNull, which throws
         * NullPointerException, and returns this so the call can be chained before build().
         */
        @Override
        public Builder application(DownloadApp application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // A missing module is replaced by a default instance rather than treated as an error.
            if (applicationModule == null) {
                this.applicationModule = new ApplicationModule();
            }
            // The application has no default, because DownloadApp feeds the database, analytics,
            // image and context providers.
            if (application == null) {
                throw new IllegalStateException(DownloadApp.class.getCanonicalName() + " must be set");
            }
            // Passes this builder so that initialize() can read both fields. The new component
            // copies what it needs and does not keep the builder.
            return new AppComponentImpl(this);
        }
    }

    /**
     * This is an inner, non-static class so the subcomponent it creates can read the outer
     * component's fields. seedInstance(...) must receive the target before build() is called. If it has not, build()
     * throws IllegalStateException naming the target class. The other 26 builders below follow the
     * same contract.
     */
    public final class MainSubcomponentBuilder extends MainSubcomponent.MainSubcomponentBuilder {
        /**
         * Target recorded by seedInstance(). MainSubcomponentImpl receives the builder but does
         * not read this field; the activity to inject arrives again through inject().
         */
        public MainActivity mainActivity;

        @Override
        public MainSubcomponent build() {
            if (mainActivity == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainActivity mainActivity) {
            // build() checks the field stored here, so calling build() before seedInstance() always throws.
            this.mainActivity = Preconditions.checkNotNull(mainActivity);
        }
    }

    /**
     * Builder for the image slider subcomponent. Its Impl sets a fragment dispatcher and the
     * shared ImageRepository on the activity.
     */
    public final class ImageSliderSubcomponentBuilder extends ImageSliderSubcomponent.ImageSliderSubcomponentBuilder {
        public ImageSliderActivity imageSliderActivity;

        @Override
        public ImageSliderSubcomponent build() {
            if (imageSliderActivity == null) {
                throw new IllegalStateException(ImageSliderActivity.class.getCanonicalName() + " must be set");
            }
            return new ImageSliderSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ImageSliderActivity imageSliderActivity) {
            // A null activity fails here with NullPointerException, before build() could report
            // the IllegalStateException.
            this.imageSliderActivity = Preconditions.checkNotNull(imageSliderActivity);
        }
    }

    /**
     * Builder for the reset-password subcomponent, whose Impl sets only a fragment dispatcher.
     */
    public final class ResetPassSubcomponentBuilder extends ResetPassSubcomponent.ResetPassSubcomponentBuilder {
        public ResetPassActivity resetPassActivity;

        @Override
        public ResetPassSubcomponent build() {
            if (resetPassActivity == null) {
                throw new IllegalStateException(ResetPassActivity.class.getCanonicalName() + " must be set");
            }
            return new ResetPassSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ResetPassActivity resetPassActivity) {
            this.resetPassActivity = Preconditions.checkNotNull(resetPassActivity);
        }
    }

    /**
     * Builder for the share subcomponent, whose Impl sets an executor and the DownloadDao and no
     * fragment dispatcher.
     */
    public final class ShareViaSubcomponentBuilder extends ShareViaSubcomponent.ShareViaSubcomponentBuilder {
        public ShareViaActivity shareViaActivity;

        @Override
        public ShareViaSubcomponent build() {
            if (shareViaActivity == null) {
                throw new IllegalStateException(ShareViaActivity.class.getCanonicalName() + " must be set");
            }
            return new ShareViaSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ShareViaActivity shareViaActivity) {
            this.shareViaActivity = Preconditions.checkNotNull(shareViaActivity);
        }
    }

    /**
     * Builder registered for VaultActivity.class. The Impl it builds reads nothing from the
     * builder.
     */
    public final class VaultActivitySubcomponentBuilder extends VaultActivitySubcomponent.VaultActivitySubcomponentBuilder {
        public VaultActivity vaultActivity;

        @Override
        public VaultActivitySubcomponent build() {
            if (vaultActivity == null) {
                throw new IllegalStateException(VaultActivity.class.getCanonicalName() + " must be set");
            }
            return new VaultActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VaultActivity vaultActivity) {
            this.vaultActivity = Preconditions.checkNotNull(vaultActivity);
        }
    }

    /**
     * Builder for the image viewer subcomponent, whose Impl sets the shared ViewModelFactory, an
     * executor and the DownloadDao.
     */
    public final class ImageViewerSubcomponentBuilder extends ImageViewerSubcomponent.ImageViewerSubcomponentBuilder {
        public ImageViewerActivity imageViewerActivity;

        @Override
        public ImageViewerSubcomponent build() {
            if (imageViewerActivity == null) {
                throw new IllegalStateException(ImageViewerActivity.class.getCanonicalName() + " must be set");
            }
            return new ImageViewerSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ImageViewerActivity imageViewerActivity) {
            this.imageViewerActivity = Preconditions.checkNotNull(imageViewerActivity);
        }
    }

    /**
     * Builder for the player subcomponent, whose Impl sets the same three kinds of value as the
     * image viewer.
     */
    public final class PlayerSubcomponentBuilder extends PlayerSubcomponent.PlayerSubcomponentBuilder {
        public PlayerActivity playerActivity;

        @Override
        public PlayerSubcomponent build() {
            if (playerActivity == null) {
                throw new IllegalStateException(PlayerActivity.class.getCanonicalName() + " must be set");
            }
            return new PlayerSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PlayerActivity playerActivity) {
            this.playerActivity = Preconditions.checkNotNull(playerActivity);
        }
    }

    /**
     * Builder for the Start activity. Its Impl performs the full base-activity injection,
     * including a new DownloadActionListener.
     */
    public final class StartSubcomponentBuilder extends StartSubcomponent.StartSubcomponentBuilder {
        public StartActivity startActivity;

        @Override
        public StartSubcomponent build() {
            if (startActivity == null) {
                throw new IllegalStateException(StartActivity.class.getCanonicalName() + " must be set");
            }
            return new StartSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(StartActivity startActivity) {
            this.startActivity = Preconditions.checkNotNull(startActivity);
        }
    }

    /**
     * Builder for the settings activity, whose Impl sets the AlbumDao as its repository plus an
     * executor.
     */
    public final class AppSettingsSubcomponentBuilder extends AppSettingsSubcomponent.AppSettingsSubcomponentBuilder {
        public AppSettingsActivity appSettingsActivity;

        @Override
        public AppSettingsSubcomponent build() {
            if (appSettingsActivity == null) {
                throw new IllegalStateException(AppSettingsActivity.class.getCanonicalName() + " must be set");
            }
            return new AppSettingsSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AppSettingsActivity appSettingsActivity) {
            this.appSettingsActivity = Preconditions.checkNotNull(appSettingsActivity);
        }
    }

    /**
     * Builder for the browser activity. Its Impl uses the same base-activity sequence as the Start
     * activity.
     */
    public final class BrowserSubcomponentBuilder extends BrowserSubcomponent.BrowserSubcomponentBuilder {
        public BrowserActivity browserActivity;

        @Override
        public BrowserSubcomponent build() {
            if (browserActivity == null) {
                throw new IllegalStateException(BrowserActivity.class.getCanonicalName() + " must be set");
            }
            return new BrowserSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BrowserActivity browserActivity) {
            this.browserActivity = Preconditions.checkNotNull(browserActivity);
        }
    }

    /**
     * Builder for the multi-picker activity, whose Impl sets only an executor.
     */
    public final class MultiPickerSubcomponentBuilder extends MultiPickerSubcomponent.MultiPickerSubcomponentBuilder {
        public MultiPickerActivity multiPickerActivity;

        @Override
        public MultiPickerSubcomponent build() {
            if (multiPickerActivity == null) {
                throw new IllegalStateException(MultiPickerActivity.class.getCanonicalName() + " must be set");
            }
            return new MultiPickerSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MultiPickerActivity multiPickerActivity) {
            this.multiPickerActivity = Preconditions.checkNotNull(multiPickerActivity);
        }
    }

    /**
     * Builder registered for PickerActivity.class. Its Impl ignores the builder it receives.
     */
    public final class PickerSubcomponentBuilder extends PickerSubcomponent.PickerSubcomponentBuilder {
        public PickerActivity pickerActivity;

        @Override
        public PickerSubcomponent build() {
            if (pickerActivity == null) {
                throw new IllegalStateException(PickerActivity.class.getCanonicalName() + " must be set");
            }
            return new PickerSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PickerActivity pickerActivity) {
            this.pickerActivity = Preconditions.checkNotNull(pickerActivity);
        }
    }

    /**
     * Builder for LinkFragment, the fragment whose Impl sets the most members in this component.
     */
    public final class LinkSubcomponentBuilder extends LinkSubcomponent.LinkSubcomponentBuilder {
        public LinkFragment linkFragment;

        @Override
        public LinkSubcomponent build() {
            if (linkFragment == null) {
                throw new IllegalStateException(LinkFragment.class.getCanonicalName() + " must be set");
            }
            return new LinkSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LinkFragment linkFragment) {
            this.linkFragment = Preconditions.checkNotNull(linkFragment);
        }
    }

    /**
     * Builder for ImageDetailsFragment, whose Impl sets only the shared ImageRepository.
     */
    public final class ImageDetailsSubcomponentBuilder extends ImageDetailsSubcomponent.ImageDetailsSubcomponentBuilder {
        public ImageDetailsFragment imageDetailsFragment;

        @Override
        public ImageDetailsSubcomponent build() {
            if (imageDetailsFragment == null) {
                throw new IllegalStateException(ImageDetailsFragment.class.getCanonicalName() + " must be set");
            }
            return new ImageDetailsSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ImageDetailsFragment imageDetailsFragment) {
            this.imageDetailsFragment = Preconditions.checkNotNull(imageDetailsFragment);
        }
    }

    /**
     * Builder for RecentPicsFragment. Its Impl adds the base fragment members, the ImageRepository
     * and a new adapter.
     */
    public final class RecentPicsSubcomponentBuilder extends RecentPicsSubcomponent.RecentPicsSubcomponentBuilder {
        public RecentPicsFragment recentPicsFragment;

        @Override
        public RecentPicsSubcomponent build() {
            if (recentPicsFragment == null) {
                throw new IllegalStateException(RecentPicsFragment.class.getCanonicalName() + " must be set");
            }
            return new RecentPicsSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RecentPicsFragment recentPicsFragment) {
            this.recentPicsFragment = Preconditions.checkNotNull(recentPicsFragment);
        }
    }

    /**
     * Builder for SavedPicsFragment. Its Impl sets the ImageRepository and a new adapter, with no
     * base fragment members.
     */
    public final class SavedPicsSubcomponentBuilder extends SavedPicsSubcomponent.SavedPicsSubcomponentBuilder {
        public SavedPicsFragment savedPicsFragment;

        @Override
        public SavedPicsSubcomponent build() {
            if (savedPicsFragment == null) {
                throw new IllegalStateException(SavedPicsFragment.class.getCanonicalName() + " must be set");
            }
            return new SavedPicsSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SavedPicsFragment savedPicsFragment) {
            this.savedPicsFragment = Preconditions.checkNotNull(savedPicsFragment);
        }
    }

    /**
     * Builder for the vault images fragment, whose Impl sets the base fragment members plus a
     * model factory, executor and DownloadDao.
     */
    public final class ImagesSubcomponentBuilder extends ImagesSubcomponent.ImagesSubcomponentBuilder {
        public ImagesFragment imagesFragment;

        @Override
        public ImagesSubcomponent build() {
            if (imagesFragment == null) {
                throw new IllegalStateException(ImagesFragment.class.getCanonicalName() + " must be set");
            }
            return new ImagesSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ImagesFragment imagesFragment) {
            this.imagesFragment = Preconditions.checkNotNull(imagesFragment);
        }
    }

    /**
     * Builder for VaultFragment, whose Impl sets a child fragment dispatcher through two different
     * member setters.
     */
    public final class VaultSubcomponentBuilder extends VaultSubcomponent.VaultSubcomponentBuilder {
        public VaultFragment vaultFragment;

        @Override
        public VaultSubcomponent build() {
            if (vaultFragment == null) {
                throw new IllegalStateException(VaultFragment.class.getCanonicalName() + " must be set");
            }
            return new VaultSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VaultFragment vaultFragment) {
            this.vaultFragment = Preconditions.checkNotNull(vaultFragment);
        }
    }

    /**
     * Builder for PinFragment, whose Impl sets only the four base fragment members.
     */
    public final class PinSubcomponentBuilder extends PinSubcomponent.PinSubcomponentBuilder {
        public PinFragment pinFragment;

        @Override
        public PinSubcomponent build() {
            if (pinFragment == null) {
                throw new IllegalStateException(PinFragment.class.getCanonicalName() + " must be set");
            }
            return new PinSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PinFragment pinFragment) {
            this.pinFragment = Preconditions.checkNotNull(pinFragment);
        }
    }

    /**
     * Builder for DownloadListFragment, the only fragment given the SelectedDownloadLiveData.
     */
    public final class DownloadListSubcomponentBuilder extends DownloadListSubcomponent.DownloadListSubcomponentBuilder {
        public DownloadListFragment downloadListFragment;

        @Override
        public DownloadListSubcomponent build() {
            if (downloadListFragment == null) {
                throw new IllegalStateException(DownloadListFragment.class.getCanonicalName() + " must be set");
            }
            return new DownloadListSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DownloadListFragment downloadListFragment) {
            this.downloadListFragment = Preconditions.checkNotNull(downloadListFragment);
        }
    }

    /**
     * Builder for BookmarkFragment. Its Impl adds a second model-factory injection on top of the
     * base members.
     */
    public final class BookmarkSubcomponentBuilder extends BookmarkSubcomponent.BookmarkSubcomponentBuilder {
        public BookmarkFragment bookmarkFragment;

        @Override
        public BookmarkSubcomponent build() {
            if (bookmarkFragment == null) {
                throw new IllegalStateException(BookmarkFragment.class.getCanonicalName() + " must be set");
            }
            return new BookmarkSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BookmarkFragment bookmarkFragment) {
            this.bookmarkFragment = Preconditions.checkNotNull(bookmarkFragment);
        }
    }

    /**
     * Builder for HomeFragment. Its Impl adds a model factory and an executor on top of the base
     * members.
     */
    public final class HomeSubcomponentBuilder extends HomeSubcomponent.HomeSubcomponentBuilder {
        public HomeFragment homeFragment;

        @Override
        public HomeSubcomponent build() {
            if (homeFragment == null) {
                throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
            }
            return new HomeSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeFragment homeFragment) {
            this.homeFragment = Preconditions.checkNotNull(homeFragment);
        }
    }

    /**
     * Builder for HistoryFragment, whose Impl adds a model factory on top of the base members.
     */
    public final class HistorySubcomponentBuilder extends HistorySubcomponent.HistorySubcomponentBuilder {
        public HistoryFragment historyFragment;

        @Override
        public HistorySubcomponent build() {
            if (historyFragment == null) {
                throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
            }
            return new HistorySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HistoryFragment historyFragment) {
            this.historyFragment = Preconditions.checkNotNull(historyFragment);
        }
    }

    /**
     * Builder for BaseFragment itself, whose Impl sets exactly the four base fragment members.
     */
    public final class BaseFragmentSubcomponentBuilder extends BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder {
        public BaseFragment baseFragment;

        @Override
        public BaseFragmentSubcomponent build() {
            if (baseFragment == null) {
                throw new IllegalStateException(BaseFragment.class.getCanonicalName() + " must be set");
            }
            return new BaseFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BaseFragment baseFragment) {
            this.baseFragment = Preconditions.checkNotNull(baseFragment);
        }
    }

    /**
     * Builder for SearchFragment, whose Impl sets the same four base members as BaseFragment.
     */
    public final class SearchFragmentSubcomponentBuilder extends SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder {
        public SearchFragment searchFragment;

        @Override
        public SearchFragmentSubcomponent build() {
            if (searchFragment == null) {
                throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
            }
            return new SearchFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SearchFragment searchFragment) {
            this.searchFragment = Preconditions.checkNotNull(searchFragment);
        }
    }

    /**
     * Builder for VideosFragment, whose Impl sets a model factory and the DownloadManager.
     */
    public final class VideosFragmentSubcomponentBuilder extends VideosFragmentSubcomponent.VideosFragmentSubcomponentBuilder {
        public VideosFragment videosFragment;

        @Override
        public VideosFragmentSubcomponent build() {
            if (videosFragment == null) {
                throw new IllegalStateException(VideosFragment.class.getCanonicalName() + " must be set");
            }
            return new VideosFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VideosFragment videosFragment) {
            this.videosFragment = Preconditions.checkNotNull(videosFragment);
        }
    }

    /**
     * Builder for the vault service, resolved through serviceInjector() rather than the activity
     * or fragment dispatchers.
     */
    public final class VaultIntentServiceSubcomponentBuilder extends VaultIntentServiceSubcomponent.VaultIntentServiceSubcomponentBuilder {
        public VaultIntentService vaultIntentService;

        @Override
        public VaultIntentServiceSubcomponent build() {
            if (vaultIntentService == null) {
                throw new IllegalStateException(VaultIntentService.class.getCanonicalName() + " must be set");
            }
            return new VaultIntentServiceSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VaultIntentService vaultIntentService) {
            // Null is rejected here with NullPointerException, so build() can fail only if
            // seedInstance() was never called.
            this.vaultIntentService = Preconditions.checkNotNull(vaultIntentService);
        }
    }

    /**
     * Injects MainActivity. The constructor ignores its builder, so one Impl holds no per-activity
     * state of its own.
     */
    public final class MainSubcomponentImpl implements MainSubcomponent {
        public MainSubcomponentImpl(MainSubcomponentBuilder builder) {
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        public final MainActivity injectMainActivity(MainActivity instance) {
            MainMembers.injectMembers(instance, fragmentInjector());
            // A new ActivityHelper is created on each injection, so MainActivity instances never
            // share one through this path.
            MainMembers.injectActivityHelper(instance, new ActivityHelper());
            return instance;
        }

        /**
         * Shadows the outer fragmentInjector() with the same body. Each call builds a new
         * dispatcher over a new copy of the full map.
         */
        public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.<Fragment>newInstance(getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap());
        }
    }

    /**
     * Injects ImageSliderActivity with a child fragment dispatcher and the shared ImageRepository.
     */
    public final class ImageSliderSubcomponentImpl implements ImageSliderSubcomponent {
        public ImageSliderSubcomponentImpl(ImageSliderSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ImageSliderActivity activity) {
            injectImageSliderActivity(activity);
        }

        public final ImageSliderActivity injectImageSliderActivity(ImageSliderActivity instance) {
            ImageSliderMembers.injectMembers(instance, fragmentInjector());
            // imageRepositoryProvider comes from ImageRepositoryModule. ImageDetailsFragment,
            // RecentPicsFragment and SavedPicsFragment read the same provider.
            ImageSliderMembers.injectRepository(instance, imageRepositoryProvider.get());
            return instance;
        }

        public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
            // Rebuilds the whole map on each call, so the dispatcher given to the slider is
            // independent of the app-level one.
            return DispatchingAndroidInjector_Factory.<Fragment>newInstance(getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap());
        }
    }

    /**
     * Injects ResetPassActivity; only a fragment dispatcher is set.
     */
    public final class ResetPassSubcomponentImpl implements ResetPassSubcomponent {
        public ResetPassSubcomponentImpl(ResetPassSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ResetPassActivity activity) {
            injectResetPassActivity(activity);
        }

        public final ResetPassActivity injectResetPassActivity(ResetPassActivity instance) {
            ResetPassMembers.injectMembers(instance, fragmentInjector());
            return instance;
        }

        public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.<Fragment>newInstance(getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap());
        }
    }

    /**
     * Injects ShareViaActivity. Data access goes through the DownloadDao, not the AlbumDao.
     */
    public final class ShareViaSubcomponentImpl implements ShareViaSubcomponent {
        public ShareViaSubcomponentImpl(ShareViaSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ShareViaActivity activity) {
            injectShareViaActivity(activity);
        }

        public final ShareViaActivity injectShareViaActivity(ShareViaActivity instance) {
            // ShareViaActivity gets no fragment injector; only the executor and the DownloadDao are
            // set.
            ShareViaMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            ShareViaMembers.injectMDao(instance, downloadDaoProvider.get());
            return instance;
        }
    }

    public final class VaultActivitySubcomponentImpl implements VaultActivitySubcomponent {
        public VaultActivitySubcomponentImpl(VaultActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(VaultActivity activity) {
        }
    }

    /**
     * Injects ImageViewerActivity with no fragment dispatcher. All three values come from the
     * outer component.
     */
    public final class ImageViewerSubcomponentImpl implements ImageViewerSubcomponent {
        public ImageViewerSubcomponentImpl(ImageViewerSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ImageViewerActivity activity) {
            injectImageViewerActivity(activity);
        }

        public final ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
            // The model factory is viewModelFactoryProvider.get(), the same value the player and vault
            // screens receive.
            ImageViewerMembers.injectModelFactory(instance, viewModelFactoryProvider.get());
            ImageViewerMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            // The DownloadDao is the DoubleCheck instance from DownloadDaoModule, shared with the
            // player, images, vault and service injections.
            ImageViewerMembers.injectMdao(instance, downloadDaoProvider.get());
            return instance;
        }
    }

    /**
     * Injects PlayerActivity with the executor, the shared ViewModelFactory and the DownloadDao.
     */
    public final class PlayerSubcomponentImpl implements PlayerSubcomponent {
        public PlayerSubcomponentImpl(PlayerSubcomponentBuilder builder) {
        }

        @Override
        public void inject(PlayerActivity activity) {
            injectPlayerActivity(activity);
        }

        public final PlayerActivity injectPlayerActivity(PlayerActivity instance) {
            PlayerMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            PlayerMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            PlayerMembers.injectMDao(instance, downloadDaoProvider.get());
            return instance;
        }
    }

    /**
     * Injects StartActivity through BaseActivityMembers. BrowserSubcomponentImpl makes the same
     * eleven calls, so a change to the base-activity members has to be made in both.
     */
    public final class StartSubcomponentImpl implements StartSubcomponent {
        public StartSubcomponentImpl(StartSubcomponentBuilder builder) {
        }

        @Override
        public void inject(StartActivity activity) {
            injectStartActivity(activity);
        }

        public final StartActivity injectStartActivity(StartActivity instance) {
            BaseActivityMembers.injectFragmentInjector(instance, fragmentInjector());
            BaseActivityMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseActivityMembers.injectMediaFinder(instance, mediaFinderProvider.get());
            BaseActivityMembers.injectEventBus(instance, eventBusProvider.get());
            BaseActivityMembers.injectDownloadChanges(instance, downloadChangesProvider.get());
            // newDownloadHelper() creates a new DownloadActionListener per injection, while its
            // DownloadChanges and AlbumDao are the shared component instances.
            BaseActivityMembers.injectDownloadHelper(instance, newDownloadHelper());
            BaseActivityMembers.injectAnalyticsProvider(instance, analyticsProvider.get());
            // injectDatabase receives the DownloadDao, while injectAppRepository two lines below
            // receives the AlbumDao.
            BaseActivityMembers.injectDatabase(instance, downloadDaoProvider.get());
            BaseActivityMembers.injectAppRepository(instance, appRepositoryProvider.get());
            BaseActivityMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseActivityMembers.injectActivityHelper(instance, new ActivityHelper());
            return instance;
        }

        /**
         * Uses the executor, the AlbumDao, the raw DownloadApp and the shared DownloadChanges. The
         * Browser, Link and DownloadList Impls each build theirs with the same four arguments.
         */
        public final DownloadActionListener newDownloadHelper() {
            return new DownloadActionListener(ExecutorModule.provideExecutor(applicationModule),
                    appRepositoryProvider.get(), application, downloadChangesProvider.get());
        }

        public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.<Fragment>newInstance(getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap());
        }
    }

    /**
     * Injects AppSettingsActivity with the AlbumDao as its repository and an executor.
     */
    public final class AppSettingsSubcomponentImpl implements AppSettingsSubcomponent {
        public AppSettingsSubcomponentImpl(AppSettingsSubcomponentBuilder builder) {
        }

        @Override
        public void inject(AppSettingsActivity activity) {
            injectAppSettingsActivity(activity);
        }

        public final AppSettingsActivity injectAppSettingsActivity(AppSettingsActivity instance) {
            AppSettingsMembers.injectRepository(instance, appRepositoryProvider.get());
            AppSettingsMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            return instance;
        }
    }

    /**
     * Injects BrowserActivity with exactly the same sequence and sources as StartSubcomponentImpl.
     */
    public final class BrowserSubcomponentImpl implements BrowserSubcomponent {
        public BrowserSubcomponentImpl(BrowserSubcomponentBuilder builder) {
        }

        @Override
        public void inject(BrowserActivity activity) {
            injectBrowserActivity(activity);
        }

        public final BrowserActivity injectBrowserActivity(BrowserActivity instance) {
            BaseActivityMembers.injectFragmentInjector(instance, fragmentInjector());
            BaseActivityMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseActivityMembers.injectMediaFinder(instance, mediaFinderProvider.get());
            BaseActivityMembers.injectEventBus(instance, eventBusProvider.get());
            BaseActivityMembers.injectDownloadChanges(instance, downloadChangesProvider.get());
            // Like the Start activity, each browser injection gets its own DownloadActionListener.
            BaseActivityMembers.injectDownloadHelper(instance, newDownloadHelper());
            BaseActivityMembers.injectAnalyticsProvider(instance, analyticsProvider.get());
            BaseActivityMembers.injectDatabase(instance, downloadDaoProvider.get());
            BaseActivityMembers.injectAppRepository(instance, appRepositoryProvider.get());
            BaseActivityMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseActivityMembers.injectActivityHelper(instance, new ActivityHelper());
            return instance;
        }

        public final DownloadActionListener newDownloadHelper() {
            // Same arguments as the Start activity's helper. Only the DownloadActionListener
            // object itself is new.
            return new DownloadActionListener(ExecutorModule.provideExecutor(applicationModule),
                    appRepositoryProvider.get(), application, downloadChangesProvider.get());
        }

        public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.<Fragment>newInstance(getMapOfClassOfAndProviderOfFactoryOf(),
                    Collections.emptyMap());
        }
    }

    public final class PickerSubcomponentImpl implements PickerSubcomponent {
        public PickerSubcomponentImpl(PickerSubcomponentBuilder builder) {
        }

        @Override
        public void inject(PickerActivity activity) {
        }
    }

    /**
     * Injects MultiPickerActivity; only the executor is set.
     */
    public final class MultiPickerSubcomponentImpl implements MultiPickerSubcomponent {
        public MultiPickerSubcomponentImpl(MultiPickerSubcomponentBuilder builder) {
        }

        @Override
        public void inject(MultiPickerActivity activity) {
            injectMultiPickerActivity(activity);
        }

        public final MultiPickerActivity injectMultiPickerActivity(MultiPickerActivity instance) {
            MultiPickerMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            return instance;
        }
    }

    /**
     * Injects LinkFragment. This class declares no fragmentInjector(), so the call below resolves
     * to the outer component's method, which builds an equivalent dispatcher.
     */
    public final class LinkSubcomponentImpl implements LinkSubcomponent {
        public LinkSubcomponentImpl(LinkSubcomponentBuilder builder) {
        }

        @Override
        public void inject(LinkFragment fragment) {
            injectLinkFragment(fragment);
        }

        public final LinkFragment injectLinkFragment(LinkFragment instance) {
            // The four BaseFragmentMembers calls set the base-class members. The
            // LinkFragmentMembers calls that follow set the fragment's own members, so the
            // executor and the view-model factory are passed twice.
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            LinkFragmentMembers.injectDownloadChanges(instance, downloadChangesProvider.get());
            LinkFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            // This is the only screen that receives okHttpClientProvider directly. Elsewhere the
            // client reaches code only through mediaFinderProvider.
            LinkFragmentMembers.injectOkHttpClient(instance, okHttpClientProvider.get());
            LinkFragmentMembers.injectAppRepository(instance, appRepositoryProvider.get());
            LinkFragmentMembers.injectAnalytics(instance, analyticsProvider.get());
            // A new DownloadActionListener per injection, built from the same shared dependencies
            // as the activities' helpers.
            LinkFragmentMembers.injectDownloadHelper(instance, newDownloadHelper());
            LinkFragmentMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            return instance;
        }

        public final DownloadActionListener newDownloadHelper() {
            return new DownloadActionListener(ExecutorModule.provideExecutor(applicationModule),
                    appRepositoryProvider.get(), application, downloadChangesProvider.get());
        }
    }

    /**
     * Injects ImageDetailsFragment; only the ImageRepository is set.
     */
    public final class ImageDetailsSubcomponentImpl implements ImageDetailsSubcomponent {
        public ImageDetailsSubcomponentImpl(ImageDetailsSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ImageDetailsFragment fragment) {
            injectImageDetailsFragment(fragment);
        }

        public final ImageDetailsFragment injectImageDetailsFragment(ImageDetailsFragment instance) {
            ImageDetailsFragmentMembers.injectRepository(instance, imageRepositoryProvider.get());
            return instance;
        }
    }

    /**
     * Injects RecentPicsFragment with the base fragment members, the shared ImageRepository and a
     * new adapter.
     */
    public final class RecentPicsSubcomponentImpl implements RecentPicsSubcomponent {
        public RecentPicsSubcomponentImpl(RecentPicsSubcomponentBuilder builder) {
        }

        @Override
        public void inject(RecentPicsFragment fragment) {
            injectRecentPicsFragment(fragment);
        }

        public final RecentPicsFragment injectRecentPicsFragment(RecentPicsFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            RecentPicsFragmentMembers.injectRepository(instance, imageRepositoryProvider.get());
            // The adapter is built with context(), the application's context.
            RecentPicsFragmentMembers.injectImagesListAdapter(instance, recentImageListAdapter());
            return instance;
        }

        public final RecentImageListAdapter recentImageListAdapter() {
            // Built with the application context from context(), so the adapter does not hold the
            // fragment or its activity.
            return new RecentImageListAdapter(context());
        }
    }

    /**
     * Injects SavedPicsFragment. Unlike RecentPicsFragment, no base fragment members are set.
     */
    public final class SavedPicsSubcomponentImpl implements SavedPicsSubcomponent {
        public SavedPicsSubcomponentImpl(SavedPicsSubcomponentBuilder builder) {
        }

        @Override
        public void inject(SavedPicsFragment fragment) {
            injectSavedPicsFragment(fragment);
        }

        public final SavedPicsFragment injectSavedPicsFragment(SavedPicsFragment instance) {
            SavedPicsFragmentMembers.injectRepository(instance, imageRepositoryProvider.get());
            SavedPicsFragmentMembers.injectImagesListAdapter(instance, savedImageListAdapter());
            return instance;
        }

        public final SavedImageListAdapter savedImageListAdapter() {
            // A new adapter for each injection, also built over the application context.
            return new SavedImageListAdapter(context());
        }
    }

    /**
     * Injects ImagesFragment with the base fragment members plus its own model factory, executor
     * and DownloadDao.
     */
    public final class ImagesSubcomponentImpl implements ImagesSubcomponent {
        public ImagesSubcomponentImpl(ImagesSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ImagesFragment fragment) {
            injectImagesFragment(fragment);
        }

        public final ImagesFragment injectImagesFragment(ImagesFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            ImagesFragmentMembers.injectModelFactory(instance, viewModelFactoryProvider.get());
            ImagesFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            // The DownloadDao is the shared DoubleCheck instance, the same object the vault
            // fragment and service receive.
            ImagesFragmentMembers.injectMdao(instance, downloadDaoProvider.get());
            return instance;
        }
    }

    /**
     * Injects VaultFragment with the base members and the fragment's own members.
     */
    public final class VaultSubcomponentImpl implements VaultSubcomponent {
        public VaultSubcomponentImpl(VaultSubcomponentBuilder builder) {
        }

        @Override
        public void inject(VaultFragment fragment) {
            injectVaultFragment(fragment);
        }

        public final VaultFragment injectVaultFragment(VaultFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            // The second fragmentInjector() call builds a separate dispatcher, so the two
            // child-fragment fields hold different objects over equal maps.
            VaultFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            VaultFragmentMembers.injectModelFactory(instance, viewModelFactoryProvider.get());
            VaultFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            VaultFragmentMembers.injectMdao(instance, downloadDaoProvider.get());
            return instance;
        }
    }

    /**
     * Injects PinFragment; only the four base fragment members are set.
     */
    public final class PinSubcomponentImpl implements PinSubcomponent {
        public PinSubcomponentImpl(PinSubcomponentBuilder builder) {
        }

        @Override
        public void inject(PinFragment fragment) {
            injectPinFragment(fragment);
        }

        public final PinFragment injectPinFragment(PinFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            return instance;
        }
    }

    /**
     * Injects DownloadListFragment with no base fragment members and no child fragment dispatcher.
     */
    public final class DownloadListSubcomponentImpl implements DownloadListSubcomponent {
        public DownloadListSubcomponentImpl(DownloadListSubcomponentBuilder builder) {
        }

        @Override
        public void inject(DownloadListFragment fragment) {
            injectDetailFragment(fragment);
        }

        public final DownloadListFragment injectDetailFragment(DownloadListFragment instance) {
            DownloadListFragmentMembers.injectModelFactory(instance, viewModelFactoryProvider.get());
            // injectDb receives the AlbumDao from appRepositoryProvider, not the DownloadDao.
            DownloadListFragmentMembers.injectDb(instance, appRepositoryProvider.get());
            DownloadListFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            DownloadListFragmentMembers.injectDownloadHelper(instance, newDownloadHelper());
            DownloadListFragmentMembers.injectDownloadChanges(instance, downloadChangesProvider.get());
            // selectedDownloadsProvider holds the SelectedDownloadsModule result, typed
            // SelectedDownloadLiveData. This is its only reader in the component.
            DownloadListFragmentMembers.injectSelectedDownloads(instance, selectedDownloadsProvider.get());
            return instance;
        }

        public final DownloadActionListener newDownloadHelper() {
            // Same four arguments as the other helpers, and a new listener per injection.
            return new DownloadActionListener(ExecutorModule.provideExecutor(applicationModule),
                    appRepositoryProvider.get(), application, downloadChangesProvider.get());
        }
    }

    /**
     * Injects BookmarkFragment with the base members and a second model factory. Both calls pass
     * the same shared ViewModelFactory.
     */
    public final class BookmarkSubcomponentImpl implements BookmarkSubcomponent {
        public BookmarkSubcomponentImpl(BookmarkSubcomponentBuilder builder) {
        }

        @Override
        public void inject(BookmarkFragment fragment) {
            injectProfileFragment(fragment);
        }

        public final BookmarkFragment injectProfileFragment(BookmarkFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            BookmarkFragmentMembers.injectModelFactory(instance, viewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Injects HomeFragment with the base members plus its own model factory and executor.
     */
    public final class HomeSubcomponentImpl implements HomeSubcomponent {
        public HomeSubcomponentImpl(HomeSubcomponentBuilder builder) {
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        public final HomeFragment injectHomeFragment(HomeFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            HomeFragmentMembers.injectModelFactory(instance, viewModelFactoryProvider.get());
            HomeFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            return instance;
        }
    }

    /**
     * Injects HistoryFragment with the base members plus the shared model factory.
     */
    public final class HistorySubcomponentImpl implements HistorySubcomponent {
        public HistorySubcomponentImpl(HistorySubcomponentBuilder builder) {
        }

        @Override
        public void inject(HistoryFragment fragment) {
            injectSettingsFragment(fragment);
        }

        /**
         * Injects a HistoryFragment; the method name refers to the historyFragment field it was
         * built from.
         */
        public final HistoryFragment injectSettingsFragment(HistoryFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            HistoryFragmentMembers.injectModelFactory(instance, viewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Injects a plain BaseFragment with the four base members. Subclasses are not injected here
     * because the dispatcher matches exact class names.
     */
    public final class BaseFragmentSubcomponentImpl implements BaseFragmentSubcomponent {
        public BaseFragmentSubcomponentImpl(BaseFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(BaseFragment fragment) {
            injectTabFragment(fragment);
        }

        public final BaseFragment injectTabFragment(BaseFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            return instance;
        }
    }

    /**
     * Injects SearchFragment with the same four base members as BaseFragment.
     */
    public final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
        public SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }

        public final SearchFragment injectSearchFragment(SearchFragment instance) {
            BaseFragmentMembers.injectChildFragmentInjector(instance, fragmentInjector());
            BaseFragmentMembers.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragmentMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            BaseFragmentMembers.injectRepository(instance, appRepositoryProvider.get());
            return instance;
        }
    }

    /**
     * Injects VideosFragment with the shared model factory and the DownloadManager, and no base
     * fragment members.
     */
    public final class VideosFragmentSubcomponentImpl implements VideosFragmentSubcomponent {
        public VideosFragmentSubcomponentImpl(VideosFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(VideosFragment fragment) {
            injectVideosFragment(fragment);
        }

        public final VideosFragment injectVideosFragment(VideosFragment instance) {
            VideosFragmentMembers.injectModelFactory(instance, viewModelFactoryProvider.get());
            // downloadManagerProvider holds the DownloadManagerModule result. Only VideosFragment
            // reads it in this component.
            VideosFragmentMembers.injectDownloadManager(instance, downloadManagerProvider.get());
            return instance;
        }
    }

    /**
     * Injects VaultIntentService through serviceInjector(). Both values come from the outer
     * component, and no dispatcher is set.
     */
    public final class VaultIntentServiceSubcomponentImpl implements VaultIntentServiceSubcomponent {
        public VaultIntentServiceSubcomponentImpl(VaultIntentServiceSubcomponentBuilder builder) {
        }

        @Override
        public void inject(VaultIntentService service) {
            injectVaultIntentService(service);
        }

        public final VaultIntentService injectVaultIntentService(VaultIntentService instance) {
            // The service is given only the DownloadDao and the executor, both from the outer
            // component.
            VaultIntentServiceMembers.injectMDao(instance, downloadDaoProvider.get());
            // The executor comes from a static provideExecutor call on each injection, not from a
            // cached provider.
            VaultIntentServiceMembers.injectExecutor(instance, ExecutorModule.provideExecutor(applicationModule));
            return instance;
        }
    }
}
