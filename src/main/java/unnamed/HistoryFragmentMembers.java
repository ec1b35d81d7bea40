/*
 * Writes the injected value straight into the fragment's field, so that field must be visible in
 * this package.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

/** Sets the injected fields of HistoryFragment. */
public final class HistoryFragmentMembers {
    private HistoryFragmentMembers() {
    }

    public static void injectModelFactory(HistoryFragment instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }
}
