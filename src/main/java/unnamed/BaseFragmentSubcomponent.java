/*
 * Declares an injector for BaseFragment, with a builder that only inherits the steps of
 * AndroidInjector.Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

/** Injects BaseFragment; AppComponentImpl builds it through its nested builder. */
public interface BaseFragmentSubcomponent extends AndroidInjector<BaseFragment> {
    abstract class BaseFragmentSubcomponentBuilder extends AndroidInjector.Builder<BaseFragment> {
    }
}
