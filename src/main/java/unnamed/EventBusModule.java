/*
 * Dagger factory whose every get() asks ApplicationModule for the bus; whether callers share one
 * bus is decided by that module.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/** Provides EventBus from ApplicationModule. */
public final class EventBusModule implements Factory<EventBus> {
    private final ApplicationModule module;

    public EventBusModule(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public EventBus get() {
        return module.provideEventBus();
    }

    public static EventBusModule create(ApplicationModule module) {
        return new EventBusModule(module);
    }
}
