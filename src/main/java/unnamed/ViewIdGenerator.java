package unnamed;

import androidx.core.view.ViewCompat;

/** androidx's ViewCompat, under the name the web view uses. */
public class ViewIdGenerator extends ViewCompat {
}
