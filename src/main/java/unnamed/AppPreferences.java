package unnamed;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: web views post their page events on it. */
public class AppPreferences extends EventBus {
}
