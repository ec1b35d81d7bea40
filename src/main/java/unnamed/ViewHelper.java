package unnamed;

import androidx.core.view.ViewCompat;

/** androidx's ViewCompat, under the name the status screens use. */
public class ViewHelper extends ViewCompat {
}
