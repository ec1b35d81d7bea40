/*
 * Static setters for BaseFragment's four injected fields, each assigning its value as given with
 * no checks; fields that subclasses add are left to their own setters.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.android.DispatchingAndroidInjector;
import java.util.concurrent.Executor;

/** Sets the injected fields of BaseFragment. */
public final class BaseFragmentMembers {
    private BaseFragmentMembers() {
    }

    public static void injectChildFragmentInjector(BaseFragment instance, DispatchingAndroidInjector<Fragment> value) {
        instance.childFragmentInjector = value;
    }

    public static void injectViewModelFactory(BaseFragment instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }

    public static void injectExecutor(BaseFragment instance, Executor value) {
        instance.executor = value;
    }

    /**
     * The AlbumDao set here also serves the bookmark saves that BaseFragment.save makes.
     */
    public static void injectRepository(BaseFragment instance, AlbumDao value) {
        instance.repository = value;
    }
}
