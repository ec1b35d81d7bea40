/*
 * Sets only the viewModelFactory field of BookmarkFragment, directly and without checks.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

/** Sets the injected fields of BookmarkFragment. */
public final class BookmarkFragmentMembers {
    private BookmarkFragmentMembers() {
    }

    public static void injectModelFactory(BookmarkFragment instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }
}
