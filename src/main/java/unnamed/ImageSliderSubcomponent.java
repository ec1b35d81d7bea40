/*
 * Dagger-android injector for ImageSliderActivity, created by the component through the nested
 * abstract builder.
 */
package unnamed;

import com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.ImageSliderActivity;
import dagger.android.AndroidInjector;

/** Injects ImageSliderActivity; AppComponentImpl builds it through its nested builder. */
public interface ImageSliderSubcomponent extends AndroidInjector<ImageSliderActivity> {
    abstract class ImageSliderSubcomponentBuilder extends AndroidInjector.Builder<ImageSliderActivity> {
    }
}
