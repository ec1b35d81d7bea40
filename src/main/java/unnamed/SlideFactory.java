/*
 * Fragment for one intro slide whose layout id and colour travel in its arguments Bundle, so the
 * system can rebuild the slide after recreation.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

/** An intro slide: one layout on one background colour. */
public class SlideFactory extends Fragment {
    private static final String LAYOUT = "layout";
    private static final String COLOR = "color";

    /**
     * Use this instead of the constructor, because onCreateView reads both values with
     * requireArguments, which throws when no arguments were set.
     */
    public static Fragment newInstance(@LayoutRes int layout, @ColorInt int color) {
        SlideFactory slide = new SlideFactory();
        Bundle args = new Bundle();
        args.putInt(LAYOUT, layout);
        args.putInt(COLOR, color);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(requireArguments().getInt(LAYOUT), container, false);
        view.setBackgroundColor(requireArguments().getInt(COLOR));
        return view;
    }
}
