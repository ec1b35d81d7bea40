package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The list's default row animations. */
public class BasicItemAnimator extends DefaultItemAnimator {
}
