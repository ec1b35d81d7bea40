/*
 * Finds the nearest HasSupportFragmentInjector for a fragment and injects the fragment with it.
 * The search climbs the parent fragments, then tries the host activity, then its application, and
 * fails loudly when none of them qualifies.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Injects an androidx fragment through the nearest owner of a fragment injector: a parent
 * fragment, then the host activity, then the application.
 */
public final class Injector {
    private Injector() {
    }

    public static void inject(Fragment fragment) {
        HasSupportFragmentInjector owner = null;
        // The loop stops at the first ancestor that qualifies, so an inner parent takes priority
        // over outer ones.
        for (Fragment parent = fragment.getParentFragment(); parent != null && owner == null;
                parent = parent.getParentFragment()) {
            if (parent instanceof HasSupportFragmentInjector) {
                owner = (HasSupportFragmentInjector) parent;
            }
        }
        Activity activity = fragment.getActivity();
        // The activity and application are tried only when no parent fragment qualified.
        if (owner == null && activity instanceof HasSupportFragmentInjector) {
            owner = (HasSupportFragmentInjector) activity;
        }
        if (owner == null && activity != null
                && activity.getApplication() instanceof HasSupportFragmentInjector) {
            owner = (HasSupportFragmentInjector) activity.getApplication();
        }
        // A fragment that is not attached has no activity, so with no qualifying parent it lands
        // here.
        if (owner == null) {
            throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
        }
        owner.supportFragmentInjector().inject(fragment);
    }
}
