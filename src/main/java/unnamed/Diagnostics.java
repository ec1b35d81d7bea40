package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** Lets vector drawables be loaded from resources on older platforms. */
public class Diagnostics {
    public static void setEnabled(boolean enabled) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(enabled);
    }
}
