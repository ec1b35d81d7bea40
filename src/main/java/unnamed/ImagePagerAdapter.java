/*
 * Pager adapter that builds one ImageDetailsFragment per model in the list it was given. Because
 * every page reports POSITION_NONE, any data change rebuilds every page.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanlevio.video.download.fast.downloader.statussaver.data.model.ImageModel;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.imagedetails.ImageDetailsFragment;

import java.util.List;

/** One page per status of the list the viewer was opened on (0: the statuses, 1: the saved ones). */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private final List<ImageModel> images;
    private final int imageType;

    public ImagePagerAdapter(FragmentManager manager, List<ImageModel> images, int imageType) {
        // Only the page on screen is resumed; the pages kept beside it stay started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.images = images;
        this.imageType = imageType;
    }

    @Override
    public Fragment getItem(int position) {
        // Each request builds a new fragment for that position, and the state adapter saves the
        // pages it drops.
        return ImageDetailsFragment.newInstance(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /** Draws the page again, for a status that changed. */
    public void refreshItem(int index) {
        // The index is not used: every page is rebuilt, because getItemPosition never keeps one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and re-create each page on
        // notifyDataSetChanged, so a changed model is redrawn.
        return POSITION_NONE;
    }
}
