/*
 * Declares an injector for BookmarkFragment, whose builder adds nothing to
 * AndroidInjector.Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

/** Injects BookmarkFragment; AppComponentImpl builds it through its nested builder. */
public interface BookmarkSubcomponent extends AndroidInjector<BookmarkFragment> {
    abstract class BookmarkSubcomponentBuilder extends AndroidInjector.Builder<BookmarkFragment> {
    }
}
