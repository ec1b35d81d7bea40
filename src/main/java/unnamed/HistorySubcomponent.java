/*
 * Dagger-android injector for HistoryFragment; the nested abstract builder is what the component
 * extends to create it.
 */
package unnamed;

import dagger.android.AndroidInjector;

/** Injects HistoryFragment; AppComponentImpl builds it through its nested builder. */
public interface HistorySubcomponent extends AndroidInjector<HistoryFragment> {
    abstract class HistorySubcomponentBuilder extends AndroidInjector.Builder<HistoryFragment> {
    }
}
