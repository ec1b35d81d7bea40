/*
 * Setters that a Dagger component calls to fill ImageSliderActivity's fragment injector and
 * repository fields.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.ImageSliderActivity;
import dagger.android.DispatchingAndroidInjector;

/** Sets the injected fields of ImageSliderActivity. */
public final class ImageSliderMembers {
    private ImageSliderMembers() {
    }

    /**
     * The dispatching injector set here lets the activity's fragments be injected through it.
     */
    public static void injectMembers(ImageSliderActivity instance, DispatchingAndroidInjector<Fragment> value) {
        instance.fragmentInjector = value;
    }

    public static void injectRepository(ImageSliderActivity instance, ImageRepository value) {
        instance.imageRepository = value;
    }
}
