/*
 * Puts an object on the default EventBus only when it has a public method marked @Subscribe.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/** Registers a screen on the app's event bus for the events it subscribes to. */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    /** A screen that subscribes to no event is left off the bus, which refuses such screens. */
    public static void register(Object subscriber) {
        // getMethods lists public methods, inherited ones included, so a handler declared in a
        // superclass also counts.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                // EventBus throws when the same object registers twice, so a repeat call here does
                // nothing.
                if (!EventBus.getDefault().isRegistered(subscriber)) {
                    EventBus.getDefault().register(subscriber);
                }
                return;
            }
        }
    }
}
