/*
 * A Dagger factory for the web view's DownloadListener. Its get resolves the EventBus from its
 * provider and returns what ApplicationModule.provideDownloadListener builds around that bus,
 * calling the module again on every get.
 */
package unnamed;

import android.webkit.DownloadListener;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/** Provides DownloadListener from ApplicationModule. */
public final class DownloadListenerModule implements Factory<DownloadListener> {
    private final ApplicationModule module;
    private final Provider<EventBus> bus;

    public DownloadListenerModule(ApplicationModule module, Provider<EventBus> bus) {
        this.module = module;
        this.bus = bus;
    }

    @Override
    public DownloadListener get() {
        return module.provideDownloadListener(bus.get());
    }

    public static DownloadListenerModule create(ApplicationModule module, Provider<EventBus> bus) {
        return new DownloadListenerModule(module, bus);
    }
}
