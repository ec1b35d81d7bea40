/*
 * Implemented by the objects Injector searches, in order, for an injector of androidx fragments.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * Owner of the injector for androidx fragments: the application, an activity or a parent
 * fragment. dagger-android's own support variant is built on the old support library.
 */
public interface HasSupportFragmentInjector {
    /**
     * Injector calls this on the nearest owner it finds and injects the fragment with the result.
     */
    AndroidInjector<Fragment> supportFragmentInjector();
}
